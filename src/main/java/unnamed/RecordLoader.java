/*
 * A CacheEntry that gathers other cache entries, writes only their keys, and turns loaded bytes
 * into entries for a RecordCache. loadRecord takes the entry pending for the key, or a new one
 * when none is pending or the pending one is stale. It fills that entry from the bytes, then moves
 * it from the cache's pending table to its loaded table.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Vector;

/**
 * LOADS RECORD DATA AND BUFFERS IT IN A CACHE
 */
public final class RecordLoader extends CacheEntry{
    public final boolean isPersistent() {
        return true;
    }

    public final boolean isCacheable() {
        return true;
    }

    private final RecordCache cache;
    private final Vector records;
    public RecordLoader(RecordCache cache)
    {
        super(26);
        this.cache = cache;
        this.records = new Vector();
    }

    public final void onSizeHint(int i)
    {
    }

    public final void setPriority(int i)
    {
    }

    public final void addRecord(CacheEntry record)
    {
        this.records.addElement(record);
    }

    public final void writeTo(DataOutput stream)
            throws IOException
    {
        RecordKey[] keys = new RecordKey[this.records.size()];
        for (int i = 0; i < this.records.size(); i++) {
            // Only each record's key is written, in the order the records were added.
            keys[i] = ((CacheEntry)this.records.elementAt(i)).key;
        }
        writeKeys(keys, stream);
    }

    public final boolean loadRecord(int i, RecordKey loadFromKey, byte[] loadFromData)
            throws IOException
    {
        CacheEntry record = (CacheEntry)RecordCache.pendingEntries(cache).get(loadFromKey);
        if (record == null) {
            record = new CacheEntry(loadFromKey);
        } else if (record.isStale()) {
            record = new CacheEntry(loadFromKey);
        }

        // Empty data is not parsed; it gives an entry stamped with the current time and no
        // segments.
        if (loadFromData.length != 0) {
            record.readFrom(new DataInputStream(new ByteArrayInputStream(loadFromData)));
        } else {
            record.setSegments(System.currentTimeMillis(), new Segment[0][]);
        }
        // The put and the remove run together under this loader's lock, as seen by other code that
        // locks the same loader.
        synchronized (this) {
            RecordCache.loadedEntries(cache).put(loadFromKey, record);
            RecordCache.pendingEntries(cache).remove(loadFromKey);
        }
        return false;
    }
}
