package unnamed;

import javax.microedition.lcdui.Command;

/**
 * The view that AppCanvas draws and hands its events to.
 */
public abstract class ScreenListener
{
    // Added to an alert that is shown with a cancel command.
    public final CommandSpec cancelCommand = new CommandSpec("Hu\u0309y", Command.CANCEL, 1);

    public abstract void paint(CanvasGraphics canvas);
    public abstract void keyPressed(KeyEvent event);
    public abstract void keyReleased(KeyEvent event);
    /**
     * Views rebuild their layout here for the new size.
     */
    public abstract void sizeChanged(int width, int height);
    public abstract void hideNotify();
    /**
     * MainScreen registers its soft keys here, so each view sets its own when shown.
     */
    public abstract void showNotify();
    // A soft-key Command that the platform fired, in native-command mode.
    public abstract void commandAction(CommandSpec item);
}
