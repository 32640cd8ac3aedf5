/*
 * Holds fixed integer style resource IDs for notification text appearances and compat widgets, for
 * lookup by name.
 */
package unnamed;

/**
 * Contains the style IDs of Compat themes.
 */
public final class CompatStyles {

   public static final int TextAppearance_Compat_Notification = 2132083223;
   public static final int TextAppearance_Compat_Notification_Info = 2132083224;
   public static final int TextAppearance_Compat_Notification_Line2 = 2132083226;
   public static final int TextAppearance_Compat_Notification_Time = 2132083229;
   public static final int TextAppearance_Compat_Notification_Title = 2132083231;
   public static final int Widget_Compat_NotificationActionContainer = 2132083692;

   public static final int Widget_Compat_NotificationActionText = 2132083693;
   /**
    * This constant gets its value in the static block, so it is not a compile-time constant and
    * callers read it at run time rather than inlining it.
    */
   public static final int Widget_Support_CoordinatorLayout;

   static {
      Widget_Support_CoordinatorLayout = 2132084033;
   }
}
