package app;

/**
 * Counts seconds in canvas.splashCounter until it reaches 3, then hides the volume strip and the
 * silent warning. toggleVolume also writes the counter: 2 ends the wait on the next tick, and 0
 * restarts it. Writes hold the canvas lock, so a reset is not lost to an increment.
 */
final class SplashThread implements Runnable {

    private MenuCanvas canvas;

    /**
     * Splash Thread Constructor.
     * @param canvas Our MenuCanvas object
     */
    SplashThread(final MenuCanvas canvas) {
        this.canvas = canvas;
    }

    /** Do nothing but update the splashcounter once every second.
     */
    public void run() {
        //run the loop until splash counter becomes 3 and then repaint the menu canvas.
        while (canvas.splashCounter < 3) {
            try {
                //sleep the thread for 1 second
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt does not end the loop; the counter still advances.
                System.out.println("InterruptedException in spalashThread " + e);
            }
            //Increase the counter by 1, under the canvas lock that guards its resets.
            synchronized (canvas) {
                ++canvas.splashCounter;
            }

            // after 3 seconds, stop the thread and hide the volume strip
            // and the silent warning.
            if (canvas.splashCounter == 3) {
                if (canvas.showVolume) {
                    canvas.showVolume = false;
                }
                if (MenuCanvas.silentWarning) {
                    MenuCanvas.silentWarning = false;
                }
            //repaint the menu canvas to remove the strip from screen.
              canvas.refresh();
            }
        }
    }
}
