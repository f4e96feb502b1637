/*
 * Writes cache entries through one RecordCache, then opens a second instance under the same name
 * to check that each key returns its latest entry, read back from the record store, and that an
 * unknown key yields an empty entry that is not stale.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class RecordCacheTest
{
    private static CacheEntry entry(int id, String... rows)
    {
        Segment[][] segments = new Segment[rows.length][];
        for (int i = 0; i < rows.length; i++)
        {
            segments[i] = new Segment[] { new Segment(rows[i].getBytes()) };
        }
        CacheEntry entry = new CacheEntry(new RecordKey(id));
        entry.setSegments(System.currentTimeMillis(), segments);
        return entry;
    }

    private static String text(CacheEntry entry)
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < entry.segments.length; i++)
        {
            // Joins the first segment of each row with a trailing bar, so entry(5, "a", "bc")
            // reads back as "a|bc|".
            text.append(new String(entry.segments[i][0].data)).append('|');
        }
        return text.toString();
    }

    @Test
    public void storedEntriesComeBackFromTheStore() throws Exception
    {
        Emulator.start("unnamed.ResetRMS");
        RecordCache cache = new RecordCache("cache");
        cache.store(entry(5, "a", "bc"));
        cache.store(entry(7, "d"));
        // Replaces key 5's two-row entry.
        cache.store(entry(5, "e"));

        RecordCache again = new RecordCache("cache");
        assertEquals("e|", text(again.get(new RecordKey(5))));
        assertEquals("d|", text(again.get(new RecordKey(7))));
        assertFalse(again.get(new RecordKey(7)).isStale());

        CacheEntry never = again.get(new RecordKey(9));
        assertEquals(0, never.segments.length);
        assertFalse(never.isStale());
    }
}
