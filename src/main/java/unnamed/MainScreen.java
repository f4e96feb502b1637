/*
 * Shows two stacked buttons, the soft-key mode setting and exit, and in full-screen mode draws its
 * own soft-key labels at the bottom. A fired native Command becomes a star or pound key event, so
 * both modes share one path through keyPressed. The setting button flips and stores the mode; the
 * exit button opens a confirm alert whose answer comes back through alertAction.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

/**
 * The main program's one screen: the soft-key setting and the exit button, stacked and centred.
 */
public final class MainScreen extends ScreenListener implements AlertListener
{
    /**
     * Serves as the exit button's text, the exit soft-key label and the alert title.
     */
    private static final String EXIT = "Thoa\u0301t";

    private final MIDlet midlet;
    private final AppCanvas canvas;
    private final TextFont font = new TextFont(Font.getDefaultFont());
    /**
     * These three are compared by identity in commandAction and alertAction, so each must stay the
     * same object.
     */
    private final CommandSpec selectCommand = new CommandSpec("Cho\u0323n", Command.OK, 1);
    private final CommandSpec exitCommand = new CommandSpec(EXIT, Command.EXIT, 1);
    private final CommandSpec yesCommand = new CommandSpec("Co\u0301", Command.OK, 1);

    private TextButton[] buttons;
    /**
     * Index into buttons, 0 for the setting and 1 for exit; sizeChanged rebuilds the buttons but
     * keeps this index.
     */
    private int focus;
    private int width;
    private int height;

    public MainScreen(MIDlet midlet, AppCanvas canvas)
    {
        this.midlet = midlet;
        this.canvas = canvas;
        sizeChanged(canvas.getWidth(), canvas.getHeight());
    }
    public void sizeChanged(int width, int height)
    {
        this.width = width;
        this.height = height;
        String setting = "Phi\u0301m m\u00ea\u0300m cu\u0309a ma\u0301y: "
                + (Keys.useNativeCommands ? "B\u00e2\u0323t" : "T\u0103\u0301t");
        TextButton first = new TextButton(0, 8, setting, font, 1, width);
        buttons = new TextButton[] { first, new TextButton(0, first.y + first.height + 4, EXIT, font, 1, width) };
        buttons[focus].setFocused(true);
    }
    public void paint(CanvasGraphics graphics)
    {
        graphics.setColor(0xffffff);
        graphics.fillRect(0, 0, width, height);
        for (int i = 0; i < buttons.length; i++)
        {
            buttons[i].drawItem(graphics, buttons[i].x, buttons[i].y);
        }
        if (!Keys.useNativeCommands)
        {
            // Puts the labels 2 pixels above the bottom edge: with height 320 and a 16-pixel line,
            // y is 302.
            int y = height - font.getLineHeight() - 2;
            font.setColor(0x000000);
            font.drawString(graphics, selectCommand.label, 2, y);
            font.drawString(graphics, exitCommand.label, width - font.stringWidth(exitCommand.label) - 2, y);
        }
    }
    public void keyPressed(KeyEvent event)
    {
        switch (event.action)
        {
            case 1:
            case 2:
                buttons[focus].setFocused(false);
                // Clamped, not wrapped: up on button 0 gives max(0, min(1, -1)) = 0, so the focus
                // stays put.
                focus = Math.max(0, Math.min(buttons.length - 1, focus + (event.action == 1 ? -1 : 1)));
                buttons[focus].setFocused(true);
                break;
            case 5:
                activate();
                break;
            case 6:
            case 8:
                askExit();
                break;
            default:
                // Keys with no case here, such as fire, go to the focused button, and a result of
                // -3 activates it.
                if (buttons[focus].handleInput(event) == -3)
                {
                    activate();
                }
        }
        canvas.repaint();
    }
    public void keyReleased(KeyEvent event)
    {
    }
    public void hideNotify()
    {
    }
    public void showNotify()
    {
        canvas.setSoftKeys(selectCommand, exitCommand);
    }
    // A fired soft key does what star or pound does in full-screen mode.
    public void commandAction(CommandSpec item)
    {
        // Any item other than selectCommand, the exit command included, acts as pound and asks to
        // exit.
        keyPressed(new KeyEvent(0, 0, item == selectCommand ? 5 : 6, false));
    }
    public void alertAction(CommandSpec item)
    {
        if (item == yesCommand)
        {
            midlet.notifyDestroyed();
        }
        else
        {
            canvas.show();
        }
    }
    private void activate()
    {
        if (focus == 0)
        {
            // The canvas takes the new mode when the program next starts.
            Keys.useNativeCommands = !Keys.useNativeCommands;
            new Preferences(true);
            // Rebuilds the buttons so that the setting text shows the new mode.
            sizeChanged(width, height);
        }
        else
        {
            askExit();
        }
    }
    private void askExit()
    {
        // Passing true adds the view's cancel command, which alertAction treats as staying in the
        // program.
        canvas.showAlert(EXIT, "Thoa\u0301t ch\u01b0\u01a1ng tri\u0300nh?", true, new CommandSpec[] { yesCommand }, this);
    }
}
