package unnamed;

/** This class contains all the default nav-specific IDs */
public final class NavAnimIds {
    /**
     * Consecutive resource IDs for the four default navigation animations.
     */
    public static final int nav_default_enter_anim = 2130837544;
    public static final int nav_default_exit_anim = 2130837545;
    public static final int nav_default_pop_enter_anim = 2130837546;
    public static final int nav_default_pop_exit_anim = 2130837547;
}
