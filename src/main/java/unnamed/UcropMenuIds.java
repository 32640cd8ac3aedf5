/*
 * Holds ucrop_menu_activity, a menu resource id, as one integer constant.
 */
package unnamed;

public final class UcropMenuIds {
   public static final int ucrop_menu_activity = 2131755009;
}
