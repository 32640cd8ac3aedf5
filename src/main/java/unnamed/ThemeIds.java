package unnamed;

/**
 * Contains identifiers for themes.
 */
public final class ThemeIds {

  /**
   * Theme ids in the 0x7f15 range; these must match the generated resource table.
   */
  public static final int DialogWindowTheme = 0x7f150136;
  public static final int FloatingDialogWindowTheme = 0x7f15013b;
}
