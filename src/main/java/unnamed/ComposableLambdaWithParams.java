/*
 * Restart lambda that draws the clickable composable again. It runs with a composer and an integer
 * it does not use, and reuses the captured modifier, click action and enabled flag.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWithParams implements Function2 {
    public final androidx.compose.ui.b_2 modifier;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changed;

    public ComposableLambdaWithParams(androidx.compose.ui.b_2 modifier, Function0 function0, boolean z, int i) {
        this.modifier = modifier;
        this.onClick = function0;
        this.enabled = z;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerScope composer = (ComposerScope) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the captured change mask, then passes it through
        // ComposeUtils.mergeFlags to get the flags handed to render.
        int flags = ComposeUtils.mergeFlags(this.changed | 1);
        ClickableComposables.render(this.modifier, this.onClick, this.enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
