/*
 * Draws and drives the start menu and the in-game screen on a full-screen canvas. createMainMenu
 * picks the option list from the MenuControl flags and records which optional entries it holds.
 * keyPressed moves selectedOption through the options and the MenuControl buttons and, on OK, uses
 * the same flags to turn the index into play, volume, extra item, buy, about or exit. paint reads
 * options, so createMainMenu must run before the first repaint; a timer requests repaints every
 * 100 ms after a one-second delay. The volume strip and the silent-mode warning are overlays shown
 * by flags that SplashThread clears after about three seconds.
 */
package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.MenuControl;

public final class MenuCanvas extends Canvas {

    /**
     * True when options holds the MenuControl extra item at index 2. createMainMenu sets it and
     * keyPressed reads it, because every later entry moves down one index when the item is
     * present.
     */
    private static boolean hasExtraItem;
    /**
     * True when options holds Buy App. Like hasExtraItem, it moves the About and Exit indices up
     * by one when set.
     */
    private static boolean hasBuyItem;
    /**
     * Public and static so other code can read the canvas size; the constructor and sizeChanged
     * update it.
     */
    public static int screenWidth;
    public static int screenHeight;
    private Font smallFont;
    private Font boldFont;
    /**
     * Vertical pixels left between menu bars; paint adds this to the bar height to step down each
     * row.
     */
    private int itemSpacing;
    /** Holds logo to be drawn. */
    private Image logoImage;
    /** Timer for repaint purpose, repaint time is 0.1 sec. */
    private Timer timer;
    /** Reference to parent MIDlet. */
    private VMidlet midlet;
    /** Selected Option Index Value. */
    private int selectedOption;
    /** Player Object. */
    public Player player;
    /** default Sound level. */
    public int soundLevel;
    /** Image for selected option. */
    private Image selectedItemImage;
    /** Image for not selected option. */
    private Image itemImage;
    private Image playImage;
    /**boolean variable for showing the volume status bar or not.
     * true - Show Volume and false not.
     */
    public boolean showVolume = false;
    /** Seconds counted by the splash thread. */
    public int splashCounter = 0;
    /**
     * Sound Flag.
     * true - Sound ON
     * false - Sound OFF
     */
    public boolean soundOn = false;
    /**string for different menu items available in menu.*/
    private String[] options;
    /**Painter for the game screen.*/
    private ScreenPainter screenPainter;
    /**
     * Boolean variable for game started or not
     * true - game started and false for game not started.
     */
    boolean gameStarted = false;
    /**margin to adjust menu position in banner mode*/
    private int topMargin = 0;
    private static int menuState = 0;
    /** Shows the silent mode warning until the splash thread clears it. */
    public static boolean silentWarning = true;

