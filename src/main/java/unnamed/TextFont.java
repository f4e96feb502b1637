package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A Font with the colour its text is drawn in.
 */
public final class TextFont
{
    private final Font font;
    /**
     * Starts at 0, black, until setColor is called.
     */
    private int color;

    public TextFont(Font font)
    {
        this.font = font;
    }
    public int stringWidth(String text)
    {
        return font.stringWidth(text);
    }
    public int getLineHeight()
    {
        // The font height in pixels, used as the line pitch.
        return font.getHeight();
    }
    public void setColor(int color)
    {
        this.color = color;
    }
    // x and y are the top-left corner of the text.
    public void drawString(CanvasGraphics canvas, String text, int x, int y)
    {
        canvas.setColor(color);
        canvas.drawString(text, x, y, font);
    }
}
