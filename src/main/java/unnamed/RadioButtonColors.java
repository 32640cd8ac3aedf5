package unnamed;

/**
 * Color resource ids for radio buttons.
 */
public final class RadioButtonColors {
  /**
   * Generated color resource ids.
   */
  public static final int radio_button_selected_color = 2131101683;
  public static final int radio_button_unselected_color = 2131101684;
}
