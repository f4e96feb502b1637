package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Either wraps the Graphics a view draws on, or listens for the Commands of the canvas or of an
 * alert and hands each on, as its CommandSpec, to the view or the alert listener.
 */
public final class CanvasGraphics implements CommandListener
{
    private Graphics g;
    private ScreenListener view;
    private AlertListener listener;

    public CanvasGraphics(Graphics g)
    {
        this.g = g;
    }
    public CanvasGraphics(ScreenListener view)
    {
        this.view = view;
    }
    public CanvasGraphics(AlertListener listener)
    {
        this.listener = listener;
    }
    public void commandAction(Command command, Displayable displayable)
    {
        // Maps the Command back to the shared CommandSpec it was made from, so receivers can
        // compare by identity.
        CommandSpec item = AppCanvas.findItem(command);
        // An instance made for a view hands commands there; any other must have been made with an
        // alert listener.
        if (view != null)
        {
            view.commandAction(item);
        }
        else
        {
            listener.alertAction(item);
        }
    }
    /**
     * Only an instance built with a Graphics can draw.
     */
    public void setColor(int color)
    {
        g.setColor(color);
    }
    public void fillRect(int x, int y, int width, int height)
    {
        g.fillRect(x, y, width, height);
    }
    public void drawRect(int x, int y, int width, int height)
    {
        g.drawRect(x, y, width, height);
    }
    public void drawString(String text, int x, int y, Font font)
    {
        g.setFont(font);
        // Anchored top-left, so y is the top of the text, not its baseline.
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
