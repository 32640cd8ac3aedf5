package unnamed;

/**
 * Token bucket of device requests as stored by VelretoDeviceManager: at most max tokens, one more
 * every period seconds, left tokens now, counted from timestamp (ms).
 */
public final class Quota {
    public Integer max;
    public Integer period;
    public Integer left;
    public Long timestamp;

    /**
     * True when any value is missing; such a quota neither limits requests nor is saved.
     */
    public boolean isIncomplete() {
        // A period of zero or less counts as incomplete too; period 0 with every other value set
        // is incomplete.
        return max == null || period == null || left == null || timestamp == null
                || period.intValue() <= 0;
    }
}
