/*
 * Holds a single int constant, WheelDefault, and nothing else.
 */
package unnamed;

public final class WheelDefaults {
   public static final int WheelDefault = 2132083618;
}
