/*
 * Tests the backup program, whose first screen is a form with the file path as its first item. A
 * backup writes the record stores to that file and a restore rebuilds them from it; a successful
 * run of either ends the program. The tests cover a round trip that keeps record ids, a file read
 * from a pipe in two parts, a file lacking the stamp, and a path under a root that does not exist.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class RMSBackupTest
{
    private static final String BACKUP = "Ta\u0323o sao l\u01b0u";
    private static final String RESTORE = "Kh\u00f4i phu\u0323c";

    private static TextField startWithPath() throws Exception
    {
        Emulator.start("unnamed.RMSBackup");
        return (TextField)((Form)Emulator.current()).get(0);
    }

    private static RecordStore store(String name, String... records) throws Exception
    {
        RecordStore rs = RecordStore.openRecordStore(name, true);
        for (String record : records)
        {
            // Records are plain ASCII here, so the character count equals the byte count.
            rs.addRecord(record.getBytes(), 0, record.length());
        }
        return rs;
    }

    @Test
    public void backupThenRestoreBringsTheStoresBack() throws Exception
    {
        assertEquals("/e:/Unnamed.gt", startWithPath().getString());
        RecordStore a = store("a", "one", "two", "three");
        // Deleting record 2 leaves a gap that the restore must keep: ids 1 and 3, no 2, and next
        // id 4.
        a.deleteRecord(2);
        a.closeRecordStore();
        store("b", "only").closeRecordStore();
        Emulator.command(BACKUP);
        assertTrue(Emulator.ended());
        // Both stores are removed so that only the restore can bring them back.
        RecordStore.deleteRecordStore("a");
        RecordStore.deleteRecordStore("b");

        startWithPath();
        Emulator.command(RESTORE);
        assertTrue(Emulator.ended());
        a = RecordStore.openRecordStore("a", false);
        assertEquals("one", new String(a.getRecord(1)));
        assertEquals("three", new String(a.getRecord(3)));
        assertEquals(4, a.getNextRecordID());
        try
        {
            a.getRecord(2);
            fail("deleted record came back");
        }
        catch (InvalidRecordIDException expected)
        {
        }
        assertEquals("only", new String(RecordStore.openRecordStore("b", false).getRecord(1)));
    }

    @Test
    public void restoreReadsARecordThatArrivesInChunks() throws Exception
    {
        startWithPath();
        String big = new String(new char[2000]).replace('\0', 'x');
        store("big", big).closeRecordStore();
        Emulator.command(BACKUP);
        File e = new File(Emulator.home, ".microemulator/filesystem/e:");
        byte[] backup = Files.readAllBytes(new File(e, "Unnamed.gt").toPath());
        // Read as ISO-8859-1, each byte is one character, so the index is a byte offset: if the
        // record starts at byte k, the split is k + 1000, halfway through its 2000 bytes.
        int split = new String(backup, "ISO-8859-1").indexOf(big) + 1000;
        // A named pipe hands the reader only what its writer has put in so far.
        new ProcessBuilder("mkfifo", new File(e, "pipe.gt").getPath()).start().waitFor();
        Thread writer = new Thread(() -> {
            try (FileOutputStream out = new FileOutputStream(new File(e, "pipe.gt")))
            {
                out.write(backup, 0, split);
                out.flush();
                // The pause lets the reader take the first part and wait for the rest.
                Thread.sleep(300);
                out.write(backup, split, backup.length - split);
            }
            catch (Exception ignored)
            {
            }
        });
        // A daemon writer cannot keep the JVM running if it stays blocked.
        writer.setDaemon(true);
        writer.start();
        startWithPath().setString("/e:/pipe.gt");
        Emulator.command(RESTORE);
        assertTrue(Emulator.ended());
        assertEquals(big, new String(RecordStore.openRecordStore("big", false).getRecord(1)));
    }

    @Test
    public void fileWithoutTheStampRestoresNothing() throws Exception
    {
        startWithPath().setString("/e:/other.gt");
        DataOutputStream out = new DataOutputStream(new FileOutputStream(
                new File(Emulator.home, ".microemulator/filesystem/e:/other.gt")));
        // Ints and a string, without the stamp a backup carries.
        out.writeInt(0);
        out.writeInt(1);
        out.writeUTF("x");
        out.writeInt(1);
        out.close();
        Emulator.command(RESTORE);
        assertTrue(Emulator.ended());
        // A null list means no record store exists.
        assertNull(RecordStore.listRecordStores());
    }

    @Test
    public void pathUnderAMissingRootShowsTheException() throws Exception
    {
        // Only root e: was made under the emulator's home, so z: is missing.
        startWithPath().setString("/z:/x.gt");
        Emulator.command(BACKUP);
        assertEquals("Exception:", ((Alert)Emulator.current()).getTitle());
        assertFalse(Emulator.ended());
    }
}
