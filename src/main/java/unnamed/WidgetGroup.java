/*
 * A constraint widget that holds children and forwards work to them. G runs on the group, then on
 * each child in list order, and D clears the children before the base reset. propagateUpdates
 * recurses only into children that are groups themselves.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override
    public void D() {
        this.children.clear();
        super.D();
    }

    @Override
    public final void G(LayoutMeasurer measurer) {
        super.G(measurer);
        // The child count is read once before the loop.
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget = this.children.get(i);
            widget.G(measurer);
        }
    }

    public void propagateUpdates() {
        ArrayList<ConstraintWidget> list = this.children;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget widget = this.children.get(i);
                if (widget instanceof WidgetGroup) {
                    ((WidgetGroup) widget).propagateUpdates();
                }
            }
        }
    }
}
