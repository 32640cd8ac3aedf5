package unnamed;

/**
 * Holds three text-appearance style resource ids as int constants.
 */
public final class ThemeIds2 {
   public static final int amu_Bubble_TextAppearance_Dark = 2132084048;
   public static final int amu_Bubble_TextAppearance_Light = 2132084049;
   public static final int amu_ClusterIcon_TextAppearance = 2132084050;
}
