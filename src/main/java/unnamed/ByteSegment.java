/*
 * Writes a span of a byte array into a bit sink as 8-bit values, with 5-bit marker and length
 * headers in front, and prints itself as an inclusive index range.
 */
package unnamed;

public final class ByteSegment extends EncoderChain {
    public final int length;
    public final int start;

    public ByteSegment(EncoderChain encoderChain, int i, int i2) {
        super(encoderChain);
        this.start = i;
        this.length = i2;
    }

    @Override
    public final void encode(OutputSink bitOutput, byte[] bArr) {
        int i = 0;
        while (i < this.length) {
            // A 5-bit marker plus length header precedes the first byte and, for short segments, byte 31
            if (i == 0 || (i == 31 && this.length <= 62)) {
                bitOutput.appendBits(31, 5);
                int i2 = this.length;
                // Segments over 62 bytes get a single 16-bit field holding length minus 31, so 100
                // bytes writes 69. Shorter segments split the count across two 5-bit fields: 40
                // bytes writes 31 at byte 0 and 9 at byte 31. A 20-byte segment gets one header,
                // which writes 20.
                if (i2 > 62) {
                    bitOutput.appendBits(i2 - 31, 16);
                } else if (i == 0) {
                    bitOutput.appendBits(Math.min(i2, 31), 5);
                } else {
                    bitOutput.appendBits(i2 - 31, 5);
                }
            }
            bitOutput.appendBits(bArr[this.start + i], 8);
            i++;
        }
    }

    @Override
    public final String toString() {
        // Start 4 with length 3 prints <4::6>.
        return "<" + this.start + "::" + ((this.start + this.length) - 1) + '>';
    }
}
