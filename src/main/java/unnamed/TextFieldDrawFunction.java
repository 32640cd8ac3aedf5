/*
 * Compose lambda that renders CarouselCellsKt.CarouselNavButtons with the captured state holder,
 * the two offsets and the focus modifier, using the composer given at invocation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldDrawFunction implements Function2 {
    public final ComposeState stateHolder;
    public final long startOffset;
    public final long endOffset;
    public final androidx.compose.ui.focus.d focusModifier;

    public TextFieldDrawFunction(ComposeState stateHolder, long startOffset, long endOffset, androidx.compose.ui.focus.d focusModifier, int flags) {
        this.stateHolder = stateHolder;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.focusModifier = focusModifier;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer comp = (Composer) composer;
        ((Integer) flags).intValue();
        // The changed mask always comes from the constant 24583 passed through
        // ComposeUtils.updateChangedFlags, whatever the incoming flags argument held.
        CarouselCellsKt.CarouselNavButtons(this.stateHolder, this.startOffset, this.endOffset, this.focusModifier, comp, ComposeUtils.updateChangedFlags(24583));
        return Unit.a;
    }
}
