package unnamed;

/**
 * Base of the screen's controls: a box at x, y with a text in a font.
 */
public abstract class Widget
{
    public String text;
    public TextFont font;
    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * Every widget starts unfocused.
     */
    private boolean focused;

    // The last two ints are not used by any widget here; TextButton passes 0.
    public Widget(int x, int y, int width, int height, int unused1, int unused2, TextFont font)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.font = font;
    }
    public boolean isFocused()
    {
        return focused;
    }
    public void setFocused(boolean focused)
    {
        this.focused = focused;
    }
    public boolean isEnabled()
    {
        return true;
    }
    // Returns what the key did; the base widget handles no key and returns 0.
    public int handleInput(KeyEvent event)
    {
        return 0;
    }
    public abstract void drawItem(CanvasGraphics canvas, int x, int y);

    // Called after x or the size has changed, with the x and width from before the change.
    public abstract void resize(int oldX, int oldWidth);

    public final void setX(int x)
    {
        // Captured before the assignment so resize sees the previous value.
        int oldX = this.x;
        this.x = x;
        // setX passes the old x with the current width; setWidth passes the reverse.
        resize(oldX, width);
    }
    public final void setWidth(int width)
    {
        int oldWidth = this.width;
        this.width = width;
        resize(x, oldWidth);
    }
    public final void setHeight(int height)
    {
        // No old height is kept; resize gets the current x and width.
        this.height = height;
        resize(x, width);
    }
}
