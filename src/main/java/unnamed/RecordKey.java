package unnamed;

/**
 * Names an entry of a RecordCache. Keys with the same id are equal.
 */
public final class RecordKey
{
    public final int id;

    public RecordKey(int id)
    {
        this.id = id;
    }
    public boolean equals(Object other)
    {
        return other instanceof RecordKey && ((RecordKey)other).id == id;
    }
    public int hashCode()
    {
        // The id itself is the hash, consistent with equals comparing ids only.
        return id;
    }
}
