package app;

import java.util.TimerTask;

final class MenuRepaintTask extends TimerTask {

    /**MenuCanvas class object */
    private MenuCanvas canvas;

    /**
     * Default constructor.
     * @param canvas MenuCanvas object
     */
    public MenuRepaintTask(final MenuCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Repaints the menu canvas.
     */
    public void run() {
        // Exceptions are swallowed so that one failed refresh does not stop the repaint timer.
        try {
            canvas.refresh();
        } catch (Exception e) {
            System.out.println("");
        }

    }
}
