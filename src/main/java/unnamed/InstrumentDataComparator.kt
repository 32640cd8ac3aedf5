/*
 * Orders InstrumentData by their g values with larger values first, placing an entry whose own g
 * is null ahead.
 */
package unnamed

import com.facebook.internal.instrument.InstrumentData

import java.util.Comparator

public class InstrumentDataComparator : Comparator<InstrumentData> {
    public constructor() : super() {
    }

    public override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
        val timestamp = o1.g
        return if (timestamp != null) {
            val otherTimestamp = o2.g
            // Reversed operands sort descending: with g values 5 and 9, 9.compareTo(5) is
            // positive, so the 9 entry sorts first.
            if (otherTimestamp != null) otherTimestamp.compareTo(
                timestamp
            ) else 1
        } else {
            -1
        }
    }
}
