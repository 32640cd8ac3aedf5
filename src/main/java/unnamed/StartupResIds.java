/*
 * Holds one resource id constant, set once in a static initializer.
 */
package unnamed;

public final class StartupResIds {
    public static final int androidx_startup;

    static {
        androidx_startup = 2132017226;
    }
}
