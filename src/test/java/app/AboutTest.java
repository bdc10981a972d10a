/*
 * Opens the About list from the menu and checks each About form and the way back. The list holds
 * two entries; the company form shows an image and then the company text, the product form only
 * the product text, each text led by a newline, and Back climbs from a form to the list and then
 * to the menu canvas.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class AboutTest {

    @Test
    public void aboutListOpensEachFormAndBackReturnsToTheListThenTheMenu() throws Exception {
        MenuCanvas canvas = Phone.start();
        AboutMenu about = Phone.<VMidlet>field(canvas, "midlet").aboutMenu;
        // OK is only acted on once the start warning has cleared.
        Phone.waitFor(() -> !MenuCanvas.silentWarning);
        // Four Down presses move from Play to About, the fifth row of the default layout.
        for (int i = 0; i < 4; i++) {
            Phone.key(-2);
        }
        Phone.key(-5);
        List list = (List) Phone.current();
        assertEquals(Phone.field(about, "productName"), list.getTitle());
        assertEquals(2, list.size());
        assertEquals("About Company", list.getString(0));
        assertEquals("About Product", list.getString(1));

        Phone.key(-5);
        Form company = (Form) Phone.current();
        assertEquals("About Company", company.getTitle());
        assertNotNull(((ImageItem) company.get(0)).getImage());
        assertEquals("\n" + Phone.field(about, "companyInfo"), ((StringItem) company.get(1)).getText());

        Phone.command("Back");
        list = (List) Phone.current();
        // Picking the second entry and giving Select opens the product form, as OK opened the
        // first.
        list.setSelectedIndex(1, true);
        Phone.command("Select");
        Form product = (Form) Phone.current();
        assertEquals("About Product", product.getTitle());
        assertEquals(1, product.size());
        assertEquals("\n" + Phone.field(about, "productInfo"), ((StringItem) product.get(0)).getText());

        Phone.command("Back");
        assertTrue(Phone.current() instanceof List);
        Phone.command("Back");
        assertEquals(canvas, Phone.current());
    }
}
