package unnamed;

/**
 * A view of length bytes from offset in data; bounds are not checked here.
 */
public final class ByteSlice {
    public final byte[] data;
    public final int offset;
    public final int length;

    public ByteSlice(byte[] bArr, int i, int i2) {
        this.data = bArr;
        this.offset = i;
        this.length = i2;
    }
}
