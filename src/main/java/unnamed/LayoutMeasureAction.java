/*
 * Compose placement callback that runs a LayoutPlacer over the items inside the layout scope, then
 * reads the state's value and returns Unit.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutMeasureAction implements Function1 {
    public final LiveDataHolder state;
    /**
     * Passed to a new LayoutPlacer unchanged on every invocation, so the same list object is
     * placed each time.
     */
    public final ArrayList items;

    public LayoutMeasureAction(LiveDataHolder state, ArrayList items) {
        this.state = state;
        this.items = items;
    }

    @Override
    public final Object invoke(Object scope) {
        androidx.compose.ui.layout.s.a layoutScope = (androidx.compose.ui.layout.s.a) scope;
        LayoutPlacer placementBlock = new LayoutPlacer(this.items, 0);
        // the flag stays set only while the placement block runs
        layoutScope.a = true;
        placementBlock.invoke(layoutScope);
        layoutScope.a = false;
        this.state.getValue();
        return Unit.INSTANCE;
    }
}
