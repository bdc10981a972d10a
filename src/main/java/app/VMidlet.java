package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It makes the menu canvas once and shows it; the menu reaches the About screens, the
 * purchase page and exit through it.
 */
public final class VMidlet extends MIDlet {

    /**
     * Top-banner mode, from the JAD attribute App-Top-Banner. In it OK activates a selected
     * MenuControl button.
     */
    public static boolean topBanner;
    /** The running MIDlet, destroyed by exitApp. */
    private static VMidlet instance;
    /** Display of this MIDlet. */
    Display display;
    /** The menu canvas, shown on start and on Back from the About list. */
    Displayable mainScreen;
    /** About screens, made by the menu canvas. */
    AboutMenu aboutMenu;

    /**
     * Makes the menu canvas on the first start and shows it.
     * @see javax.microedition.midlet.MIDlet#startApp()
     */
    protected void startApp() {
        if (mainScreen == null) {
            instance = this;
            display = Display.getDisplay(this);
            topBanner = "true".equals(getAppProperty("App-Top-Banner"));
            MenuCanvas canvas = new MenuCanvas(this);
            canvas.createMainMenu();
            canvas.startSplashThread();
            mainScreen = canvas;
        }
        display.setCurrent(mainScreen);
    }

    /**
     * @see javax.microedition.midlet.MIDlet#pauseApp()
     */
    protected void pauseApp() {
    }

    /**
     * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
     * @param unconditional boolean
     */
    protected void destroyApp(final boolean unconditional) {
    }

    /**
     * Shows the About list.
     */
    void showAbout() {
        aboutMenu.showList();
    }

    /**
     * Asks the phone to open the purchase page named by the JAD attribute App-Buy-URL.
     */
    void buyApp() {
        try {
            platformRequest(getAppProperty("App-Buy-URL"));
        } catch (Exception e) {
            System.out.println("Exception in buyApp = " + e);
        }
    }

    /**
     * Destroys the running MIDlet.
     */
    static void exitApp() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }
}
