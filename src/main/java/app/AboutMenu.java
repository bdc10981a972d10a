package app;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * About menu class.
 * 1. About Product
 * 2. About Company
 * 3. About Licence
 */
final class AboutMenu implements CommandListener {

    // Reference to parent MIDlet
    private VMidlet midlet;
    // Menu level flag
    private int menuLevel;
    // Text item label for header
    private String productName = "T20 Cheerleaders";
    // Text item label for about of the product
    private String productInfo = "";
    // Logo shown with the company info
    private Image logo;
    // Text item label for about of the company
    private String companyInfo = " ";

    // Text item label for about of the licence
    private String licenseInfo = "Error";

    // Form to display the about info
    private Form infoForm;
    // Back command to go back to parent screen back
    private Command backCommand;
    /**
     * These labels must equal the strings commandAction compares after trimming.
     */
    private String[] aboutItems ={"About Company","About Product"};
     // Select Item List
    private static List menuList;

    /**activate command to activate the selected menu.
     */

    private Command selectCommand;

    /**
     * this constructor initializes the parent MIDlet and the texts
     * to be used for the about info.
     * @param d - the previous displayable screen before the about canvas
     * @param midlet - reference to parent MIDlet
     * @see javax.microedition.lcdui.Displayable
     */
    public AboutMenu(final Displayable d, final VMidlet midlet ) {
        // Level 1 means the list or the starting state is current; handleBack only tells 1 apart
        // from any other value.
        menuLevel = 1;
        try {
            this.midlet = midlet;
            // The midlet reference is set before the load, so it is kept if the logo fails to load
            // and logo stays null.
            logo = Image.createImage("/migitallogo.png");
        } catch (Exception e) {
            System.out.println("Exception in about = " + e);
        }

            try {

              productInfo = productName + "\nLicensed Version 2.0\nExample  Games" + "\nStudio Inc"
                        + "\n\n" + "copyright@2006-2010 " + "\n" + "All Rights Reserved " + "\n" + "www.examplegames.example " + "\n";

                companyInfo = "Example GAMES\n"
                 + "Studio Inc\n"
                 + "Email: info@examplegames.example\n"
                 + "Sales: sales@examplegames.example\n"
                 + "Support: support@examplegames.example\n"
                 + "Phone: +00-000-0000000\n"
                 + "Fax: +00-000-0000001\n"
                 + "copyright@2006-2010\n"
                 + "All Rights Reserved\n"
                 + "www.examplegames.example";

            } catch (Exception e) {

                System.out.println("setaboutsubMenu "
                        + "Exception in set_MenuString_about_sub = " + e);
            }
    }


    /**
     * Handles commands actions.
     * @see javax.microedition.lcdui.CommandListener#commandAction(javax.microedition.lcdui.Command, javax.microedition.lcdui.Displayable)
     * @param command Command selected
     * @param d Current displayable
     */
    public void commandAction(final Command command, final Displayable d) {
        // Commands are compared by identity, so backCommand must be the instance added to the
        // current screen. showInfoForm and handleBack each replace it.
        if (command == backCommand) { // If the back button is selected
            handleBack();
        } else if (command == selectCommand ||
                command == List.SELECT_COMMAND) { // If the select button is selected
            // menuList is static, shared by all instances, and built in showList.
            final String choice = menuList.getString(menuList.getSelectedIndex()).trim();
            // Call each handle method according to choice made by the user
            if (choice.equals("About Company")) {
                System.out.println("abtcom =" + companyInfo);
                showInfoForm("About Company", companyInfo);
                menuLevel = 3; // Set the menu level to 3 when the company info is shown
            } else if (choice.equals("About Product")) {
                showInfoForm("About Product", productInfo);
                menuLevel = 2; // Set the menu level to 2 when the product info is shown
            } else if (choice.equals("About License")){
                 licenseInfo.equals("Error");
                 showInfoForm("About licence", licenseInfo);
                 menuLevel = 4;
            }

        }
    }

    /**
     * Handles back button.
     * When In Form Menu Shows Again
     * When In List Goes Back To The Main Screen
     */
    private void handleBack() {
        // If Back is pressed while the list is displayed
        // Then, it will go back to the main screen of the midlet
        System.out.println("handleBack = " + menuLevel);
        // From the list, Back returns to the midlet's main screen. From an info form it rebuilds
        // the list with fresh commands and marks level 1.
        if (menuLevel == 1) {
            midlet.display.setCurrent(midlet.mainScreen);
        }
        // Else if, it is in the about info form, when Back is pressed
        // Then, it will go back to the list of the menu
        else {
            showList();
        }
    }

    /**
     * Shows the list of the about items with fresh commands and marks level 1.
     */
    void showList() {
            menuList = new List(productName, List.IMPLICIT,  aboutItems, null);
                backCommand = new Command("Back", Command.BACK, 0);
                selectCommand = new Command("Select", Command.OK, 1);
                menuList.addCommand(backCommand);
                menuList.addCommand(selectCommand);

                menuList.setCommandListener(this);
                midlet.display.setCurrent(menuList);
                menuLevel = 1;
    }

    /**
     * Show the information form in which the user can see the about info of
     * this application product.
     * @param name - Title of the menu item to be used in title
     * @param info - Info to be displayed
     * @see javax.microedition.lcdui.Form
     */
    private void showInfoForm(final String name, final String info) {
        // A new form is built on each call, so earlier forms carry no state over.
        infoForm = new Form(name);
        backCommand = new Command("Back", Command.BACK, 0);
        infoForm.addCommand(backCommand);
        // The logo is added only when the title equals the one passed for the company info.
        if(name.equals("About Company")){
            infoForm.append(logo);
        }
        infoForm.append("\n" + info);
        infoForm.setCommandListener(this);
        midlet.display.setCurrent(infoForm);
    }


}
