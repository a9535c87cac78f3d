import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Runs the real GameMIDlet in MicroEmulator's headless mode and presses its keys as a user does.
 */
public class Phone
{
    static
    {
        // The file record store goes under target/, not the user's home.
        System.setProperty ("user.home", "target");
    }

    public GameMIDlet midlet;
    public GameScreen screen;

    /** Starts the MIDlet as the phone does and waits until the splash hands over to the menu. */
    public static Phone start (String... rms) throws Exception
    {
        // A phone starts each MIDlet in a fresh VM; here the classes stay loaded between starts.
        GameScreen.m_Dispelm = null;
        // An earlier start's MIDlet may still be registered; waiting for a different one keeps the
        // old one from being taken.
        final Object before = MIDletBridge.getCurrentMIDlet();
        // The record store options go first, followed by the loader flag and finally the MIDlet
        // class name.
        final String[] args = new String[rms.length + 2];
        System.arraycopy (rms, 0, args, 0, rms.length);
        // With the system class loader the MIDlet runs on the test's own classes, so the casts and
        // the static field reset reach it.
        args[rms.length] = "--usesystemclassloader";
        args[rms.length + 1] = "GameMIDlet";
        Thread thread = new Thread (() -> Headless.main (args));
        // A daemon thread does not keep the JVM alive once the tests end.
        thread.setDaemon (true);
        thread.start();
        final Phone phone = new Phone();
        waitFor ("the main menu", () -> {
            Object m = MIDletBridge.getCurrentMIDlet();
            if (m == before || !(m instanceof GameMIDlet) || ((GameMIDlet) m).display == null)
            {
                return false;
            }
            phone.midlet = (GameMIDlet) m;
            // The splash has handed over once the current Displayable is the GameScreen.
            return phone.midlet.display.getCurrent() instanceof GameScreen;
        });
        phone.screen = (GameScreen) phone.midlet.display.getCurrent();
        // One frame is drawn so a test sees the first menu and its soft keys.
        phone.paint();
        return phone;
    }

    public static void waitFor (String what, BooleanSupplier condition) throws InterruptedException
    {
        // Polls every 20 ms for up to 30 s; fail throws, so a condition that never holds ends the
        // test.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
            {
                fail ("timed out waiting for " + what);
            }
            Thread.sleep (20);
        }
    }

    /** Paints frame after frame, as the phone shows the game, until the condition holds. */
    public void playUntil (String what, BooleanSupplier condition) throws InterruptedException
    {
        waitFor (what, () -> {
            // Each poll draws a frame before the condition is checked.
            paint();
            return condition.getAsBoolean();
        });
    }

    /** Stops the game's frame timer so it cannot step the next test's sprites. */
    public void stop()
    {
        if (screen.m_timer != null)
        {
            screen.m_timer.cancel();
        }
    }

    public void paint()
    {
        screen.repaint();
        screen.serviceRepaints();
    }

    /** Runs a user's action on the phone's event thread, where paints and key events take turns. */
    public void act (Runnable action) throws InterruptedException
    {
        CountDownLatch done = new CountDownLatch (1);
        // callSerially queues the action behind pending paints and key events on the event thread.
        midlet.display.callSerially (() -> {
            try
            {
                action.run();
            }
            finally
            {
                // The countdown sits in finally so a throwing action does not hold the test for
                // the full 30 s.
                done.countDown();
            }
        });
        if (!done.await (30, TimeUnit.SECONDS))
        {
            fail ("the event thread did not run the action");
        }
        // A paint after the action lets the screen show its result, including changed soft keys.
        paint();
    }

    public void command (Command c) throws InterruptedException
    {
        act (() -> midlet.commandAction (c, screen));
    }

    public void key (int code) throws InterruptedException
    {
        act (() -> screen.keyPressed (code));
    }

    public void arrow (int action) throws InterruptedException
    {
        // getKeyCode maps the game action to this device's key, so tests do not depend on the
        // keypad layout.
        key (screen.getKeyCode (action));
    }

    /** OK on the main menu option that is the given number of DOWN presses below NEW GAME. */
    public void open (int downs) throws InterruptedException
    {
        for (int i = 0; i < downs; i++)
        {
            arrow (Canvas.DOWN);
        }
        command (midlet.okCommand);
    }

    /** NEW GAME, the first side and difficulty, level 1. */
    public void startLevel1() throws InterruptedException
    {
        open (0);
        command (midlet.okCommand);
        command (midlet.startCommand);
    }

    /** Waits, frame by frame, until the left-back enemy stands in its shooting pose. */
    public void awaitLeftBack() throws InterruptedException
    {
        // waitFor draws no frames, so the game's own timer must bring the enemy out; pose 2 is its
        // shooting pose.
        waitFor ("the left-back enemy", () -> !screen.m_objEnemyLB.dead && screen.m_objEnemyLB.pose == 2);
    }

    /** The labels of the soft keys the screen offers now. */
    public String softKeys() throws Exception
    {
        // getCommands is not public on Displayable, so it is reached by reflection; labels join in
        // the order the list holds them.
        Method m = Displayable.class.getDeclaredMethod ("getCommands");
        m.setAccessible (true);
        StringBuilder labels = new StringBuilder();
        for (Object c : (Vector) m.invoke (screen))
        {
            labels.append (labels.length() == 0 ? "" : " ").append (((Command) c).getLabel());
        }
        return labels.toString();
    }
}
