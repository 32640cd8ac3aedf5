/*
 * Holds two integer animation resource ids, each assigned once in the static initializer.
 */
package unnamed;

public final class AnimationResIds
{
    public static final int mr_fast_out_slow_in;

    public static final int mr_linear_out_slow_in;

    static
    {
        mr_fast_out_slow_in = 2131558414;
        mr_linear_out_slow_in = 2131558415;
    }
}
