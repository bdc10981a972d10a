package app;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.media.control.VolumeControl;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts VMidlet in MicroEmulator's headless phone and sends it keys as the phone does.
 */
final class Phone {

    /** All that the app and the phone printed since the first start. */
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    private Phone() {
    }

    /**
     * Starts the MIDlet with the project's JAD and, if given, more JAD lines.
     * @return the menu canvas, once it shows
     */
    static MenuCanvas start(final String... jadLines) throws IOException {
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        File jad = File.createTempFile("app", ".jad");
        jad.deleteOnExit();
        try (FileWriter w = new FileWriter(jad)) {
            w.write(new String(java.nio.file.Files.readAllBytes(new File("app.jad").toPath()), "UTF-8"));
            for (String line : jadLines) {
                w.write(line + "\n");
            }
        }
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
            "--propertiesjad", jad.getPath(), "app.VMidlet"});
        waitFor(() -> current() instanceof MenuCanvas);
        return (MenuCanvas) current();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return MIDletBridge.getMIDletAccess() == null || display() == null ? null : display().getCurrent();
    }

    /** Presses and releases a key, and waits until the phone has handled it. */
    static void key(final int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        settle();
    }

    /**
     * Waits until the phone's events so far are handled, twice: a screen set by an event shows
     * one event later.
     */
    static void settle() throws InterruptedException {
        for (int round = 0; round < 2; round++) {
            final CountDownLatch done = new CountDownLatch(1);
            display().getDisplay().callSerially(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }

    /** Gives the current screen's command with this label, as a soft key does. */
    static void command(final String label) throws InterruptedException {
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            if (((CommandUI) ui).getCommand().getLabel().equals(label)) {
                display().commandAction(((CommandUI) ui).getCommand(), current());
                settle();
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    /** Paints the canvas and gives the colour at (x, y). */
    static int pixel(final MenuCanvas canvas, final int x, final int y) {
        Image image = Image.createImage(MenuCanvas.screenWidth, MenuCanvas.screenHeight);
        canvas.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * Wraps the canvas's media player so that the levels given to its VolumeControl are kept:
     * MicroEmulator's VolumeControl takes them but reports none.
     */
    static List<Integer> recordVolume(final MenuCanvas canvas) {
        final List<Integer> levels = new Vector<>();
        final javax.microedition.media.Player real = canvas.player.mediaPlayer;
        final Object control = Proxy.newProxyInstance(Phone.class.getClassLoader(),
            new Class<?>[] {VolumeControl.class}, (proxy, method, args) -> {
                levels.add((Integer) args[0]);
                return args[0];
            });
        canvas.player.mediaPlayer = (javax.microedition.media.Player) Proxy.newProxyInstance(
            Phone.class.getClassLoader(), new Class<?>[] {javax.microedition.media.Player.class},
            (proxy, method, args) -> {
                if (method.getName().equals("getControl") && "VolumeControl".equals(args[0])) {
                    return control;
                }
                try {
                    return method.invoke(real, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            });
        return levels;
    }

    static void waitFor(final BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String printed() {
        synchronized (OUT) {
            return OUT.toString();
        }
    }

    /** Reads a private field, such as MenuCanvas's selectedOption. */
    @SuppressWarnings("unchecked")
    static <T> T field(final Object owner, final String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Copies what is printed into OUT. */
    private static final class Tee extends PrintStream {
        Tee(final OutputStream original) {
            super(new OutputStream() {
                public void write(final int b) throws IOException {
                    synchronized (OUT) {
                        OUT.write(b);
                    }
                    original.write(b);
                }
            }, true);
        }
    }
}
