package unnamed;

/**
 * Encoder node that writes value as a width-bit field.
 */
public final class BinaryStringNode extends EncoderChain {
    public final short value;
    public final short width;

    public BinaryStringNode(EncoderChain encoderChain, int i, int i2) {
        super(encoderChain);
        this.value = (short) i;
        this.width = (short) i2;
    }

    @Override // unnamed.EncoderChain
    public void encode(OutputSink outputSink, byte[] bArr) {
        outputSink.appendBits(this.value, this.width);
    }

    public String toString() {
        String bin;
        // The extra high bit keeps leading zeros; it is cut off again by substring(1)
        bin = Integer.toBinaryString(this.value & ((1 << this.width) - 1) | (1 << this.width));
        return "<" + bin.substring(1) + ">";
    }
}
