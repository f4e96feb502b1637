/*
 * Checks how AppCanvas passes keys, soft-key Commands and alert choices to its view, using a
 * Recorder that keeps the last pressed and released events, the last command and the last alert
 * item. Each test stores the soft-key mode through Preferences before showing the canvas with the
 * Recorder, then drives it through the emulator.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;

import org.junit.Before;
import org.junit.Test;

public class AppCanvasTest
{
    static class Recorder extends ScreenListener implements AlertListener
    {
        KeyEvent pressed, released;
        CommandSpec command, alertItem;

        public void paint(CanvasGraphics canvas) {}
        public void keyPressed(KeyEvent event) { pressed = event; }
        public void keyReleased(KeyEvent event) { released = event; }
        public void sizeChanged(int width, int height) {}
        public void hideNotify() {}
        public void showNotify() {}
        public void commandAction(CommandSpec item) { command = item; }
        public void alertAction(CommandSpec item) { alertItem = item; }
    }

    private AppCanvas canvas;
    private final Recorder view = new Recorder();

    @Before
    public void showCanvas() throws Exception
    {
        canvas = new AppCanvas(Emulator.start("unnamed.ResetRMS"));
    }

    private void show(boolean nativeCommands) throws Exception
    {
        Keys.useNativeCommands = nativeCommands;
        new Preferences(true);
        canvas.setView(view);
        canvas.show();
        Emulator.settle();
    }

    @Test
    public void keysReachTheViewAsEventTypes() throws Exception
    {
        show(false);
        // Each pair is a key code and its event type: -5 gives fire 7, both -8 and -11 give 8, and
        // '1' gives 0; the released event keeps the raw code, so -11 stays -11.
        int[][] keyAndType = { { -5, 7 }, { '*', 5 }, { '#', 6 }, { -8, 8 }, { -11, 8 }, { -1, 1 }, { -2, 2 }, { -3, 3 }, { -4, 4 }, { '1', 0 } };
        for (int i = 0; i < keyAndType.length; i++)
        {
            Emulator.key(keyAndType[i][0]);
            assertEquals(keyAndType[i][1], view.pressed.action);
            assertEquals(keyAndType[i][0], view.released.keyCode);
        }
        Emulator.display().keyRepeated(-1);
        Emulator.settle();
        KeyEvent repeat = view.pressed;
        // A second repeat must leave the same pressed event in place, so a repeat hands the view
        // no new press.
        Emulator.display().keyRepeated(-1);
        Emulator.settle();
        assertSame(repeat, view.pressed);
    }

    @Test
    public void nativeModeHandsSoftKeysAndAlertCommandsBack() throws Exception
    {
        show(true);
        Emulator.key('*');
        // In native-command mode star gives type 0 rather than 5.
        assertEquals(0, view.pressed.action);

        CommandSpec left = new CommandSpec("L", Command.BACK, 1);
        CommandSpec right = new CommandSpec("R", Command.OK, 1);
        canvas.setSoftKeys(left, right);
        Emulator.command("R");
        assertSame(right, view.command);
        // A null left soft key removes the earlier left Command from the canvas.
        canvas.setSoftKeys(null, right);
        assertNull(Emulator.findCommand("L"));

        CommandSpec item = new CommandSpec("OK", Command.OK, 1);
        canvas.showAlert("T", "t", true, new CommandSpec[] { item }, view);
        Emulator.settle();
        assertTrue(Emulator.current() instanceof Alert);
        Emulator.command("OK");
        assertSame(item, view.alertItem);
        // The true passed to showAlert added the cancel command, which comes back as the view's
        // own cancelCommand instance.
        Emulator.command("Hu\u0309y");
        assertSame(view.cancelCommand, view.alertItem);
    }
}
