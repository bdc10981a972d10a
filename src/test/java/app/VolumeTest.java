/*
 * Checks the volume strip: Left on the menu changes nothing, the Sound Level row shows the strip,
 * Left and Right move the level within 0 to 10, and the strip closes on OK or later by itself.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class VolumeTest {

    @Test
    public void theVolumeRowShowsTheStripThatLeftAndRightChangeWithinZeroToTen() throws Exception {
        MenuCanvas canvas = Phone.start();
        List<Integer> levels = Phone.recordVolume(canvas);
        Phone.waitFor(() -> !MenuCanvas.silentWarning);
        Phone.key(-3);
        assertFalse("Left on the menu shows no strip", canvas.showVolume);
        assertEquals(5, canvas.soundLevel);

        Phone.key(-2);
        Phone.key(-5);
        assertTrue(canvas.showVolume);
        Phone.key(-3);
        Phone.key(-3);
        // Blocks below the level are lit: 3 of them at level 3.
        assertEquals(0xFF0000, Phone.pixel(canvas, 120 - 58 + 2 * 12, 160));
        assertEquals(0x808080, Phone.pixel(canvas, 120 - 58 + 3 * 12, 160));
        // These Lefts take 3 to 0 and the last, at 0, gives the control no level; likewise the
        // eleventh Right at 10, so 15 levels are recorded.
        for (int i = 0; i < 4; i++) {
            Phone.key(-3);
        }
        assertEquals(0, canvas.soundLevel);
        for (int i = 0; i < 11; i++) {
            Phone.key(-4);
        }
        assertEquals(10, canvas.soundLevel);
        assertEquals(Arrays.asList(40, 30, 20, 10, 0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100), levels);

        Phone.key(-5);
        assertFalse("OK hides the strip", canvas.showVolume);
        Phone.key(-5);
        assertTrue(canvas.showVolume);
        // The strip still shows 1.5 s after OK opens it, then goes away without a key.
        Thread.sleep(1500);
        assertTrue(canvas.showVolume);
        Phone.waitFor(() -> !canvas.showVolume);
    }
}
