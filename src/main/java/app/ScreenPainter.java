package app;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the game screen on the menu canvas and handles its keys. The canvas hands it every key,
 * on the menu as well.
 */
final class ScreenPainter {

    /** Canvas that shows the game screen. */
    private MenuCanvas canvas;
    /** Set by hideNotify; cleared when OK starts the music again. */
    boolean paused;
    /** Set while a SoundTask is starting the music. */
    private boolean starting;
    /** Shown while the music plays. */
    private Image playImage;
    /** Shown while it doesn't. */
    private Image stopImage;

    /**
     * ScreenPainter constructor.
     * @param canvas MenuCanvas object
     */
    ScreenPainter(final MenuCanvas canvas) {
        this.canvas = canvas;
        try {
            playImage = Image.createImage("/play.png");
            stopImage = Image.createImage("/stop.png");
        } catch (IOException ioe) {
            System.out.println("Exception in ScreenPainter = " + ioe);
        }
    }

    /**
     * Draws the play or the stop image, and "Paused" while the game is paused.
     * @param g Graphics object to be painted
     */
    void draw(final Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, MenuCanvas.screenWidth, MenuCanvas.screenHeight);
        g.drawImage(canvas.soundOn ? playImage : stopImage, MenuCanvas.screenWidth / 2,
                MenuCanvas.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        if (paused) {
            g.setColor(0x00FFFFFF);
            g.drawString("Paused", MenuCanvas.screenWidth / 2, 40, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * Handles the game's keys: OK stops or starts the music, Left and Right show the volume
     * strip, the right soft key goes back to the menu with the music going on.
     * @param keyCode int
     */
    void keyPressed(final int keyCode) {
        if (!canvas.gameStarted) {
            return;
        }
        switch (keyCode) {
            case -5:
            case Canvas.KEY_NUM5:
                if (canvas.soundOn) {
                    try {
                        Player.stop(canvas.player.mediaPlayer);
                    } catch (Exception e) {
                        System.out.println("Exception in stopSound = " + e);
                    }
                    canvas.soundOn = false;
                } else if (!starting) {
                    starting = true;
                    paused = false;
                    new Thread(new SoundTask(this, canvas.soundLevel)).start();
                }
                break;

            case -3:
            case -4:
                // The canvas then changes the level, as the strip shows.
                if (!canvas.showVolume) {
                    canvas.toggleVolume();
                }
                break;

            case -7:
                canvas.gameStarted = false;
                break;

            default:
                break;
        }
    }

    /**
     * Nothing to do on release.
     * @param keyCode int
     */
    void keyReleased(final int keyCode) {
    }

    /**
     * Plays the canvas's player from the beginning, looping.
     * @param painter painter of the game
     * @param volume level 0 to 10
     */
    static void playSound(final ScreenPainter painter, final int volume) {
        try {
            final Player player = painter.canvas.player;
            player.play(player.mediaPlayer, -1);
            player.setVolume(volume);
            painter.canvas.soundOn = true;
        } catch (Exception e) {
            System.out.println("Exception in playSound  = " + e);
        }
    }

    /**
     * @param painter painter of the game
     * @param value whether a start is under way
     */
    static void setStarting(final ScreenPainter painter, final boolean value) {
        painter.starting = value;
    }
}
