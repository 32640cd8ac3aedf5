/*
 * Fixed-size byte buffer with a write position that starts at zero.
 */
package unnamed;

public final class ByteSink {
    public final byte[] data;
    public int position;

    public ByteSink(int capacity) {
        this.data = new byte[capacity];
        this.position = 0;
    }
}
