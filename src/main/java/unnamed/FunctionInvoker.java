/*
 * Wraps a single call to the text field content composable as a two-argument function, so it can
 * be invoked later with a Composer and an Integer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FunctionInvoker implements Function2 {
    public final androidx.compose.ui.b_2 modifier;
    public final long value;
    public final TextFieldState state;

    public FunctionInvoker(TextFieldState state, androidx.compose.ui.b_2 modifier, long value, int i) {
        this.state = state;
        this.modifier = modifier;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        TextFieldComposables.content(this.state, this.modifier, this.value, composer, ComposeUtils.changedFlags(1));
        return Unit.INSTANCE;
    }
}
