/*
 * Holds a single int constant, defaultFlags, which the static initializer sets to 0.
 */
package unnamed;

public final class SignInConstants extends ConstantsHolder.Base {

    static {
        defaultFlags = 0;
    }

    public static final int defaultFlags;
}
