/*
 * Re-runs ContentHost.render with the modifier, content lambda and flag word captured at
 * construction, as a Function2 that takes a composer and an integer and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentInvoker implements Function2<ComposeContext, Integer, Unit> {
    public final androidx.compose.ui.b_2 modifier;
    public final ComposableLambdaImpl content;
    public final int changed;

    public ComposableContentInvoker(androidx.compose.ui.b_2 modifier, ComposableLambdaImpl content, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Unit invoke(ComposeContext composer, Integer changed) {
        // Bit 0 is ORed into the stored flags before they go through the flags helper. The integer
        // passed to invoke is ignored.
        int n = ComposeFlags.updateChangedFlags(this.changed | 1);
        ContentHost.render(modifier, content, composer, n);
        return Unit.INSTANCE;
    }
}
