/*
 * Pairs an integer tag with a byte array; both are fixed at construction.
 */
package unnamed;

public final class TaggedBytes {
    public final byte[] data;
    public final int tag;

    public TaggedBytes(int tag, byte[] data) {
        this.tag = tag;
        this.data = data;
    }
}
