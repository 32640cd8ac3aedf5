/*
 * Adds nothing to BaseEndIconDelegate; it only passes the layout to the base constructor.
 */
package unnamed;

public final class SimpleEndIconDelegate extends BaseEndIconDelegate {
    public SimpleEndIconDelegate(com.google.android.material.textfield.a layout) {
        super(layout);
    }
}
