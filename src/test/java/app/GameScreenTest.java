/*
 * Checks the game screen's music keys: OK stops and restarts the tune, Left and Right set the
 * level it restarts at, the right soft key returns to the menu with the tune still playing, and
 * hiding the canvas stops it and leaves "Paused" written until OK.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class GameScreenTest {

    /**
     * Colours the play and stop images show at the screen's centre, (120, 160) on the 240 by 320
     * phone.
     */
    private static final int PLAY_IMAGE = 0x2E9E3E;
    private static final int STOP_IMAGE = 0xB02020;

    private static MenuCanvas play() throws Exception {
        MenuCanvas canvas = Phone.start();
        Phone.waitFor(() -> !MenuCanvas.silentWarning);
        Phone.key(-5);
        assertTrue(canvas.gameStarted);
        return canvas;
    }

    private static boolean playing(final MenuCanvas canvas) {
        return canvas.soundOn
            && canvas.player.mediaPlayer.getState() == javax.microedition.media.Player.STARTED;
    }

    @Test
    public void okStopsTheMusicAndRestartsItAtTheLevelThatLeftAndRightSet() throws Exception {
        MenuCanvas canvas = play();
        List<Integer> levels = Phone.recordVolume(canvas);
        assertEquals(PLAY_IMAGE, Phone.pixel(canvas, 120, 160));

        Phone.key(-5);
        assertFalse(canvas.soundOn);
        assertNotEquals(javax.microedition.media.Player.STARTED, canvas.player.mediaPlayer.getState());
        assertEquals(STOP_IMAGE, Phone.pixel(canvas, 120, 160));

        // Right shows the strip and raises the level from its start of 5 to 6; the two Lefts then
        // take it to 4.
        Phone.key(-4);
        assertTrue("Right shows the strip", canvas.showVolume);
        assertEquals(6, canvas.soundLevel);
        Phone.key(-3);
        Phone.key(-3);
        assertEquals(4, canvas.soundLevel);

        // The restart runs on a SoundTask thread, so the test waits for it; the last level given
        // is 4 × 10 = 40.
        Phone.key(-5);
        Phone.waitFor(() -> playing(canvas));
        assertEquals(Integer.valueOf(40), levels.get(levels.size() - 1));
        Phone.waitFor(() -> !canvas.showVolume);
        assertEquals(PLAY_IMAGE, Phone.pixel(canvas, 120, 160));
    }

    @Test
    public void theRightSoftKeyGoesBackToTheMenuWithTheMusicPlaying() throws Exception {
        MenuCanvas canvas = play();
        Phone.key(-7);
        assertFalse(canvas.gameStarted);
        assertTrue(playing(canvas));
    }

    @Test
    public void hidingStopsTheMusicAndPausesTheGameUntilOk() throws Exception {
        MenuCanvas canvas = play();
        // Showing another screen hides the canvas, which stops the music.
        Phone.display().getDisplay().setCurrent(new Form("Call"));
        Phone.settle();
        assertFalse(playing(canvas));
        assertFalse(canvas.soundOn);

        Phone.display().getDisplay().setCurrent(canvas);
        Phone.settle();
        // "Paused" is written white on black, centred at x 120 from y 40, so a non-black pixel
        // along y 47 shows it.
        boolean paused = false;
        for (int x = 100; x < 140 && !paused; x++) {
            paused = Phone.pixel(canvas, x, 47) != 0;
        }
        assertTrue("Paused is written", paused);

        Phone.key(-5);
        Phone.waitFor(() -> playing(canvas));
    }
}
