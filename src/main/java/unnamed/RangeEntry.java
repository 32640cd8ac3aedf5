/*
 * Immutable holder pairing a min and max bound with a RangeData value.
 */
package unnamed;

public final class RangeEntry {
    public final int min;
    public final int max;
    public final RangeData value;

    public RangeEntry(int min, int max, RangeData value) {
        this.min = min;
        this.max = max;
        this.value = value;
    }
}
