/*
 * A BinaryBody subclass whose toBytes decodes a fixed literal rather than reading the constructor
 * bytes.
 */
package unnamed;

public final class EmptyBinaryBody extends BinaryBody {

    public EmptyBinaryBody(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final byte[] toBytes() {
        return ByteCodec.decode("");
    }
}
