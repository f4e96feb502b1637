/*
 * Drives the main program through the emulator: exit needs confirming, and the setting button
 * stores the flipped soft-key mode.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class AppTest
{
    @Test
    public void exitAsksFirstAndCanBeCancelled() throws Exception
    {
        Emulator.start("unnamed.App");
        // Down moves the focus to exit; fire then opens the alert.
        Emulator.key(-2);
        Emulator.key(-5);
        assertTrue(Emulator.current() instanceof Alert);
        Emulator.command("Hu\u0309y");
        assertTrue(Emulator.current() instanceof AppCanvas);
        Emulator.key(Canvas.KEY_POUND);
        Emulator.command("Co\u0301");
        assertTrue(Emulator.ended());
    }

    @Test
    public void settingButtonStoresTheFlippedMode() throws Exception
    {
        Emulator.start("unnamed.App");
        assertFalse(Keys.useNativeCommands);
        Emulator.key(-5);
        // Setting the flag against the expected result before reading means only the stored value
        // can make the assertion pass.
        Keys.useNativeCommands = false;
        new Preferences(false);
        assertTrue(Keys.useNativeCommands);
        Emulator.key(-5);
        Keys.useNativeCommands = true;
        new Preferences(false);
        assertFalse(Keys.useNativeCommands);
    }
}
