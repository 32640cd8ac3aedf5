/*
 * Integer style resource ids for the card view's base, default, dark and light styles.
 */
package unnamed;

public final class CardViewStyles {
    public static final int Base_CardView = 2132082711;
    public static final int CardView = 2132082994;
    public static final int CardView_Dark = 2132082995;
    public static final int CardView_Light = 2132082996;
}
