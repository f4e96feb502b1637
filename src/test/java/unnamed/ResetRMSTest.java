/*
 * Creates two record stores, sends the Reset command, and expects every store deleted and the
 * application ended.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ResetRMSTest
{
    @Test
    public void resetDeletesEveryStoreAndEnds() throws Exception
    {
        Emulator.start("unnamed.ResetRMS");
        RecordStore.openRecordStore("a", true).closeRecordStore();
        RecordStore.openRecordStore("b", true).closeRecordStore();
        Emulator.command("Reset");
        // Null, not an empty array, means no stores remain.
        assertNull(RecordStore.listRecordStores());
        assertTrue(Emulator.ended());
    }
}
