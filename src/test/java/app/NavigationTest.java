/*
 * Checks how Up and Down move the selection through the menu rows and then MenuControl's buttons,
 * wrapping at either end, and skipping missing buttons.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import unnamed.MenuControl;

public class NavigationTest {

    /**
     * Clears the button properties so later tests get both buttons again.
     */
    @After
    public void buttonsBack() {
        System.clearProperty("menucontrol.firstButton");
        System.clearProperty("menucontrol.secondButton");
    }

    private static int selected(final MenuCanvas canvas) {
        return Phone.<Integer>field(canvas, "selectedOption");
    }

    private static void walk(final MenuCanvas canvas, final int key, final int... expected)
            throws InterruptedException {
        for (int option : expected) {
            Phone.key(key);
            assertEquals(option, selected(canvas));
        }
    }

    @Test
    public void upAndDownWalkTheRowsThenTheButtonsAndWrap() throws Exception {
        MenuCanvas canvas = Phone.start();
        Phone.waitFor(() -> !MenuCanvas.silentWarning);
        // Rows take indexes 0 to 5, the first button 6 and the second 7; Down from 7 wraps to 0
        // and Up from 0 to 7.
        walk(canvas, -2, 1, 2, 3, 4, 5, 6);
        assertTrue(MenuControl.isFirstButtonSelected());
        assertEquals("selected button", 0xFF8000, Phone.pixel(canvas, 10, 290));
        walk(canvas, -2, 7);
        assertTrue(MenuControl.isSecondButtonSelected());
        walk(canvas, -2, 0);
        walk(canvas, -1, 7, 6, 5, 4);

        int from = Phone.printed().length();
        walk(canvas, -2, 5, 6);
        Phone.key(-5);
        assertFalse("OK on a button needs the top banner", Phone.printed().substring(from).contains("activate"));
        assertFalse(canvas.gameStarted);
    }

    @Test
    public void withOneButtonOrNoneTheWalkSkipsTheMissing() throws Exception {
        System.setProperty("menucontrol.secondButton", "false");
        MenuCanvas canvas = Phone.start();
        Phone.waitFor(() -> !MenuCanvas.silentWarning);
        // Without the second button, Up from 0 wraps to 6 and Down from 6 to 0.
        walk(canvas, -1, 6, 5);
        walk(canvas, -2, 6, 0);

        // MenuControl reads its properties on each call, so turning off the first button takes
        // effect without a restart: Up from 0 then goes straight to row 5.
        System.setProperty("menucontrol.firstButton", "false");
        walk(canvas, -1, 5);
        walk(canvas, -2, 0);
    }
}
