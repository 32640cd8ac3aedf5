/*
 * Holds named int constants grouped by prefix, with no behavior. Because they are static final
 * compile-time constants, Java copies each value into every class that reads it. Changing a value
 * here therefore only reaches code that is compiled again.
 */
package unnamed;

public final class ZendeskMessagingIds {
	/**
	 * The eighteen common_google_signin_btn values rise by one in the order listed.
	 * common_full_open_on_phone sits one below the first of them, although it is listed after the
	 * last.
	 */
	public static final int common_google_signin_btn_icon_dark = 2131231025;
	public static final int common_google_signin_btn_icon_dark_focused = 2131231026;
	public static final int common_google_signin_btn_icon_dark_normal = 2131231027;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131231028;
	public static final int common_google_signin_btn_icon_disabled = 2131231029;
	public static final int common_google_signin_btn_icon_light = 2131231030;
	public static final int common_google_signin_btn_icon_light_focused = 2131231031;
	public static final int common_google_signin_btn_icon_light_normal = 2131231032;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131231033;
	public static final int common_google_signin_btn_text_dark = 2131231034;
	public static final int common_google_signin_btn_text_dark_focused = 2131231035;
	public static final int common_google_signin_btn_text_dark_normal = 2131231036;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131231037;
	public static final int common_google_signin_btn_text_disabled = 2131231038;
	public static final int common_google_signin_btn_text_light = 2131231039;
	public static final int common_google_signin_btn_text_light_focused = 2131231040;
	public static final int common_google_signin_btn_text_light_normal = 2131231041;
	public static final int common_google_signin_btn_text_light_normal_background = 2131231042;
	public static final int common_full_open_on_phone = 2131231024;
	/**
	 * The two googleg values are consecutive with each other and distinct from every other value
	 * here.
	 */
	public static final int googleg_disabled_color_18 = 2131231075;
	public static final int googleg_standard_color_18 = 2131231076;
}
