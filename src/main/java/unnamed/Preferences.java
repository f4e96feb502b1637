package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The suite's settings, kept in a record store: whether soft keys come as native Commands.
 */
public final class Preferences
{
    private static final String STORE = "Preferences";

    /**
     * With save false the settings are read into Keys; with no store yet the canvas stays in
     * full-screen mode. With save true the current values are written.
     */
    public Preferences(boolean save)
    {
        try
        {
            // Reading never creates the store, so a first start lands in the catch.
            RecordStore rs = RecordStore.openRecordStore(STORE, save);
            try
            {
                if (save)
                {
                    byte[] data = { (byte)(Keys.useNativeCommands ? 1 : 0) };
                    // The setting always lives in record 1, the first id a new store hands out.
                    if (rs.getNumRecords() == 0)
                    {
                        rs.addRecord(data, 0, data.length);
                    }
                    else
                    {
                        rs.setRecord(1, data, 0, data.length);
                    }
                }
                else
                {
                    // Any first byte other than 1 reads as full-screen mode.
                    Keys.useNativeCommands = rs.getRecord(1)[0] == 1;
                }
            }
            finally
            {
                // Closed on every path, even when a read or write fails.
                rs.closeRecordStore();
            }
        }
        catch (RecordStoreException e)
        {
            // A failed save leaves the value in memory as it was.
            if (!save)
            {
                Keys.useNativeCommands = false;
            }
        }
    }
}
