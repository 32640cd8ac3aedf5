/*
 * Holds one compile-time int constant named white_radius.
 */
package unnamed;

public final class WhiteRadiusIds {
    public static final int white_radius = 2131231871;
}
