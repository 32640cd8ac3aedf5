/*
 * Base class for a linked chain of encoders. Each link writes a byte array to a sink and keeps a
 * reference to the next link.
 */
package unnamed;

public abstract class EncoderChain {

    public static final BinaryStringNode emptyChunk = new BinaryStringNode(null, 0, 0);
    public final EncoderChain next;

    public EncoderChain(EncoderChain next) {
        this.next = next;
    }

    public abstract void encode(OutputSink sink, byte[] value);
}
