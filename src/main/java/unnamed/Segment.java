package unnamed;

/**
 * One piece of an entry's data.
 */
public final class Segment
{
    public final byte[] data;

    public Segment(byte[] data)
    {
        // The array is kept as given; writeTo writes its length, then its bytes.
        this.data = data;
    }
}
