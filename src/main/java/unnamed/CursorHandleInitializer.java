/*
 * Semantics block that records the text cursor handle. It stores handle info of type Cursor, at
 * the state's current handle position, anchored in the middle and with the flag true, under
 * SelectionSemanticsKeys.HANDLE_INFO.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CursorHandleInitializer implements Function1 {
    public final TextFieldState state;

    public CursorHandleInitializer(TextFieldState textFieldState) {
        this.state = textFieldState;
    }

    @Override
    public final Object invoke(Object obj) {
        ((SemanticsPropertyReceiver) obj).set(SelectionSemanticsKeys.HANDLE_INFO, new SelectionHandleData(Handle.Cursor, this.state.getHandlePosition(), SelectionHandleAnchor.Middle, true));
        return Unit.INSTANCE;
    }
}
