/*
 * Resource ids for layout containers; the one assigned in the static block is not a compile-time
 * constant, so callers read it at runtime.
 */
package unnamed;

public final class LayoutIds{
    public static final int nav_host_fragment_container;
    public static final int sliding_pane_detail_container = 2131428939;
    public static final int sliding_pane_layout = 2131428940;

    static{
        nav_host_fragment_container = 2131428646;
    }
}
