package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * The key codes and the key mode the canvas works with.
 */
public final class Keys
{
    // True when soft keys come as native Commands; false for full-screen mode. Set by Preferences.
    public static boolean useNativeCommands;

    public static final int keyStar  = Canvas.KEY_STAR;
    public static final int keyPound = Canvas.KEY_POUND;
    /**
     * Clear and back have no platform constant, so their device codes are written out.
     */
    public static final int keyClear = -8;
    public static final int keyBack  = -11;

    /**
     * One shared instance serves every caller; it keeps no state.
     */
    private static final Keys instance = new Keys();

    public static Keys getInstance()
    {
        return instance;
    }
    // Back and clear do the same on every device, so both come out as the clear code.
    public static int translateKey(int keyCode)
    {
        return keyCode == keyBack ? keyClear : keyCode;
    }
    // A code the platform does not know has no game action.
    public int getGameAction(Canvas canvas, int keyCode)
    {
        try
        {
            return canvas.getGameAction(keyCode);
        }
        catch (IllegalArgumentException e)
        {
            return 0;
        }
    }
    /**
     * Unknown codes get 0 from getGameAction, so they are never fire.
     */
    public boolean isFireKey(Canvas canvas, int keyCode)
    {
        return getGameAction(canvas, keyCode) == Canvas.FIRE;
    }
}
