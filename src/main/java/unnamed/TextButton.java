/*
 * A button widget that draws its text centred in a framed box and keeps its x, width and height
 * matched to the text and a container width. When the width changes, resize wraps the text into
 * lines again, sets the height from the line count and the width from the widest line, then moves
 * the button by alignment. layoutPending makes one later resize call do nothing. drawItem picks
 * frame, box and text colours from the enabled and focus states. While focused, action 7 returns
 * -3 instead of going to Widget.
 */
package unnamed;

/**
 * DIEU KHIEN VAN BAN DANG NUT
 * 
 */
public final class TextButton extends Widget{
    public final boolean isEnabled() {
        return enabled;
    }
    // TRANG THAI KHA DUNG
    public boolean enabled = true;

    // TEN NUT
    private String[] lines;
    // MAU CHU
    private int textColor = 0xff2a4568;
    private final int innerWidth;
    
    // MAU NEN(NGOAI)
    private static int[] palette = {
            0xffb5d5f9,
            0x425693,
            0x025ec6
    };
    // MAU NEN(TRONG)
    private static int[] reversePalette = {
            0x025ec6,
            0x425693,
            0xffb5d5f9
    };
    /**
     * Built from palette and reversePalette while the class initialises, so those two arrays must
     * be declared before this one.
     */
    private static int[][] frameColors = {
            {   0xffffff,
                palette[0],
                palette[0]},
            {
                palette[0],
                palette[0],
                palette[1]},
            {
                palette[0],
                palette[1],
                palette[2]}
    };
    private static int[][] fillColors = {
            {
                palette[0], palette[0]},
            {
                palette[1], palette[1]},
            {
                palette[2], palette[2]}
    };
    private static int[][] highlightColors = {
            {
                reversePalette[2],
                reversePalette[1],
                reversePalette[0]},
            {
                reversePalette[2],
                reversePalette[2],
                reversePalette[1]},
            {
                0xffffff,
                reversePalette[2],
                reversePalette[2]}
    };
    private int originX;
    // KIEU CAN LE
    private int alignment;
    private int containerWidth;
    // TRANG THAI TINH TOAN LAI
    private boolean layoutPending;

    public final int getContentWidth() {
        // Leaves 7 pixels of padding on each side, so a width of 114 gives 100.
        return width - 7 * 2;
    }

    // CAN CHINH THEO KIEU XAC DINH TU ROOT
    private void layoutText() {
        // Sets the flag so the next resize call only clears it. Alignment 0 puts the button at
        // originX, 1 centres it in containerWidth and 2 aligns it right; containerWidth 240 and
        // width 114 centred give originX + 63. Any other value leaves x unchanged.
        layoutPending = true;
        switch(alignment) {
            case 0:
                setX(originX);
                return;
            case 1:
                setX(originX + (containerWidth - width) / 2);
                return;
            case 2:
                setX(originX + containerWidth - width);
                return;
        }
    }

    public final int handleInput(KeyEvent event) {
        if(isFocused()) {
            switch(event.action) {
                case 7:
                    return -3;
                default:
                    return super.handleInput(event);
            }
        }
        return super.handleInput(event);
    }

    public TextButton(int x, int y, String s, TextFont font, int alignment, int width) {
        super(x, y, 0, 0, 0, 0, font);
        text = s;
        this.alignment = alignment;
        containerWidth = width;
        originX = x;
        innerWidth = width - 8;
        // The width argument is the container's. The button starts at the text width plus 14,
        // capped at that width minus 8: a container of 240 and text of 100 give min(232, 114) =
        // 114.
        setWidth(Math.min(innerWidth, this.font.stringWidth(text) + 7 * 2));
    }

    public final void resize(int newX, int newWidth) {
        if(layoutPending) {
            layoutPending = false;
        } else {
            if(newX != x) {
                layoutText();
            }
            if(newWidth != width) {
                if(font.stringWidth(text) <= getContentWidth()) {
                    lines = new String[] {text};
                } else {
                    lines = UiUtils.wrapText(getContentWidth(), 6, font, text, 0, false);
                }
                layoutPending = true;
                int maxWidth = 0;
                // One line height per line plus 14 pixels, so two lines of 16 give 46.
                setHeight(font
                        .getLineHeight() * lines.length + 8 + 6);
                for(int i = 0; i < lines.length; i++) {
                    int w = font.stringWidth(lines[i]);
                    if(maxWidth < w) {
                        maxWidth = w;
                    }
                }
                layoutPending = true;
                setWidth(maxWidth + 7 * 2);
                layoutText();
            }
        }
    }

    public final void drawItem(CanvasGraphics canvas, int x, int y) {
        boolean focused = isFocused() && enabled;
        if(focused) {
            UiUtils.drawFocusedFrame(canvas, x, y, width, height, frameColors,
                    palette, fillColors, highlightColors,
                    reversePalette);
        } else {
            UiUtils.drawFrame(canvas, x, y, width, height);
        }
        int fillColor = enabled ? (!isFocused() ? 0xfcfcfc : 0x7babe1)
                : 0xffffffff;
        int outlineColor = enabled ? (!isFocused() ? 0xeeeeee
                : 0x025ec6) : 0xffffffff;
        UiUtils.drawBox(
                canvas,
                fillColor,
                outlineColor,
                x + 3,
                y + 3,
                width - 3 * 2,
                height - 3 * 2);
        font.setColor(focused ? 0xffffffff
                : (!enabled ? 0xffc8c8c8
                        : textColor));
        for(int i = 0; i < lines.length; i++) {
            // Each line is centred in the content width after the 3-pixel box inset and 4-pixel
            // margin: content width 100 and a line of 60 put it at x + 27. Rows start at y + 7.
            int lx = x + 3 + 4 + ((getContentWidth() - font
                    .stringWidth(lines[i])) / 2);
            font.drawString(canvas, lines[i], lx, y + 3 + 4 + i
                    * font.getLineHeight());
        }
        // Focus adds a 1-pixel strip just above the inner box, as wide as the box.
        if(isFocused()) {
            canvas.setColor(0xc0d7f1);
            canvas.fillRect(x + 3, y + 3 - 1, width - 3 * 2, 1);
        }
    }

}// TextButton
