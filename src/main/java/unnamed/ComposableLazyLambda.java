/*
 * Holds every argument of one lazy-content render call and replays that call when invoked with a
 * composer, returning Unit. The constructor takes its arguments in a different order from the
 * field declarations, and render takes yet another order. Callers must therefore match each
 * signature as written rather than follow the field list.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLazyLambda implements Function2 {
    public final androidx.compose.ui.b_2 modifier;
    public final androidx.compose.foundation.lazy.c lazyListState;
    public final ContentParams itemProvider;
    public final CallbackGroup.Handlers callbacks;
    public final ThemeSpec.Variant theme;
    public final ShapeSpec shape;
    public final boolean enabled;
    public final StyleParams contentPadding;
    public final Function1 onValueChange;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Two ints come first and then the objects, with enabled last. Swapping the two int flag words
     * would go unnoticed by the compiler.
     */
    public ComposableLazyLambda(int changedFlags, int changedFlags2, ThemeSpec.Variant theme, CallbackGroup.Handlers callbacks, ShapeSpec shape, StyleParams contentPadding, ContentParams itemProvider, androidx.compose.foundation.lazy.c lazyListState, androidx.compose.ui.b_2 modifier, Function1 onValueChange, boolean enabled) {
        this.modifier = modifier;
        this.lazyListState = lazyListState;
        this.itemProvider = itemProvider;
        this.callbacks = callbacks;
        this.theme = theme;
        this.shape = shape;
        this.enabled = enabled;
        this.contentPadding = contentPadding;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked. The first flag word gains bit 0 before
        // adjustment, while the second passes through as captured.
        LazyContent.render(ComposeUtils.adjustFlags(this.changedFlags | 1), this.changedFlags2, this.theme, this.callbacks, composer, this.shape, this.contentPadding, this.itemProvider, this.lazyListState, this.modifier, this.onValueChange, this.enabled);
        return Unit.INSTANCE;
    }
}
