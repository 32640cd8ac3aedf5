/*
 * Constant resource ids for the default navigation enter, exit, pop-enter and pop-exit animations.
 */
package unnamed;

/**
 * Default navigation animation resource ids.
 */
public final class NavAnimations {
  public static final int nav_default_enter_anim = 2130772021;
  public static final int nav_default_exit_anim = 2130772022;
  public static final int nav_default_pop_enter_anim = 2130772023;
  public static final int nav_default_pop_exit_anim = 2130772024;
}
