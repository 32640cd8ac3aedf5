/*
 * Zero-argument function that uses its kind field to choose between two actions on the stored
 * target and returns that action's result.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticsModifierNode;

import coil.decode.BitmapFactoryDecoder;

import kotlin.jvm.functions.Function0;

public final class BitmapDecoderAction implements Function0 {
    public final int kind;
    public final Object target;

    public BitmapDecoderAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects target to be a BitmapFactoryDecoder; every other kind casts target to
        // LazyLayoutSemanticsModifierNode, so a kind paired with the wrong target throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return BitmapFactoryDecoder.b((BitmapFactoryDecoder) this.target);
            default:
                return ((LazyLayoutSemanticsModifierNode) this.target).w.f();
        }
    }
}
