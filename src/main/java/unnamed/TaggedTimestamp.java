package unnamed;

/**
 * Immutable record pairing an item with a tag and a time in milliseconds.
 */
public final class TaggedTimestamp {
    public final BaseParcelable item;
    public final String tag;
    public final long timestampMillis;

    public TaggedTimestamp(BaseParcelable likProfile, String tag, long timeStampMilSec) {
        this.item = likProfile;
        this.tag = tag;
        this.timestampMillis = timeStampMilSec;
    }
}
