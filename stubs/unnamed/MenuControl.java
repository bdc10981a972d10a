/*
 * Stand-in for the outside ad/promotion control unnamed.MenuControl, which can't be had here. It
 * holds only the members that app.MenuCanvas calls. The bar and its two buttons are plain
 * rectangles, and each action asked for prints one line. By default it is active, with the extra
 * item "Free Apps", Buy App and both buttons; the system properties menucontrol.active,
 * menucontrol.extra, menucontrol.buy, menucontrol.firstButton and menucontrol.secondButton, each
 * set to false, switch those off.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MenuControl {

    private static int barX;
    private static int barY;
    private static int barWidth;
    private static int barHeight;
    private static int buttonWidth = 60;
    private static int buttonHeight;
    private static boolean firstButtonSelected;
    private static boolean secondButtonSelected;

    private static boolean isOn(final String part) {
        return !"false".equals(System.getProperty("menucontrol." + part));
    }

    public static boolean isActive() {
        return isOn("active");
    }

    public static boolean isExtraItemEnabled() {
        return isOn("extra");
    }

    public static String getExtraItemName() {
        return "Free Apps";
    }

    public static void openExtraItem() {
        System.out.println("MenuControl: open extra item " + getExtraItemName());
    }

    public static boolean isBuyEnabled() {
        return isOn("buy");
    }

    public static boolean hasFirstButton() {
        return isOn("firstButton");
    }

    public static boolean hasSecondButton() {
        return isOn("secondButton");
    }

    /** The bar spans the given width from (x, y). */
    public static void setBounds(final int width, final int height, final int x, final int y) {
        barWidth = width;
        barX = x;
        barY = y;
    }

    public static void setBarSize(final int width, final int height) {
        barWidth = width;
        barHeight = height;
    }

    public static int getBarWidth() {
        return barWidth;
    }

    public static void setButtonSize(final int width, final int height) {
        buttonWidth = width;
        buttonHeight = height;
    }

    public static int getButtonWidth() {
        return buttonWidth;
    }

    public static void drawBar(final Graphics g) {
        g.setColor(0x00606060);
        g.fillRect(barX, barY, barWidth, barHeight);
    }

    /** The buttons sit just above the bar, the first at its left end and the second at its right. */
    public static void drawButtons(final Graphics g) {
        if (hasFirstButton()) {
            g.setColor(firstButtonSelected ? 0x00FF8000 : 0x00A0A0A0);
            g.fillRect(barX, barY - buttonHeight, buttonWidth, buttonHeight);
        }
        if (hasSecondButton()) {
            g.setColor(secondButtonSelected ? 0x00FF8000 : 0x00A0A0A0);
            g.fillRect(barX + barWidth - buttonWidth, barY - buttonHeight, buttonWidth, buttonHeight);
        }
    }

    public static boolean isFirstButtonSelected() {
        return firstButtonSelected;
    }

    public static boolean isSecondButtonSelected() {
        return secondButtonSelected;
    }

    public static void setFirstButtonSelected(final boolean selected) {
        firstButtonSelected = selected;
    }

    public static void setSecondButtonSelected(final boolean selected) {
        secondButtonSelected = selected;
    }

    public static void activateFirstButton() {
        System.out.println("MenuControl: activate first button");
    }

    public static void activateSecondButton() {
        System.out.println("MenuControl: activate second button");
    }
}
