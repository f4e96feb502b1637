package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A cache of entries kept in a record store. Record 1 holds the keys of the stored entries, in the
 * order they were first stored; the entry of the n-th key (from 0) is record n + 2.
 */
public final class RecordCache
{
    private final String storeName;
    // Entries stored but not yet read back in, and entries ready to be got.
    private final Hashtable pending = new Hashtable();
    private final Hashtable loaded = new Hashtable();
    /**
     * Maps each stored key to its record id, from 2 up.
     */
    private final Hashtable recordIds = new Hashtable();
    private final RecordLoader loader = new RecordLoader(this);

    public RecordCache(String storeName) throws RecordStoreException, IOException
    {
        this.storeName = storeName;
        RecordStore rs = RecordStore.openRecordStore(storeName, true);
        try
        {
            // An empty store has no key list yet; the first call to store creates it.
            if (rs.getNumRecords() > 0)
            {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                int count = in.readInt();
                for (int i = 0; i < count; i++)
                {
                    CacheEntry entry = new CacheEntry(in.readInt());
                    loader.addRecord(entry);
                    // The n-th key's entry is record n + 2; e.g. the first key is at 2 and the
                    // third at 4.
                    recordIds.put(entry.key, new Integer(i + 2));
                }
            }
        }
        finally
        {
            rs.closeRecordStore();
        }
    }
    static Hashtable pendingEntries(RecordCache cache)
    {
        return cache.pending;
    }
    static Hashtable loadedEntries(RecordCache cache)
    {
        return cache.loaded;
    }
    // Writes the entry to its record, then reads it back in, so that get returns it.
    public synchronized void store(CacheEntry entry) throws RecordStoreException, IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        entry.writeTo(new DataOutputStream(bytes));
        byte[] data = bytes.toByteArray();
        RecordStore rs = RecordStore.openRecordStore(storeName, true);
        try
        {
            // A key stored before overwrites its own record in place, and the key list stays
            // unchanged.
            Integer id = (Integer)recordIds.get(entry.key);
            if (id != null)
            {
                rs.setRecord(id.intValue(), data, 0, data.length);
            }
            else
            {
                // Record 1 is kept for the key list, so an empty placeholder is added first and
                // the entry gets id 2 or later.
                if (rs.getNumRecords() == 0)
                {
                    rs.addRecord(null, 0, 0);
                }
                // New entries are appended, keeping id equal to the key's index in the list plus
                // 2.
                id = new Integer(rs.addRecord(data, 0, data.length));
                recordIds.put(entry.key, id);
                loader.addRecord(entry);
                // The buffer is reused to rewrite the whole key list into record 1 each time a key
                // is added.
                bytes.reset();
                loader.writeTo(new DataOutputStream(bytes));
                rs.setRecord(1, bytes.toByteArray(), 0, bytes.size());
            }
            // Queued as pending, then read back from the very bytes just written.
            pending.put(entry.key, entry);
            loader.loadRecord(id.intValue(), entry.key, data);
        }
        finally
        {
            rs.closeRecordStore();
        }
    }
    // A key that was never stored gets an entry with no segments.
    public synchronized CacheEntry get(RecordKey key) throws RecordStoreException, IOException
    {
        // Only loaded entries are returned straight away; any other key is loaded first.
        CacheEntry entry = (CacheEntry)loaded.get(key);
        if (entry == null)
        {
            Integer id = (Integer)recordIds.get(key);
            // A key never stored loads from empty data under id 0, which no record has.
            byte[] data = new byte[0];
            if (id != null)
            {
                // Opened without create, since a key in recordIds means the store already exists.
                RecordStore rs = RecordStore.openRecordStore(storeName, false);
                try
                {
                    data = rs.getRecord(id.intValue());
                }
                finally
                {
                    rs.closeRecordStore();
                }
            }
            loader.loadRecord(id == null ? 0 : id.intValue(), key, data);
            // Looked up again after loading; this is null if loading put nothing in loaded.
            entry = (CacheEntry)loaded.get(key);
        }
        return entry;
    }
}
