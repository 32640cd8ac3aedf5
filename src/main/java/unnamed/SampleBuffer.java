/*
 * Plain holder for a count, a long array and a float array, with no behavior.
 */
package unnamed;

public final class SampleBuffer {
    public int count;
    public long[] timestamps;
    public float[] values;
}
