package unnamed;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs a MIDlet of the suite in MicroEmulator's Headless mode, in this JVM, and drives it as a
 * user would: keys and commands.
 */
final class Emulator
{
    static File home;

    // Starts the MIDlet, with the emulator's file system under a home folder of its own that has
    // a root e:.
    static MIDlet start(String midletClass) throws Exception
    {
        // Home is made once per JVM and user.home points there, so later starts reuse it and files
        // on e: persist across tests.
        if (home == null)
        {
            home = Files.createTempDirectory("home").toFile();
            // Each folder under the file system folder becomes a root, which gives the e: root the
            // tests use.
            new File(home, ".microemulator/filesystem/e:").mkdirs();
            System.setProperty("user.home", home.getPath());
        }
        // The system class loader lets the tests share classes and statics with the MIDlet, such
        // as Keys.useNativeCommands.
        Headless.main(new String[] { "--usesystemclassloader", "--impl", "org.microemu.cldc.file.FileSystem", midletClass,
                "--propertiesjad", "target/classes/META-INF/MANIFEST.MF" });
        settle();
        return MIDletBridge.getCurrentMIDlet();
    }

    static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current()
    {
        return display().getCurrent();
    }

    // True once the MIDlet has ended and the emulator's launcher has taken its place.
    static boolean ended()
    {
        return MIDletBridge.getMIDletContext().isLauncher();
    }

    static void key(int keyCode) throws InterruptedException
    {
        // Presses and releases, as a user would.
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        settle();
    }

    // The command with this label on the screen shown now, or null.
    static Command findCommand(String label) throws Exception
    {
        // getCommands is not public on Displayable, so it is reached by reflection.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Vector commands = (Vector)getCommands.invoke(current());
        for (int i = 0; i < commands.size(); i++)
        {
            Command command = (Command)commands.elementAt(i);
            if (command.getLabel().equals(label)) return command;
        }
        return null;
    }

    // Chooses the command with this label on the screen shown now.
    static void command(String label) throws Exception
    {
        Command command = findCommand(label);
        // Fails with the screen shown now, rather than passing null on.
        if (command == null) throw new AssertionError("no command " + label + " on " + current());
        display().commandAction(command, current());
        settle();
    }

    // Waits until the events queued so far, and those they queue in turn, have been handled.
    static void settle() throws InterruptedException
    {
        // Each callSerially runs after the events queued before it; three rounds reach three
        // levels of events queued by handlers. Each wait is capped at 10 seconds, and a timeout is
        // not reported.
        for (int i = 0; i < 3; i++)
        {
            CountDownLatch done = new CountDownLatch(1);
            display().getDisplay().callSerially(done::countDown);
            done.await(10, TimeUnit.SECONDS);
        }
    }
}
