/*
 * Compose restart callback that re-runs the context menu wrapper composable with the modifier,
 * content and change flags captured at construction, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentFunction implements Function2 {
    public final androidx.compose.ui.b_2 modifier;
    public final ComposableLambdaImpl content;
    public final int changedFlags;

    public ComposableContentFunction(androidx.compose.ui.b_2 modifier, ComposableLambdaImpl content, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer only as a type check, so any other type throws
        // ClassCastException, and its value is otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set on the saved flags, which then go through updateChangedFlags
        // before being passed on.
        int changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        ComposableLambdaImpl content = this.content;
        androidx.compose.ui.b_2 modifier = this.modifier;
        ContextMenuComposables.ContextMenuWrapper(modifier, content, composer, changed);
        return Unit.a;
    }
}
