package unnamed;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.IOException;

/**
 * An entry of a RecordCache: its key, and its data as rows of segments with the time they were
 * set.
 */
public class CacheEntry
{
    public final RecordKey key;
    public Segment[][] segments;
    /**
     * Zero means stale; setSegments with time 0 leaves the entry stale.
     */
    private long time;

    public CacheEntry(int id)
    {
        this(new RecordKey(id));
    }
    public CacheEntry(RecordKey key)
    {
        this.key = key;
    }
    // An entry is stale until segments have been set on it.
    public boolean isStale()
    {
        return time == 0;
    }
    public void setSegments(long time, Segment[][] segments)
    {
        this.time = time;
        this.segments = segments;
    }
    // Layout: time, row count, then each row as its segment count and each segment as length and
    // bytes.
    public void writeTo(DataOutput out) throws IOException
    {
        out.writeLong(time);
        out.writeInt(segments.length);
        for (int i = 0; i < segments.length; i++)
        {
            out.writeInt(segments[i].length);
            for (int j = 0; j < segments[i].length; j++)
            {
                // segments must be set before writing; each segment is written as its length and
                // then its bytes.
                out.writeInt(segments[i][j].data.length);
                out.write(segments[i][j].data);
            }
        }
    }
    public void readFrom(DataInputStream in) throws IOException
    {
        long time = in.readLong();
        // Counts are read in the order writeTo wrote them; a negative count throws
        // NegativeArraySizeException.
        Segment[][] segments = new Segment[in.readInt()][];
        for (int i = 0; i < segments.length; i++)
        {
            segments[i] = new Segment[in.readInt()];
            for (int j = 0; j < segments[i].length; j++)
            {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                segments[i][j] = new Segment(data);
            }
        }
        // Fields change only after the whole entry has been read, so a read that fails leaves the
        // entry as it was.
        setSegments(time, segments);
    }
    /**
     * Only the count and each key's id are written; a key holds no other data.
     */
    protected final void writeKeys(RecordKey[] keys, DataOutput out) throws IOException
    {
        out.writeInt(keys.length);
        for (int i = 0; i < keys.length; i++)
        {
            out.writeInt(keys[i].id);
        }
    }
}
