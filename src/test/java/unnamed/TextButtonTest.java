/*
 * Builds TextButtons over the device default font to check line wrapping and size, horizontal
 * alignment within a container, and fire-key handling that depends on focus.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextButtonTest
{
    private static TextFont font;

    @BeforeClass
    public static void startEmulator() throws Exception
    {
        Emulator.start("unnamed.ResetRMS");
        font = new TextFont(Font.getDefaultFont());
    }

    @Test
    public void wideTextWrapsIntoLinesThatFit()
    {
        String text = "mot hai ba bon nam sau bay tam chin muoi";
        TextButton button = new TextButton(0, 0, text, font, 0, 100);
        // Height is line count times line height plus 14, so removing the 14 and dividing recovers
        // the line count.
        int lines = (button.height - 14) / font.getLineHeight();
        assertTrue(lines > 1);
        assertEquals(font.getLineHeight() * lines + 14, button.height);
        // Wrapped text stays within the container width less 8.
        assertTrue(button.width <= 100 - 8);

        TextButton one = new TextButton(0, 0, "ok", font, 0, 100);
        assertEquals(font.getLineHeight() + 14, one.height);
        assertEquals(font.stringWidth("ok") + 14, one.width);
    }

    @Test
    public void alignmentPlacesTheButtonInItsContainer()
    {
        int width = font.stringWidth("ok") + 14;
        assertEquals(10, new TextButton(10, 0, "ok", font, 0, 200).x);
        // Alignment 1 centres: with container width 200 the spare space 200 - width is halved and
        // added to x = 10, while alignment 2 adds all of it.
        assertEquals(10 + (200 - width) / 2, new TextButton(10, 0, "ok", font, 1, 200).x);
        assertEquals(10 + 200 - width, new TextButton(10, 0, "ok", font, 2, 200).x);
    }

    @Test
    public void fireOnAFocusedButtonReturnsMinusThree()
    {
        TextButton button = new TextButton(0, 0, "ok", font, 1, 100);
        KeyEvent fire = new KeyEvent(-5, -5, 7, false);
        assertEquals(0, button.handleInput(fire));
        button.setFocused(true);
        assertEquals(-3, button.handleInput(fire));
    }
}
