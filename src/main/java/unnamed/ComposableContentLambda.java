/*
 * Function2 that takes a Composer and an Integer, ignores the Integer's value, and calls
 * ContextMenuComposables.ProvideContextMenu with the captured modifier and content.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final androidx.compose.ui.b_2 modifier;
    public final ComposableLambdaImpl content;
    public final int changedFlags;

    public ComposableContentLambda(androidx.compose.ui.b_2 modifier, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.modifier = modifier;
        this.content = composableLambdaImpl;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 1 is ORed into the stored flags before they pass through
        // ComposeUtils.updateChangedFlags.
        ContextMenuComposables.ProvideContextMenu(this.modifier, this.content, (Composer) obj, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
