package unnamed;

/**
 * Exposes three long values; which value each accessor returns is left to subclasses.
 */
public abstract class LongValueSource {
    public abstract long getFirstValue();
    public abstract long getSecondValue();
    public abstract long getThirdValue();
}
