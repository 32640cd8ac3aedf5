/*
 * Reads text derived from the state's current value, replaces the state with a new value built
 * from an empty string, then passes that text to the callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ClearAndSubmitAction implements Function0 {

    public final Function1 callback;

    public final LiveDataHolder state;

    public ClearAndSubmitAction(Function1 callback, LiveDataHolder state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        final LiveDataHolder state = this.state;
        final String text = StringsKt.g0(((yn9) state.getValue()).a.b).toString();
        // The text is read before this reset, so the reset cannot lose it.
        state.setValue(new yn9("", 0L, 6));
        this.callback.invoke(text);
        return Unit.INSTANCE;
    }
}
