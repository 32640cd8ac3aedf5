/*
 * Holds a byte array with an offset and length. The array reference is stored as given, so its
 * contents can still change.
 */
package unnamed;

public final class ByteSlice {
    public final byte[] data;
    public final int offset;
    public final int length;

    public ByteSlice(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
