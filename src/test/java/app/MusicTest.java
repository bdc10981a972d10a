/*
 * Checks that OK on Play loops the tune at level 5 × 10 = 50 and that OK on Play again stops it,
 * hearing the tune through the file the phone's sound device writes.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MusicTest {

    /** The loudest 16-bit sample written to the sound device's file from the given offset on. */
    private static int loudest(final long from) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile("target/sound.raw", "r")) {
            // Rounds the byte count down to even so each sample has both its bytes.
            byte[] bytes = new byte[(int) (file.length() - from) & ~1];
            file.seek(from);
            file.readFully(bytes);
            int loudest = 0;
            for (int i = 0; i < bytes.length; i += 2) {
                // Samples are little-endian signed 16-bit: bytes 0x18 and 0xFC give (short) 0xFC18
                // = -1000, counted as 1000.
                loudest = Math.max(loudest, Math.abs((short) ((bytes[i] & 0xFF) | bytes[i + 1] << 8)));
            }
            return loudest;
        }
    }

    @Test
    public void playLoopsTheTuneAtTheCurrentLevelAndPlayAgainStopsIt() throws Exception {
        MenuCanvas canvas = Phone.start();
        Phone.waitFor(() -> !MenuCanvas.silentWarning);
        // Only bytes past this size were written after Play; the file must exist and hold silence
        // so far.
        long before = new java.io.File("target/sound.raw").length();
        assertTrue(before > 0);
        assertEquals("silence before Play", 0, loudest(0));
        List<Integer> levels = Phone.recordVolume(canvas);

        Phone.key(-5);
        assertTrue(canvas.soundOn);
        assertEquals(Arrays.asList(50), levels);
        // The tune lasts 1.5 s: still playing after 2.5 s means it loops.
        Thread.sleep(2500);
        assertEquals(javax.microedition.media.Player.STARTED, canvas.player.mediaPlayer.getState());
        assertTrue("sound after Play", loudest(before) > 1000);

        // The right soft key returns to the menu, where OK on Play now stops the music.
        Phone.key(-7);
        Phone.key(-5);
        assertFalse(canvas.soundOn);
        assertNotEquals(javax.microedition.media.Player.STARTED, canvas.player.mediaPlayer.getState());
    }
}
