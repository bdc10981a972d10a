package app;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays the app's tune, /tune.mid, through one MMAPI player.
 */
public final class Player {

    /** MMAPI player of the tune. */
    public javax.microedition.media.Player mediaPlayer;

    /**
     * Makes the player of the tune, realized and prefetched.
     * @param midlet VMidlet object
     */
    public Player(final VMidlet midlet) {
        try {
            mediaPlayer = Manager.createPlayer(
                    midlet.getClass().getResourceAsStream("/tune.mid"), "audio/midi");
            mediaPlayer.realize();
            mediaPlayer.prefetch();
        } catch (Exception e) {
            System.out.println("Exception in Player = " + e);
        }
    }

    /**
     * Plays p from the beginning.
     * @param p player to start
     * @param loops times to play, -1 for ever
     * @throws MediaException if p can't start
     */
    public void play(final javax.microedition.media.Player p, final int loops)
            throws MediaException {
        p.setMediaTime(0);
        p.setLoopCount(loops);
        p.start();
    }

    /**
     * Stops p.
     * @param p player to stop
     * @throws MediaException if p can't stop
     */
    public static void stop(final javax.microedition.media.Player p) throws MediaException {
        p.stop();
    }

    /**
     * Sets the volume.
     * @param level 0 to 10, given to the VolumeControl as 0 to 100
     */
    public void setVolume(final int level) {
        ((VolumeControl) mediaPlayer.getControl("VolumeControl")).setLevel(level * 10);
    }
}
