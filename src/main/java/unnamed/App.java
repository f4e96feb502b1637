/*
 * Starts the main program, showing its one canvas whenever the platform starts it.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * The suite's main program: one AppCanvas showing the MainScreen.
 */
public final class App extends MIDlet
{
    private AppCanvas canvas;

    public void startApp()
    {
        // Only the first start builds the canvas and its view; later starts reuse both.
        if (canvas == null)
        {
            canvas = new AppCanvas(this);
            canvas.setView(new MainScreen(this, canvas));
        }
        canvas.show();
    }
    public void pauseApp()
    {
    }
    public void destroyApp(boolean unconditional)
    {
    }
}
