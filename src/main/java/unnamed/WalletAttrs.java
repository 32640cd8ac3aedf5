/*
 * Holds fixed int identifiers as public static constants, one for each named attribute, for other
 * code to read.
 */
package unnamed;

public final class WalletAttrs {
    public static final int appTheme = 2130968650;
    public static final int buttonTheme = 2130968772;
    public static final int buyButtonAppearance = 2130968775;
    public static final int buyButtonHeight = 2130968776;
    public static final int buyButtonText = 2130968777;
    public static final int buyButtonWidth = 2130968778;
    public static final int cornerRadius = 2130969031;
    public static final int customThemeStyle = 2130969059;
    public static final int environment = 2130969188;
    public static final int fragmentMode = 2130969314;
    public static final int fragmentStyle = 2130969315;
    public static final int maskedWalletDetailsBackground = 2130969641;
    public static final int maskedWalletDetailsButtonBackground = 2130969642;
    public static final int maskedWalletDetailsButtonTextAppearance = 2130969643;
    public static final int maskedWalletDetailsHeaderTextAppearance = 2130969644;
    public static final int maskedWalletDetailsLogoImageType = 2130969645;
    public static final int maskedWalletDetailsLogoTextColor = 2130969646;
    public static final int maskedWalletDetailsTextAppearance = 2130969647;
    public static final int payButtonGenericBackground;
    public static final int payButtonGenericLogoImage = 2130969896;
    public static final int payButtonGenericRippleColor;
    public static final int payButtonGenericRippleMask = 2130969898;
    public static final int toolbarTextColorStyle = 2130970369;
    public static final int windowTransitionStyle = 2130970529;

    static {
        // Fields assigned in a static block are not compile-time constants. Unlike the others,
        // they cannot serve as switch case labels and are read at run time instead of being copied
        // into callers; both get their values when the class initializes.
        payButtonGenericBackground = 2130969895;
        payButtonGenericRippleColor = 2130969897;
    }
}
