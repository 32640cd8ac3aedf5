/*
 * Restart lambda that draws ModifierComposables again with the captured modifier and the stored
 * default flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableRecomposeInvoker implements Function2 {
    public final androidx.compose.ui.b_2 modifier;
    public final int defaultFlags;

    public ComposableRecomposeInvoker(androidx.compose.ui.b_2 modifier, int i, int i2) {
        this.modifier = modifier;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerScope composer = (ComposerScope) obj;
        ((Integer) obj2).getClass();
        // Unlike lambdas that capture a change mask, the flags are always built from the constant
        // 1.
        int flags = ComposeUtils.mergeFlags(1);
        ModifierComposables.render(this.modifier, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
