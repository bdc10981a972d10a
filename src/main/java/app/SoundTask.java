package app;

/**
 * Runnable that plays the painter's sound at a fixed volume. It clears the painter's starting flag
 * only after playSound returns.
 */
final class SoundTask implements Runnable {
    /**painter that plays the sound. */
    private ScreenPainter painter;
    /**sound level to be played in game.. */
    private final int volume;

    /** Sound task Constructor.
     * @param painter  painter that plays the sound.
     * @param level
     *            sound level to be played in game.
     */
    SoundTask(final ScreenPainter painter, final int level) {
        this.painter =   painter;
        volume = level;
    }
    /**
     * Plays the sound when the thread is started.
     */
    public void run() {
        ScreenPainter.playSound(painter, volume);
        ScreenPainter.setStarting(painter, false);
    }
}
