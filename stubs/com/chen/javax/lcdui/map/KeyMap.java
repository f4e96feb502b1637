// Stand-in (stubs/, named in the README) for the key-mapping layer that AppCanvas extends.
package com.chen.javax.lcdui.map;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A Canvas that hands its paint, key and pointer calls on to the methods a subclass writes. Key
 * codes pass through as the platform gives them.
 */
public abstract class KeyMap extends Canvas
{
    protected void paint(Graphics g)
    {
        PAINT(g);
    }
    protected void keyPressed(int keyCode)
    {
        KeyPressed(keyCode);
    }
    protected void keyReleased(int keyCode)
    {
        KeyReleased(keyCode);
    }
    protected void pointerPressed(int x, int y)
    {
        pOinterPressed(x, y);
    }
    protected void pointerReleased(int x, int y)
    {
        pOinterReleased(x, y);
    }
    public abstract void PAINT(Graphics g);
    public abstract void KeyPressed(int keyCode);
    public abstract void KeyReleased(int keyCode);
    public abstract void pOinterPressed(int x, int y);
    public abstract void pOinterReleased(int x, int y);
}
