package unnamed;

import java.util.Vector;

/**
 * Text wrapping and the frames and boxes the screen's controls are drawn with.
 */
public final class UiUtils
{
    private static final int FRAME_COLOR = 0xc8c8c8;

    /**
     * Breaks text, from index start, into at most maxLines lines no wider than width, between
     * words where it can; a word wider than a line is cut. With ellipsis set, a text that does not
     * fit in maxLines ends its last line in "...".
     */
    public static String[] wrapText(int width, int maxLines, TextFont font, String text, int start, boolean ellipsis)
    {
        Vector lines = new Vector();
        int length = text.length();
        int pos = start;
        // Stops at maxLines; maxLines 0, or start at the end of the text, gives no lines.
        while (pos < length && lines.size() < maxLines)
        {
            int end = pos;
            while (end < length)
            {
                // Grows the line a word at a time; each candidate end is the next space or the end
                // of the text.
                int next = text.indexOf(' ', end + 1);
                if (next < 0) next = length;
                if (font.stringWidth(text.substring(pos, next)) > width) break;
                end = next;
            }
            // Not even one word fits, so the line is cut by characters, at least one even if that
            // is wider than width.
            if (end == pos)
            {
                end++;
                while (end < length && font.stringWidth(text.substring(pos, end + 1)) <= width) end++;
            }
            // trim drops the space that leads each added word.
            lines.addElement(text.substring(pos, end).trim());
            pos = end;
            while (pos < length && text.charAt(pos) == ' ') pos++;
        }
        // With ellipsis, maxLines must be at least 1, or lastElement throws on the empty list.
        if (ellipsis && pos < length)
        {
            // The dots are not measured and may push the last line past width.
            lines.setElementAt(lines.lastElement() + "...", lines.size() - 1);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * The 3-pixel frame of a focused control. Row i of the top and bottom bands takes palette[i]
     * and reversePalette[i], ring i of the sides takes fillColors[i] (left, right), and the 3x3
     * corners take frameColors (top) and highlightColors (bottom), mirrored on the right.
     */
    public static void drawFocusedFrame(CanvasGraphics canvas, int x, int y, int w, int h, int[][] frameColors,
            int[] palette, int[][] fillColors, int[][] highlightColors, int[] reversePalette)
    {
        for (int i = 0; i < 3; i++)
        {
            // Bands leave out the 3-pixel corners, so they are w - 6 long; e.g. w 40 gives 34.
            fill(canvas, palette[i], x + 3, y + i, w - 6, 1);
            fill(canvas, reversePalette[i], x + 3, y + h - 3 + i, w - 6, 1);
            fill(canvas, fillColors[i][0], x + i, y + 3, 1, h - 6);
            fill(canvas, fillColors[i][1], x + w - 1 - i, y + 3, 1, h - 6);
            // Corner arrays are 3x3: i is the row and j the column, counted from the outer edge.
            for (int j = 0; j < 3; j++)
            {
                fill(canvas, frameColors[i][j], x + j, y + i, 1, 1);
                fill(canvas, frameColors[i][j], x + w - 1 - j, y + i, 1, 1);
                fill(canvas, highlightColors[i][j], x + j, y + h - 3 + i, 1, 1);
                fill(canvas, highlightColors[i][j], x + w - 1 - j, y + h - 3 + i, 1, 1);
            }
        }
    }

    // The plain 3-pixel frame of a control without focus.
    public static void drawFrame(CanvasGraphics canvas, int x, int y, int w, int h)
    {
        canvas.setColor(FRAME_COLOR);
        for (int i = 0; i < 3; i++)
        {
            // Each ring is inset one pixel more on every side; drawRect covers width + 1 pixels,
            // hence w - 1 - 2i.
            canvas.drawRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i);
        }
    }

    public static void drawBox(CanvasGraphics canvas, int fill, int outline, int x, int y, int w, int h)
    {
        fill(canvas, fill, x, y, w, h);
        canvas.setColor(outline);
        // w - 1 and h - 1 because drawRect covers one pixel more than its size.
        canvas.drawRect(x, y, w - 1, h - 1);
    }

    private static void fill(CanvasGraphics canvas, int color, int x, int y, int w, int h)
    {
        canvas.setColor(color);
        canvas.fillRect(x, y, w, h);
    }
}
