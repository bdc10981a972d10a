package app;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {

    private MenuCanvas owner;

    /**
     * Default constructor.
     * @param owner MenuCanvas object
     */
    public RepaintTask(final MenuCanvas owner) {
        this.owner = owner;
    }

    /**
     * Repaints the game canvas.
     */
    public void run() {
        // serviceRepaints keeps the timer thread waiting until the game canvas has painted.
        owner.repaint();
        owner.serviceRepaints();

    }
}
