/*
 * Connects an MIDP Canvas to a ScreenListener view. Paint, size, visibility and key callbacks are
 * passed to the view, with keys first turned by createEvent into KeyEvent objects that carry a
 * small event-type code. setView must run before the platform sends paint, key or visibility
 * callbacks, because those use view without a null check. CommandSpec objects become LCDUI
 * Commands through two static tables shared by every AppCanvas, and those Commands serve the soft
 * keys and alert buttons.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AppCanvas extends Canvas
{
    private final MIDlet midlet;

    /**
     * Starts true, so the first paint tells the view the real canvas size through sizeChanged
     * before it draws; later paints skip that step.
     */
    private boolean firstPaint = true;

    private ScreenListener view;
    private KeyEvent lastEvent;

    /**
     * Static, so all AppCanvas instances share both tables. commandMap holds one Command per
     * CommandSpec, matched through CommandSpec's equals and hashCode, and reverseCommandMap maps
     * each Command back to its spec for findItem.
     */
    private static Hashtable commandMap        = new Hashtable();
    private static Hashtable reverseCommandMap = new Hashtable();

    public AppCanvas(MIDlet midlet)
    {
        this.midlet = midlet;
    }
    public final void paint(Graphics g)
    {
        if (firstPaint)
        {
            firstPaint = false;
            sizeChanged(getWidth(), getHeight());
        }
        view.paint(new CanvasGraphics(g));
    }
    public final void setView(ScreenListener view)
    {
        this.view = view;
        new Preferences(false);
        // Without native commands the canvas goes full screen; with them, the view gets native
        // command events through a CanvasGraphics listener.
        if (!Keys.useNativeCommands){setFullScreenMode(true);}
        if (Keys.useNativeCommands){setCommandListener(new CanvasGraphics(view));}
    }
    private KeyEvent createEvent(int keyCode, boolean repeat)
    {
        int virtualKeyCode = Keys.translateKey(keyCode);
        int eventType      = 0;
        // The game action is looked up from the translated code, while the fire, star, pound,
        // clear and back tests below compare the raw keyCode.
        int gameAction     = Keys.getInstance().getGameAction(this, virtualKeyCode);

        // -9999 carries no key, so it maps to event type 0
        if (keyCode != -9999)
        {
            // The checks run in order, so a key that is both fire and clear becomes 7. When native
            // commands are on, star and pound skip 5 and 6 and fall through to the direction
            // switch, where a key with no direction stays 0.
            if (Keys.getInstance().isFireKey(this, keyCode))
            {
                eventType = 7;
            }
            else if (keyCode == Keys.keyStar && !Keys.useNativeCommands)
            {
                eventType = 5;
            }
            else if (keyCode == Keys.keyPound && !Keys.useNativeCommands)
            {
                eventType = 6;
            }
            else if (keyCode == Keys.keyClear || keyCode == Keys.keyBack)
            {
                eventType = 8;
            }
            else
            {
                switch (gameAction)
                {
                    case Canvas.UP:     eventType = 1;
                        break;
                    case Canvas.DOWN:   eventType = 2;
                        break;
                    case Canvas.LEFT:   eventType = 3;
                        break;
                    case Canvas.RIGHT:  eventType = 4;
                        break;
                }
            }
        }
        return new KeyEvent(keyCode, virtualKeyCode, eventType, repeat);
    }
    public final void pointerDragged(int x, int y)
    {
    }
    public final void pointerPressed(int x, int y)
    {
    }
    public final void pointerReleased(int x, int y)
    {
    }
    public final void keyPressed(int keyCode)
    {
        dispatchEvent(this.createEvent(keyCode, false));
    }
    public final void keyRepeated(int keyCode)
    {
        // A new event is built only when nothing is cached or the key differs; further repeats of
        // the same key dispatch the cached event again, with repeat set. keyPressed never updates
        // this cache.
        if (lastEvent == null || keyCode != lastEvent.keyCode)
        {
            lastEvent = this.createEvent(keyCode, true);
        }
        dispatchEvent(lastEvent);
    }

    public final void show()
    {
        Display.getDisplay(midlet).setCurrent(this);
    }
	private void dispatchEvent(KeyEvent event)
	{
		view.keyPressed(event);
	}
    public final void keyReleased(int keyCode)
    {
        view.keyReleased(this.createEvent(keyCode, false));
    }
    
    public final void runLater(Runnable runnable)
    {
        Display.getDisplay(midlet).callSerially(runnable);
    }
    public final void sizeChanged(int width, int height)
    {
        // paint calls this on the first frame and the platform may call it at any time, so a
        // missing view is skipped here.
        if (view != null)
        {
            view.sizeChanged(width, height);
        }
    }
    public final void hideNotify()
    {
        view.hideNotify();
    }
    public final void showNotify()
    {
        view.showNotify();
    }
    /**
     * Because of the cache, a spec always yields the same Command object. removeCommand needs that
     * to find the instance added earlier, and findItem needs it to map a fired Command back to its
     * spec.
     */
    private static Command toCommand(CommandSpec item)
    {
        Command command = (Command)commandMap.get(item);
        if (command == null)
        {
            command = new Command(item.label, item.commandType, item.priority);
            commandMap.put(item, command);
            reverseCommandMap.put(command, item);
        }
        return command;
    }
    public static CommandSpec findItem(Command command)
    {
        return (CommandSpec)reverseCommandMap.get(command);
    }
    public final void addCommandSpec(CommandSpec item)
    {
        this.addCommand(toCommand(item));
    }
    public final void removeCommandSpec(CommandSpec item)
    {
        this.removeCommand(toCommand(item));
    }
    // SOFT-KEYS STUFF >>
    public CommandSpec leftSoftKey = null;
    public CommandSpec rightSoftKey = null;
    /**
     * Does nothing unless native commands are on. For each side, null removes the key shown, a
     * spec not equal to the current one replaces it, and an equal spec is left alone; for example
     * (A, null) while showing (A, B) keeps A and removes B.
     */
    public final void setSoftKeys(CommandSpec left, CommandSpec right)
    {
        if (Keys.useNativeCommands)
        {
            if (left == null && leftSoftKey != null)
            {
                this.removeCommandSpec(leftSoftKey);
                leftSoftKey = null;
            }
            else if (left != null && !left.equals(leftSoftKey))
            {
                if (leftSoftKey != null) this.removeCommandSpec(leftSoftKey);

                leftSoftKey = left;
                this.addCommandSpec(leftSoftKey);
            }

            if (right == null && rightSoftKey != null)
            {
                this.removeCommandSpec(rightSoftKey);
                rightSoftKey = null;
            }
            else if (right != null && !right.equals(rightSoftKey))
            {
                if (rightSoftKey != null) this.removeCommandSpec(rightSoftKey);

                rightSoftKey = right;
                this.addCommandSpec(rightSoftKey);
            }
        }
    }
    // END SOFT-KEYS STUFF
    public final void showAlert(String title, String text, boolean withCancel, CommandSpec[] items, final AlertListener listener)
    {
        // Does nothing while an Alert is already on screen, so alerts never stack; the new alert
        // stays up until a command closes it.
        if (! (Display.getDisplay(midlet).getCurrent() instanceof Alert))
        {
            Alert alert = new Alert(title, text, null, AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
            boolean allowAlert = false;
            if (items != null)
            {
                allowAlert = true;
                for (int i = 0; i < items.length; i++)
                {
                    alert.addCommand(toCommand(items[i]));
                }
            }
            if (withCancel)
            {
                allowAlert = true;
                alert.addCommand(toCommand(view.cancelCommand));
            }
            // The listener is set only when at least one command was added; with none, the
            // platform's default dismiss command closes the alert.
            if (allowAlert) alert.setCommandListener(new CanvasGraphics(listener));
            Display.getDisplay(midlet).setCurrent(alert);
        }
    }
}
