/*
 * Holds three named int constants for a button text color and radio states.
 */
package unnamed;

public final class RadioResources {
    public static final int button_text_color = 2131230999;


    public static final int radio_checked = 2131231809;
    public static final int radio_unchecked = 2131231810;


}
