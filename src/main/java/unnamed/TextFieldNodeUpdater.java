package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Copies the captured field, layout and selection states and a callback onto the target object it
 * is given. It also reads three values from the node held by the holder and sets them on the
 * target.
 */
public final class TextFieldNodeUpdater implements Function1 {
    public final FieldState state;
    public final androidx.compose.foundation.text.input.internal.a nodeHolder;
    public final FieldLayoutState layoutState;
    public final FieldSelectionState selectionState;
    public final Function1 callback;

    public TextFieldNodeUpdater(FieldState state, androidx.compose.foundation.text.input.internal.a nodeHolder, FieldLayoutState layoutState, FieldSelectionState selectionState, Function1 callback) {
        this.state = state;
        this.nodeHolder = nodeHolder;
        this.layoutState = layoutState;
        this.selectionState = selectionState;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.foundation.text.input.internal.e target = (androidx.compose.foundation.text.input.internal.e) obj;
        // The node is read at invocation time, not at construction, so it reflects whatever the
        // holder contains when the update runs.
        androidx.compose.foundation.text.input.internal.d.a node = this.nodeHolder.a;
        target.h = this.state;
        target.i = this.layoutState;
        target.c = this.selectionState;
        target.d_3 = this.callback;
        // With no node in the holder, the three node-derived fields are set to null rather than
        // left with their old values, so the target never keeps stale data from an earlier node.
        target.e = node != null ? node.A1() : null;
        target.f = node != null ? node.Y0() : null;
        target.g = node != null ? node.getViewConfiguration() : null;
        // Returns Unit because the work is done entirely through side effects on the target.
        return Unit.INSTANCE;
    }
}
