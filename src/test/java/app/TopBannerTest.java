/*
 * Checks that with App-Top-Banner true in the JAD, OK on a selected MenuControl button activates
 * it and leaves it selected. Up from Play wraps to the second button, a second Up reaches the
 * first, and neither OK starts the game.
 */
package app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.MenuControl;

public class TopBannerTest {

    @Test
    public void inTopBannerModeOkActivatesTheSelectedButton() throws Exception {
        MenuCanvas canvas = Phone.start("App-Top-Banner: true");
        Phone.waitFor(() -> !MenuCanvas.silentWarning);
        int from = Phone.printed().length();
        Phone.key(-1);
        Phone.key(-5);
        assertTrue(Phone.printed().indexOf("MenuControl: activate second button", from) > 0);
        assertTrue("the selection stays", MenuControl.isSecondButtonSelected());

        from = Phone.printed().length();
        Phone.key(-1);
        Phone.key(-5);
        assertTrue(Phone.printed().indexOf("MenuControl: activate first button", from) > 0);
        assertTrue(!canvas.gameStarted && MenuControl.isFirstButtonSelected());
    }
}
