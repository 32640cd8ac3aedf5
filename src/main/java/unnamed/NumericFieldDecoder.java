/*
 * Base for expanded-field decoders that append one zero-padded numeric value. appendPaddedValue
 * passes the result of a.c first to appendDataValue, then to decodeValue, and appends the decoded
 * number.
 */
package unnamed;

public abstract class NumericFieldDecoder extends ExpandedFieldDecoder {
    public NumericFieldDecoder(OutputSink outputSink) {
        super(outputSink);
    }

    public abstract void appendDataValue(int i, StringBuilder sb);

    public abstract int decodeValue(int i);

    public final void appendPaddedValue(StringBuilder sb, int i, int i2) {
        int c = com.google.zxing.oned.rss.expanded.decoders.a.c(i, i2, generalDecoder.a);
        appendDataValue(c, sb);
        int iDecodeValue = decodeValue(c);
        int i3 = 100000;
        // Left-pads the value with zeros up to six digits.
        for (int i4 = 0; i4 < 5; i4++) {
            if (iDecodeValue / i3 == 0) {
                sb.append('0');
            }
            i3 /= 10;
        }
        sb.append(iDecodeValue);
    }
}
