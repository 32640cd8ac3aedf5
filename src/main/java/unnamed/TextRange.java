/*
 * Immutable holder of start, end and offset positions plus their units; the constructor takes them
 * in the order start, end, offset, units.
 */
package unnamed;

import com.airbnb.lottie.model.content.TextRangeUnits;

public final class TextRange {
    public final TextPosition start;
    public final TextRangeUnits units;
    public final TextPosition offset;
    public final TextPosition end;

    public TextRange(TextPosition start, TextPosition end, TextPosition offset, TextRangeUnits units) {
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.units = units;
    }
}
