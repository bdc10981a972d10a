package app;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

final class RepaintTask extends TimerTask {

    private MenuCanvas owner;

    /**
     * Default constructor.
     * @param owner gamecanvas object
     */
    public RepaintTask(final MenuCanvas owner) {
        this.owner = owner;
    }

    /**
     * Repaints the game canvas.
     */
    public void run() {
        Canvas canvas = this.owner;
        // serviceRepaints keeps the timer thread waiting until the game canvas has painted.
        canvas.repaint();
        canvas.serviceRepaints();

    }
}
