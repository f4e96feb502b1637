package unnamed;

/**
 * A key as a view sees it. The action is the event type: 0 none, 1 up, 2 down, 3 left, 4 right,
 * 5 star, 6 pound, 7 fire, 8 clear or back.
 */
public final class KeyEvent
{
    public final int keyCode;
    /**
     * Views switch on this, not on keyCode; 0 means the key has no event type.
     */
    public final int action;

    public KeyEvent(int keyCode, int virtualKeyCode, int action, boolean repeat)
    {
        this.keyCode = keyCode;
        this.action = action;
    }
}
