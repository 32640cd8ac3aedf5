/*
 * Immutable value object for one location reading. It holds a timestamp, a wrapped mode number,
 * three boolean flags, latitude, longitude and an integer accuracy, all set once by the
 * constructor with no checks.
 */
package unnamed;

public final class LocationFix
{
    public final long timestamp;
    public final Mode mode;
    public final Flags2 flags;
    public final double latitude;
    public final double longitude;
    public final int accuracy;

    public LocationFix(long timestamp, Mode mode, Flags2 flags, double latitude, double longitude, int accuracy)
    {
        this.timestamp = timestamp;
        this.mode = mode;
        this.flags = flags;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    /**
     * Wraps a single int. Any value is accepted, and it cannot change afterwards.
     */
    public static final class Mode
    {
        public final int value;

        public Mode(int value)
        {
            this.value = value;
        }
    }

    /**
     * Holds three independent final booleans. Every combination is allowed, including all false.
     */
    public static final class Flags2
    {
        public final boolean allowCash;
        public final boolean allowCard;
        public final boolean allowShared;

        public Flags2(boolean allowCash, boolean allowCard, boolean allowShared)
        {
            this.allowCash = allowCash;
            this.allowCard = allowCard;
            this.allowShared = allowShared;
        }
    }
}
