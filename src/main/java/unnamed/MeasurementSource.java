/*
 * Abstract source that reports a count and an elapsed millisecond value.
 */
package unnamed;

public abstract class MeasurementSource {
    public abstract int getCount();

    public abstract long getElapsedMillis();
}
