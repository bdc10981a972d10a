/*
 * Checks the default menu at start: the six rows, the highlighted Play row, the MenuControl bar
 * and the warning box, and that OK does nothing while the warning shows.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {

    @Test
    public void startShowsTheMenuWithTheWarningThatOkWaitsFor() throws Exception {
        MenuCanvas canvas = Phone.start();
        assertArrayEquals(new String[] {"Play", "Sound Level", "Free Apps", "Buy App", "About", "Exit"},
            (String[]) Phone.field(canvas, "options"));
        assertEquals("highlighted Play", 0x1E3C8C, Phone.pixel(canvas, 12, 82));
        assertEquals("other row", 0x404040, Phone.pixel(canvas, 12, 112));
        assertEquals("MenuControl bar", 0x606060, Phone.pixel(canvas, 120, 310));
        assertEquals("warning box", 0xFFFFFF, Phone.pixel(canvas, 24, 150));

        // After 1.5 s the warning still shows, so OK is ignored.
        Thread.sleep(1500);
        Phone.key(-5);
        assertTrue(MenuCanvas.silentWarning);
        assertFalse(canvas.gameStarted);

        Phone.waitFor(() -> !MenuCanvas.silentWarning);
        // Once the warning is gone, the row colour shows where the box was, and OK starts the
        // game.
        assertEquals("row under the warning", 0x404040, Phone.pixel(canvas, 24, 150));
        Phone.key(-5);
        assertTrue(canvas.gameStarted);
    }
}
