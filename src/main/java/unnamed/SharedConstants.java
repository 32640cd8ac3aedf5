/*
 * Holds a single zero flags constant; its static block only calls getClassLoader when the class
 * loads.
 */
package unnamed;

public final class SharedConstants {
    static {
        SharedConstants.class.getClassLoader();
    }

    public static final int DEFAULT_FLAGS = 0;

}