    /**
     * MenuCanvas constructor.
     * @param midlet VMidlet object
     */
    public MenuCanvas(VMidlet midlet) {
        itemSpacing = 3;
        selectedOption = 0;
        // Counts the red segments of the ten-segment volume strip; the Left and Right keys keep it
        // within 0 to 10.
        soundLevel = 5;
        // Sets the canvas mode in full screen
        setFullScreenMode(true);
        this.midlet = midlet;

        // Read after full-screen mode is switched on, so these sizes describe the full-screen
        // canvas.
        screenWidth = getWidth();
        screenHeight = getHeight();
        // The painter gets this canvas; hideNotify and startGame set its paused flag, and every
        // key event is forwarded to it.
        screenPainter = new ScreenPainter(this);
        // Initialize Font
        smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
                Font.SIZE_SMALL);
        // The large bold face draws the option labels in paint; the small plain one draws the
        // warning text.
        boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
                Font.SIZE_LARGE);
        try {
          // Images load in order. An IOException stops at the failing file and leaves that image
          // and every later one null.
          logoImage = Image.createImage("/AppName.png");
          selectedItemImage = Image.createImage("/menu bar.png");
          // Both bar images are stretched to the screen width less 20 pixels and to 27 pixels
          // high, the row height paint steps by. On a 240-pixel-wide screen that is 220 by 27.
          selectedItemImage = scaleImage(selectedItemImage,
                    MenuCanvas.screenWidth - 20, 27);

          itemImage = Image.createImage("/menubar1.png");
          // Same target size as the selected bar, so paint can swap the two images freely.
          itemImage = scaleImage(itemImage,
                    MenuCanvas.screenWidth - 20, 27);
          playImage = Image.createImage("/play.png");
          Image.createImage("/stop.png");
        } catch (IOException ioe) {
            // Missing images are ignored.
        }
        if (VMidlet.topBanner) {
            topMargin = 25;
        }
        int playHeight = playImage.getHeight();
        // Initialize the about canvas
        midlet.aboutMenu = new AboutMenu(this, this.midlet);
        //assign player object with the midlet object.
        player = new Player(this.midlet);
        //Start a Repaint Timer for repainting of the screen.
        this.startMenuTimer();
        System.out.println("soundLevel = " + soundLevel);
    }

    /**
     * Starts the repaint timer once.
     */
    private void startMenuTimer() {
        // The null check stops a second call from starting another timer thread.
        if (timer == null) {
            timer = new Timer();
            // First repaint after 1000 ms, then one every 100 ms, about ten frames a second.
            // MenuRepaintTask calls refresh, which waits for each paint to finish.
            timer.schedule(new MenuRepaintTask(this), 1000L, 100L);
        }
    }

    /**
     * @see javax.microedition.lcdui.Displayable#sizeChanged(int, int)
     * @param width int
     * @param height int
     */
    protected  void sizeChanged(final int width, final int height) {
        // Only the static sizes change here; the bar images keep the width they were scaled to in
        // the constructor.
        screenWidth = getWidth();
        screenHeight = getHeight();
    }

    /**
     * @see javax.microedition.lcdui.Canvas#showNotify()
     */
    public void showNotify() {
    }

    /**
     * @see javax.microedition.lcdui.Canvas#hideNotify()
     */
    public void hideNotify() {
        // Stop Sound Player
        try {
            // Stops the sound whenever the canvas leaves the screen and pauses the game painter.
            // soundOn is cleared to match the stopped player.
            Player.stop(player.mediaPlayer);
            soundOn = false;
            screenPainter.paused = true;
        } catch (Exception e) {
            System.out.println("Exception in playSound  = " + e);
        }

    }


    /**
     * Scale an image.
     * @param source    Original image
     * @param scaledWidth    Final width for the image
     * @param scaledHeight    Final height for the image
     * @return Scaled image is returned
     */
    private static Image scaleImage(
            final Image source, final int scaledWidth, final int scaledHeight) {
        // Nearest-neighbour scaling: each target pixel copies the source pixel at the
        // proportionally matching row and column, and integer division rounds down.
        try {

            int firstWidth = source.getWidth();
            int firstHeight = source.getHeight();

            // Both ARGB buffers are held at once. For large images this can raise
            // OutOfMemoryError, which the Error catch turns into returning the unscaled image.
            int[] sourcePixels = new int[firstWidth * firstHeight];
            int[] destinationPixels = new int[scaledWidth * scaledHeight];

            source.getRGB(sourcePixels, 0, firstWidth, 0, 0, firstWidth, firstHeight);
            int rowdestination = 0;
            int rowsource = 0;

            for (int i = 0; i < scaledHeight; ++i) {
                rowdestination = (i * scaledWidth);
                // Example: a 100 by 20 source scaled to 220 by 27 maps target row 26 to source row
                // 26*20/27 = 19 and target column 219 to 219*100/220 = 99. Those are the last row
                // and column, so the indices stay inside the source.
                rowsource = (i * firstHeight / scaledHeight) * firstWidth;
                for (int j = 0; j < scaledWidth; ++j) {
                    destinationPixels[rowdestination + j] =
                        sourcePixels[rowsource + (j * firstWidth / scaledWidth)];
                }
            }
            // *********************************************************
            // Convert the array of pixels into an image.
            // 4th argument - true for transparency, false otherwise.
            // *********************************************************
            return (Image.createRGBImage(destinationPixels, scaledWidth, scaledHeight, true));
        } catch (java.lang.Exception e) {
            // Any failure, including a target width or height of zero or less, returns the
            // original image so the caller still has something to draw.
            return source;
        } catch (java.lang.Error e) {
            return source;
        }
    }

    /**
     * Handles canvas painting.
     * Draws either the menu options or the game screen.
     * @see javax.microedition.lcdui.Canvas#paint(javax.microedition.lcdui.Graphics)
     * @param g Graphics object to be painted
     */
    protected  void paint(final Graphics g) {
        // Set Font
        g.setFont(smallFont);
        // Menu mode lasts until startGame sets gameStarted; nothing in this class sets it back to
        // false.
        if (!gameStarted) {
            int currentY;
            // Clean Screen
            g.setColor(0x00FFFFFF);
            // The white fill clears the previous frame before the logo and the bars are drawn over
            // it.
            g.fillRect(0, 0, screenWidth, screenHeight);
            // Draw Logo
            if (logoImage != null) {
               g.drawImage(logoImage, screenWidth / 2,
                    screenHeight / 2, Graphics.VCENTER
                        | Graphics.HCENTER);
            }
            // options must already be set by createMainMenu, since its length is read here.
            System.out.println("DRAW OPTION SCREEN CALLED -------------------"+options.length);
            // Rows start at y = 80 and step by the unselected bar height plus itemSpacing. With
            // 27-pixel bars that is 30 pixels, so five options sit at 80, 110, 140, 170 and 200.
            currentY = 80 ;
            for (int i = 0; i < options.length; ++i) {
                // A row is highlighted only when selectedOption is below options.length. While a
                // MenuControl button is selected, no bar is highlighted.
                if (i == selectedOption) {
                    g.drawImage(selectedItemImage,
                            screenWidth / 2,
                            currentY,
                            Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawImage(itemImage,
                            screenWidth / 2,
                            currentY,
                            Graphics.TOP | Graphics.HCENTER);
                }

                System.out.println("sd-----------------" + options[i]);

                g.setFont(boldFont);
                // Entries named Free Apps or New Apps, in any letter case, are drawn in green; all
                // others are drawn in white over the bar image.
                if (options[i].equalsIgnoreCase("Free Apps") || options[i].equalsIgnoreCase("New Apps")) {
                    g.setColor(0x004CC417);
                } else {
                    g.setColor(0x00FFFFFF);
                }
                // The text baseline sits 20 pixels below the bar top, inside the 27-pixel bar.
                g.drawString(options[i], screenWidth / 2,
                        currentY + 20, Graphics.BASELINE | Graphics.HCENTER);
                currentY = currentY + itemImage.getHeight() + itemSpacing;

            }
            // The overlays are drawn after the menu so they cover it. The silent warning is drawn
            // only in menu mode.
            drawVolumeBar(g);
            drawSilentWarning(g);
        } else {
            //Draw game screen.
            screenPainter.draw(g);
            //draw volume strip.
            drawVolumeBar(g);
        }
        // The MenuControl bar and buttons are painted last in both modes, on top of the menu or
        // the game.
        if (MenuControl.isActive()) {
            // Resets the clip to the whole canvas so that any clip left by the drawing above
            // cannot cut off the bar.
            g.setClip(0, 0, getWidth(), getHeight());
            // Passes the canvas size and a y offset 20 pixels above the bottom edge. The next two
            // calls fix the bar and button heights at 25 and keep their current widths.
            MenuControl.setBounds(getWidth(), getHeight(), 0, getHeight() - 20);
            MenuControl.setBarSize(MenuControl.getBarWidth(), 25);
            MenuControl.setButtonSize(MenuControl.getButtonWidth(), 25);

            MenuControl.drawButtons(g);
            MenuControl.drawBar(g);
        }
    }


    /**
     * Stores hasExtraItem and hasBuyItem, which keyPressed needs to map an index to an action. The
     * layouts have 4 entries with neither optional item, 5 with one of them and 6 with both. The
     * extra item is always at index 2, and Buy App always comes just before About.
     */
    public void createMainMenu() {
        System.out.println("....................Create Main Menu get Called.......................");
        try {
            if (MenuControl.isActive()) {
                if (!MenuControl.isExtraItemEnabled()) {
                    // In this layout index 1 is labelled Volume; the other layouts label it Sound
                    // Level. In every layout index 1 toggles the volume strip.
                    if (MenuControl.isBuyEnabled()) {
                        hasExtraItem = false;
                        hasBuyItem = true;
                        System.out.println("111111111111111111111");
                        String menuText1[] = {"Play", "Volume", "Buy App", "About", "Exit"};
                        System.out.println("OK---- 1--------------");
                        options = new String[menuText1.length];
                        // options receives a new copy of the local array, so a rebuild replaces
                        // the list outright; selectedOption is not reset here.
                        System.arraycopy(menuText1, 0, options, 0, menuText1.length);
                    } else if (!MenuControl.isBuyEnabled()) {
                        hasExtraItem = false;
                        hasBuyItem = false;
                        System.out.println("2222222222222222222222");
                        String menuText1[] = {"Play", "Sound Level", "About", "Exit"};
                        System.out.println("OK--- 2--------------");
                        options = new String[menuText1.length];
                        System.arraycopy(menuText1, 0, options, 0, menuText1.length);
                    }
                } else if (MenuControl.isExtraItemEnabled()) {
                    if (MenuControl.isBuyEnabled()) {
                        hasExtraItem = true;
                        hasBuyItem = true;
                        System.out.println("3333333333333333333333333333333");
                        // The extra item's label is read from MenuControl at build time, so a new
                        // name shows only after the next createMainMenu call.
                        String menuText1[] = {"Play", "Sound Level", MenuControl.getExtraItemName(), "Buy App", "About", "Exit"};
                        System.out.println("OK--- 3--------------");
                        options = new String[menuText1.length];
                        System.arraycopy(menuText1, 0, options, 0, menuText1.length);
                    } else if (!MenuControl.isBuyEnabled()) {
                        hasExtraItem = true;
                        hasBuyItem = false;
                        System.out.println("444444444444444444444444");
                        String menuText1[] = {"Play", "Sound Level", MenuControl.getExtraItemName(), "About", "Exit"};
                        System.out.println("OK--- 4--------------");
                        options = new String[menuText1.length];
                        System.arraycopy(menuText1, 0, options, 0, menuText1.length);
                    }
                }
            } else if (MenuControl.isActive()) {
                return;
            } else if (!MenuControl.isExtraItemEnabled()) {
                if (MenuControl.isBuyEnabled()) {
                    hasExtraItem = false;
                    hasBuyItem = true;
                    System.out.println("555555555555555555555555");
                    String menuText1[] = {"Play", "Sound Level", "Buy App", "About", "Exit"};
                    System.out.println("OK---- 1--------------");
                    options = new String[menuText1.length];
                    System.arraycopy(menuText1, 0, options, 0, menuText1.length);
                } else if (!MenuControl.isBuyEnabled()) {
                    hasExtraItem = false;
                    hasBuyItem = false;
                    System.out.println("666666666666666666666666");
                    String menuText1[] = {"Play", "Sound Level", "About", "Exit"};
                    System.out.println("OK--- 2--------------");
                    options = new String[menuText1.length];
                    System.arraycopy(menuText1, 0, options, 0, menuText1.length);
                }
            } else if (!MenuControl.isExtraItemEnabled()) {
                return;
            } else if (MenuControl.isBuyEnabled()) {
                hasExtraItem = true;
                hasBuyItem = true;
                System.out.println("77777777777777777777");
                String menuText1[] = {"Play", "Sound Level", MenuControl.getExtraItemName(), "Buy App", "About", "Exit"};
                System.out.println("OK--- 3--------------");
                options = new String[menuText1.length];
                System.arraycopy(menuText1, 0, options, 0, menuText1.length);
            } else if (!MenuControl.isBuyEnabled()) {
                hasExtraItem = true;
                hasBuyItem = false;
                System.out.println("888888888888888888888");
                String menuText1[] = {"Play", "Sound Level", MenuControl.getExtraItemName(), "About", "Exit"};
                options = new String[menuText1.length];
                System.arraycopy(menuText1, 0, options, 0, menuText1.length);
            }
        } catch (Exception ex) {
            // If the failure comes before the assignment, options keeps its earlier value, which
            // is null before the first successful build.
            ex.printStackTrace();
            System.out.println("..............Error in CreateMenu....................");
        }
    }
    /**
     * Draw the silent warning text because sounds can't be played in silent mode.
     * @param g graphics object
     */
    private void drawSilentWarning(final Graphics g) {
        // Drawn only while the static silentWarning is true; SplashThread clears it when its count
        // reaches 3.
        if (silentWarning) {
            g.setFont(smallFont);
            String text[] = {"Sounds cannot", "be played in ", "Silent Mode"};
            int gap = 2;
            // The box height covers three text lines and their gaps. With a 12-pixel font, h is
            // (12 + 2) * 3 = 42.
            int h = (smallFont.getHeight() + gap) * 3;
            int extrectangleGap = 2;
            int startyRectangle = screenHeight / 2 - 25;
            g.setColor(0);
            // The black box is drawn first and the white one goes over it, inset 2 pixels on every
            // side. Black spans startyRectangle - 7 to startyRectangle + h + 7 and white spans
            // startyRectangle - 5 to startyRectangle + h + 5, which leaves a 2-pixel frame 18
            // pixels in from each screen edge.
            g.fillRect(18, startyRectangle - extrectangleGap - 5, screenWidth - 36, h + 14);
            g.setColor(0x00FFFFFF);
            g.fillRect(18 + extrectangleGap, startyRectangle - extrectangleGap - 3, screenWidth - 40, h + 10);
            g.setColor(0);
            // Text starts at screenHeight / 2 - 25, and each line moves down one font height plus
            // 2.
            int y = startyRectangle;
            for (byte i = 0; i < text.length; i++) {
                g.drawString(text[i], screenWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
                y += smallFont.getHeight() + gap;
            }

        }

    }

    /** Gap between strip and rectangle.
     */
    private int rectGap = 2;

    /** draw the volume strip on screen
     * @param g Graphics Object.
     */
    private void drawVolumeBar(final Graphics g) {
        // The strip is ten 10 by 20 segments placed 12 pixels apart, which leaves 2-pixel gaps,
        // inside a 124-pixel frame centred on the screen.
        int w = 10;
        int h = 20;
        int gap = 2;
        // The frame starts 61 pixels left of centre and the segments 3 pixels further in. The
        // tenth segment ends at centre + 60, inside the frame's right edge at centre + 63.
        int startXRectangle = screenWidth / 2 - 61;
        int startX = startXRectangle + 3;
        if (showVolume) {
            int startyRectangle = screenHeight / 2 - 13;
            g.setColor(0);
            // The outer black box is h + 2 * rectGap + gap = 26 pixels high; the white box is 24
            // high at a 1-pixel inset. The segments start 3 pixels below the outer top.
            g.fillRect(startXRectangle, startyRectangle, 124, h + rectGap * 2 + gap);
            g.setColor(0x00FFFFFF);
            g.fillRect(startXRectangle + 1, startyRectangle + 1, 122, h + rectGap * 2);
            int factor = 12;

            //draw the volume strip
            for (byte i = 0; i < 10; ++i) {
                // Segments below soundLevel are red and the rest grey; at the default level 5 the
                // first five are red.
                if (i < soundLevel) {
                    g.setColor(0x00FF0000);
                } else {
                    g.setColor(0x00808080);
                }
                g.fillRect(startX, screenHeight / 2 - 10, w, h);
                startX += factor;
            }
            g.setColor(0x00FF0000);
        }

    }

    /** Toggle the volume strip on the screen.
     */
    synchronized void toggleVolume() {
        // Runs under the canvas lock, the same lock SplashThread holds when it increments
        // splashCounter, so neither write is lost.
        if (showVolume) {
            // Setting 2 rather than 3 lets the running SplashThread wake, count to exactly 3 and
            // take its clearing branch, which also repaints. A value of 3 would make it step to 4
            // and leave its loop without that repaint.
            splashCounter = 2;
            showVolume = false;
        } else if (!showVolume) {
            showVolume = true;
            // Showing restarts the count at 0 and starts a new SplashThread, so the strip stays
            // about three seconds unless dismissed.
            splashCounter = 0;
            startSplashThread();
        }
    }

    /**
     * Start the game i.e. start playing the sound.
     */
    private void startGame() {
        try {
            // The inner try contains sound failures, so the lines after it still unpause the
            // painter and switch to game mode even when playback fails.
            try {
                // When the media player is not in the STARTED state, playback begins and the saved
                // soundLevel is applied. When it is already playing and soundOn is true, Play
                // stops it instead.
                if (player.mediaPlayer.getState() != javax.microedition.media.Player.STARTED) {
                    //if sound is not playing start playing from first
                    player.play(player.mediaPlayer, -1);
                    player.setVolume(soundLevel);
                    soundOn = true;
                } else {
                    if (soundOn) {
                       //sound is playing, stop it so that it can play from first.
                        Player.stop(player.mediaPlayer);
                        soundOn = false;
                    }
                }
            } catch (Exception e) {
                System.out.println("Exception in sound play = " + e);
            }
            //set game started to true.
            screenPainter.paused = false;

            //Goto Game start mode.
            gameStarted = true;
        } catch (Exception e) {
            System.out.println("Exception in playSound  = " + e);
        }
    } // End of method startGame

    /** This method is used to handle the key release.
     *  Handling the key press.
     *  -5 & 53 - OK
     *  -2 - DOWN
     *  -1 - UP
     *  -3 - LEFT
     *  -4 - RIGHT
     * @param keyCode int - Holds the key code of the key released
     * @see javax.microedition.lcdui.Canvas#keyReleased(int)
     */
    public void keyReleased(final int keyCode) {
        // The painter sees every release first; refresh then repaints at once instead of waiting
        // for the next timer tick.
        screenPainter.keyReleased(keyCode);
        refresh();
    }

    /**
     * Key codes: -1 up, -2 down, -3 left, -4 right, and -5 or KEY_NUM5 for OK. selectedOption runs
     * from 0 to options.length - 1 for menu rows, options.length for the first MenuControl button
     * and options.length + 1 for the second. Up and Down cycle through these in that order.
     */
    public void keyPressed(int keyCode) {
        // A button selection survives only an OK press when a top banner is shown; any other key
        // clears both, so the Up and Down code below starts with neither selected.
        if ((keyCode == -5 || keyCode == KEY_NUM5) && (VMidlet.topBanner)
                && (MenuControl.isSecondButtonSelected() || MenuControl.isFirstButtonSelected())) {
            System.out.println("remain selection");
        } else {
            MenuControl.setSecondButtonSelected(false);
            MenuControl.setFirstButtonSelected(false);
        }
        // Every key reaches the screen painter before the canvas acts on it, in menu mode too.
        screenPainter.keyPressed(keyCode);
        switch (keyCode) {
            case -1:
                // Up Button
                if (!gameStarted) {
                    // Up from the first row goes to the second button if there is one, otherwise
                    // to the first button, otherwise to the last row. With four options and both
                    // buttons, Up from 0 gives 5, then 4, then 3.
                    if (selectedOption == 0) {
                        if (MenuControl.isActive()) {
                            if (MenuControl.hasSecondButton()) {
                                if (!MenuControl.isSecondButtonSelected()) {
                                    MenuControl.setSecondButtonSelected(true);
                                    MenuControl.setFirstButtonSelected(false);
                                    selectedOption = options.length + 1;
                                }
                            } else if (MenuControl.hasFirstButton()) {
                                if (MenuControl.hasFirstButton() && !MenuControl.isFirstButtonSelected()) {
                                    MenuControl.setFirstButtonSelected(true);
                                    MenuControl.setSecondButtonSelected(false);
                                    selectedOption = options.length;
                                }
                            } else {
                                selectedOption = options.length - 1;
                            }
                        } else {
                            selectedOption = options.length - 1;
                        }
                    } else if (selectedOption == options.length + 1) {
                        // Up from the second button goes to the first button, or straight to the
                        // last row when there is no first button.
                        if (MenuControl.isActive()) {
                            if (MenuControl.hasFirstButton()) {
                                if (!MenuControl.isFirstButtonSelected()) {
                                    MenuControl.setFirstButtonSelected(true);
                                    MenuControl.setSecondButtonSelected(false);
                                    selectedOption = options.length;
                                }
                            } else if (!MenuControl.hasFirstButton()) {
                                MenuControl.setSecondButtonSelected(false);
                                MenuControl.setFirstButtonSelected(false);
                                selectedOption = options.length - 1;
                            }
                        }
                    } else if (selectedOption == options.length) {
                        // Up from the first button returns to the last menu row.
                        MenuControl.setSecondButtonSelected(false);
                        MenuControl.setFirstButtonSelected(false);
                        selectedOption = options.length - 1;
                    } else {
                        MenuControl.setSecondButtonSelected(false);
                        MenuControl.setFirstButtonSelected(false);
                        selectedOption--;
                    }
                }
                break;

            case -2:
                // Down Button
                if (!gameStarted) {
                    // Down from the last row mirrors Up: first button, then second button, then
                    // row 0. With four options and both buttons, Down from 3 gives 4, then 5, then
                    // 0.
                    if (selectedOption == options.length - 1) {
                        if (MenuControl.isActive()) {
                            if (MenuControl.hasFirstButton()) {
                                if (!MenuControl.isFirstButtonSelected()) {
                                    MenuControl.setFirstButtonSelected(true);
                                    MenuControl.setSecondButtonSelected(false);
                                    selectedOption = options.length;
                                }
                            } else if (MenuControl.hasSecondButton()) {
                                if (MenuControl.hasSecondButton() && !MenuControl.isSecondButtonSelected()) {
                                    MenuControl.setSecondButtonSelected(true);
                                    MenuControl.setFirstButtonSelected(false);
                                    selectedOption = options.length + 1;
                                }
                            } else {
                                selectedOption = 0;
                            }
                        } else {
                            selectedOption = 0;
                        }
                    } else if (selectedOption == options.length + 1) {
                        // Down from the second button wraps to row 0.
                        MenuControl.setSecondButtonSelected(false);
                        MenuControl.setFirstButtonSelected(false);
                        selectedOption = 0;
                    } else if (selectedOption == (options.length)) {
                        if (MenuControl.isActive()) {
                            if (MenuControl.hasSecondButton()) {
                                if (!MenuControl.isSecondButtonSelected()) {
                                    MenuControl.setSecondButtonSelected(true);
                                    MenuControl.setFirstButtonSelected(false);
                                    selectedOption = options.length + 1;
                                }
                            } else if (!MenuControl.hasSecondButton()) {
                                MenuControl.setSecondButtonSelected(false);
                                MenuControl.setFirstButtonSelected(false);
                                selectedOption = 0;
                            }
                        }
                    } else {
                        MenuControl.setSecondButtonSelected(false);
                        MenuControl.setFirstButtonSelected(false);
                        selectedOption++;

                    }
                }
                break;

            case -5:
            case KEY_NUM5:
                // While the volume strip is visible, OK only hides it. SplashThread keeps counting
                // and still clears the silent warning when it reaches 3.
                if (showVolume) {
                    showVolume = false;
                }
                // Select current option of the screen.
                else if (!gameStarted && !MenuControl.isFirstButtonSelected()
                        && !MenuControl.isSecondButtonSelected()) {
                    final int selected = selectedOption;
                    // OK on a menu row does nothing while the silent warning is shown.
                    if (!silentWarning) {
                        System.out.println(".........................start ok key pressed   seletedOption............................" + selected);
                        // The active and inactive branches map indices the same way: 0 Play, 1
                        // volume strip, then the extra item if hasExtraItem, Buy App if
                        // hasBuyItem, About and Exit. With the extra item but no Buy App, 3 opens
                        // About and 4 exits. An index past the last entry matches no branch.
                        if (MenuControl.isActive()) {
                            if (!hasExtraItem) {
                                if (hasBuyItem) {
                                    System.out.println("...................Ok Keyy Pressed  1..........");
                                    if (selected == 0) {
                                        startGame();
                                    } else if (selected == 1) {
                                        toggleVolume();
                                    } else if (selected == 2) {
                                        midlet.buyApp();
                                    } else if (selected == 3) {
                                        midlet.showAbout();
                                    } else if (selected == 4) {
                                        VMidlet.exitApp();
                                    }
                                } else if (!hasBuyItem) {
                                    System.out.println("...................Ok Keyy Pressed  2..........");
                                    if (selected == 0) {
                                        startGame();
                                    } else if (selected == 1) {
                                        toggleVolume();
                                    } else if (selected == 2) {
                                        midlet.showAbout();
                                    } else if (selected == 3) {
                                        VMidlet.exitApp();
                                    }
                                }
                            } else if (hasExtraItem) {
                                if (hasBuyItem) {
                                    System.out.println("...................Ok Keyy Pressed  3..........");
                                    if (selected == 0) {
                                        startGame();
                                    } else if (selected == 1) {
                                        toggleVolume();
                                    } else if (selected == 2) {
                                        MenuControl.openExtraItem();
                                    } else if (selected == 3) {
                                        midlet.buyApp();
                                    } else if (selected == 4) {
                                        midlet.showAbout();
                                    } else if (selected == 5) {
                                        VMidlet.exitApp();
                                    }
                                } else if (!hasBuyItem) {
                                    System.out.println("...................Ok Keyy Pressed  4..........");
                                    if (selected == 0) {
                                        startGame();
                                    } else if (selected == 1) {
                                        toggleVolume();
                                    } else if (selected == 2) {
                                        MenuControl.openExtraItem();
                                    } else if (selected == 3) {
                                        midlet.showAbout();
                                    } else if (selected == 4) {
                                        VMidlet.exitApp();
                                    }
                                }
                            }
                        } else if (!MenuControl.isActive()) {
                            if (!hasExtraItem) {
                                if (hasBuyItem) {
                                    System.out.println("...................Ok Keyy Pressed  5..........");
                                    if (selected == 0) {
                                        startGame();
                                    } else if (selected == 1) {
                                        toggleVolume();
                                    } else if (selected == 2) {
                                        midlet.buyApp();
                                    } else if (selected == 3) {
                                        midlet.showAbout();
                                    } else if (selected == 4) {
                                        VMidlet.exitApp();
                                    }
                                } else if (!hasBuyItem) {
                                    System.out.println("...................Ok Keyy Pressed  6..........");
                                    if (selected == 0) {
                                        startGame();
                                    } else if (selected == 1) {
                                        toggleVolume();
                                    } else if (selected == 2) {
                                        midlet.showAbout();
                                    } else if (selected == 3) {
                                        VMidlet.exitApp();
                                    }
                                }
                            } else if (hasExtraItem) {
                                if (hasBuyItem) {
                                    System.out.println("...................Ok Keyy Pressed  7..........");
                                    if (selected == 0) {
                                        startGame();
                                    } else if (selected == 1) {
                                        toggleVolume();
                                    } else if (selected == 2) {
                                        MenuControl.openExtraItem();
                                    } else if (selected == 3) {
                                        midlet.buyApp();
                                    } else if (selected == 4) {
                                        midlet.showAbout();
                                    } else if (selected == 5) {
                                        VMidlet.exitApp();
                                    }
                                } else if (!hasBuyItem) {
                                    System.out.println("...................Ok Keyy Pressed  8..........");
                                    if (selected == 0) {
                                        startGame();
                                    } else if (selected == 1) {
                                        toggleVolume();
                                    } else if (selected == 2) {
                                        MenuControl.openExtraItem();
                                    } else if (selected == 3) {
                                        midlet.showAbout();
                                    } else if (selected == 4) {
                                        VMidlet.exitApp();
                                    }
                                }
                            }
                        }

                    }
                } else if (MenuControl.isFirstButtonSelected() || MenuControl.isSecondButtonSelected()) {
                    // OK on a selected MenuControl button activates it, in the menu or in the
                    // game; the second button is checked first.
                    if (MenuControl.isSecondButtonSelected()) {
                        MenuControl.activateSecondButton();
                    } else if (MenuControl.isFirstButtonSelected()) {
                        MenuControl.activateFirstButton();
                    }
                }

                break;

          case -3:
               // Left Button
                if (showVolume && soundLevel > 0) {
                  // Left and Right change the level only while the strip is visible, keep it
                  // within 0 to 10 and send each step to the player; Right from 5 gives 6.
                  soundLevel--;
                    player.setVolume(soundLevel);
               }
               break;

            case -4:
               // Right Button
                if (showVolume && soundLevel < 10) {
                    ++soundLevel;
                    player.setVolume(soundLevel);
               }
                break;

            default:
               //nothing to do.
                break;
        }
        // Repaints after every key so the change shows without waiting for the timer.
        refresh();
    }

    /**
     * Repaint Canvas.
     */

    public void refresh() {
        // repaint only queues a paint; serviceRepaints blocks the caller until that paint has run,
        // so both key handling and the timer thread return after the frame is drawn.
        repaint();
        serviceRepaints();
    } // End of method refresh

    /**
     * Starts the splash thread that hides the volume strip after a few seconds.
     */
    public void startSplashThread() {
        try {
            // Each call starts a separate thread, which ends once splashCounter reaches 3 or more.
            new Thread(new SplashThread(this)).start();
        } catch (Exception e) {
            System.out.println("Exception: Exception Found = " + e);
        }
    }
}
