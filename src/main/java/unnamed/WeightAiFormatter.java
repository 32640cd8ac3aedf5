/*
 * Uses a threshold of 10000 on the weight number. Below it, the AI is (3202) and the value is used
 * as it is; from 10000 up, the AI is (3203) and 10000 is subtracted, so 12345 gives (3203) with
 * 2345.
 */
package unnamed;

/**
 * This class is used to decode AI (3202) and (3203)
 */
public final class WeightAiFormatter extends Ai01Decoder {

    public WeightAiFormatter(OutputSink information) {
        super(information);
    }

    @Override
    public final void appendDataValue(int digitData, StringBuilder buf) {
        if (digitData < 10000) {
            buf.append("(3202)");
        } else {
            buf.append("(3203)");
        }
    }

    @Override
    public final int decodeValue(int digitValue) {
        return digitValue < 10000 ? digitValue : digitValue - 10000;
    }
}
