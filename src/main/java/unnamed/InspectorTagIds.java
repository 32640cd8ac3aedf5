/*
 * Resource id constant; being a compile-time constant, it is copied into callers.
 */
package unnamed;

public final class InspectorTagIds {
    public static final int hide_graphics_layer_in_inspector_tag = 2131428084;
}
