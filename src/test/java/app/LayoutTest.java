/*
 * For each of the eight on/off combinations of MenuControl's active, extra and buy properties,
 * starts the phone anew, checks the rows that come out, then presses OK on each row in turn and
 * checks its action. The second row is called "Volume" only when active is on, extra off and buy
 * on.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Each layout that createMainMenu builds, with MenuControl active and inactive; OK on each row
 * runs that row's action, Exit last.
 */
public class LayoutTest {

    /**
     * Each row's OK must leave the canvas current with neither game nor strip up, and Down then
     * moves to the next row, so rows are checked in order until Exit.
     */
    private static void checkLayout(final String active, final String extra, final String buy,
            final String... rows) throws Exception {
        System.setProperty("menucontrol.active", active);
        System.setProperty("menucontrol.extra", extra);
        System.setProperty("menucontrol.buy", buy);
        MenuCanvas canvas = Phone.start();
        assertArrayEquals(rows, (String[]) Phone.field(canvas, "options"));
        Phone.waitFor(() -> !MenuCanvas.silentWarning);
        for (int row = 0; row < rows.length; row++) {
            // Output is searched only from this offset, so a line printed for an earlier row can't
            // match.
            int from = Phone.printed().length();
            if (rows[row].equals("Exit")) {
                // Exit ends the MIDlet, so the press is sent alone, without the settling that key
                // does through its display, and the test waits for the current MIDlet to be
                // something other than VMidlet.
                Phone.display().keyPressed(-5);
                Phone.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof VMidlet));
                return;
            }
            Phone.key(-5);
            if (rows[row].equals("Play")) {
                assertTrue(canvas.gameStarted);
                Phone.key(-7);
            } else if (rows[row].equals("Sound Level") || rows[row].equals("Volume")) {
                assertTrue(canvas.showVolume);
                Phone.key(-5);
            } else if (rows[row].equals("Free Apps")) {
                assertTrue(Phone.printed().indexOf("MenuControl: open extra item Free Apps", from) > 0);
            } else if (rows[row].equals("Buy App")) {
                // The phone prints the request for the App-Buy-URL value that buyApp passes, and
                // the test waits for it rather than checking at once.
                Phone.waitFor(() -> Phone.printed().indexOf(
                    "MIDlet requests that the device handle the following URL: http://localhost/buy", from) > 0);
            } else {
                assertEquals("About", rows[row]);
                assertTrue(Phone.current() instanceof List);
                Phone.command("Back");
            }
            assertEquals(canvas, Phone.current());
            assertFalse(canvas.gameStarted || canvas.showVolume);
            Phone.key(-2);
        }
        throw new AssertionError("no Exit row");
    }

    @Test
    public void eachLayoutMapsItsRowsToTheirActions() throws Exception {
        checkLayout("true", "true", "true", "Play", "Sound Level", "Free Apps", "Buy App", "About", "Exit");
        checkLayout("true", "true", "false", "Play", "Sound Level", "Free Apps", "About", "Exit");
        checkLayout("true", "false", "true", "Play", "Volume", "Buy App", "About", "Exit");
        checkLayout("true", "false", "false", "Play", "Sound Level", "About", "Exit");
        checkLayout("false", "true", "true", "Play", "Sound Level", "Free Apps", "Buy App", "About", "Exit");
        checkLayout("false", "true", "false", "Play", "Sound Level", "Free Apps", "About", "Exit");
        checkLayout("false", "false", "true", "Play", "Sound Level", "Buy App", "About", "Exit");
        checkLayout("false", "false", "false", "Play", "Sound Level", "About", "Exit");
    }
}
