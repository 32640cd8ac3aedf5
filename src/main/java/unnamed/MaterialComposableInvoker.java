/*
 * Replays a composable call as a Function2 over a composer and an integer. The constructor
 * captures a click callback, colors, elevation, modifier, shape, two colors held as longs, an
 * interaction state, a content lambda and two flag words. invoke passes all of them to
 * androidx.compose.material3.c.b together with the composer.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MaterialComposableInvoker implements Function2<ComposeContext, Integer, Unit> {
    public final Function0<Unit> onClick;
    public final ColorSet colors;
    public final float elevation;
    public final androidx.compose.ui.b_2 modifier;
    public final ShapeSpec shape;
    public final long contentColor;
    public final long borderColor;
    public final InteractionState interactionSource;
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int changedTwo;

    public MaterialComposableInvoker(
            Function0<Unit> function, ColorSet colors, float elevation,
            androidx.compose.ui.b_2 modifier, ShapeSpec shape,
            long contentColor, long borderColor, InteractionState interactionSource,
            ComposableLambdaImpl lambda, int changed, int changedTwo
    ) {
        final float FabSize = FabDimens.FabSize;
        this.onClick = function;
        this.colors = colors;
        this.elevation = elevation;
        this.modifier = modifier;
        this.shape = shape;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.interactionSource = interactionSource;
        this.content = lambda;
        this.changed = changed;
        this.changedTwo = changedTwo;
    }

    @Override
    public Unit invoke(ComposeContext composer, Integer n) {
        final float FabSize = FabDimens.FabSize;
        // Only the first flag word gets bit 0 ORed in before it goes through the flags helper. The
        // second passes through the helper unchanged, and the integer argument to invoke is
        // unused.
        int n2 = ComposeFlags.updateChangedFlags(changed | 1);
        int n3 = ComposeFlags.updateChangedFlags(changedTwo);
        // The argument order must match the callee's parameters exactly. Neighbours such as the
        // two long colors share a type, so swapping them would still compile.
        androidx.compose.material3.c.b(
                onClick, colors, elevation, modifier, shape, contentColor, borderColor,
                interactionSource, content, composer, n2, n3
        );
        return Unit.INSTANCE;
    }
}
