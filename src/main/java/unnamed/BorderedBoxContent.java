/*
 * Compose content lambda that keeps a spacing, a color value and a modifier. When invoked with a
 * composer, it draws them through SpacerComposables.Spacer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BorderedBoxContent implements Function2 {
    public final float spacing;
    public final long colorValue;
    public final androidx.compose.ui.b_2 modifier;

    public BorderedBoxContent(float spacing, int i, long colorValue, androidx.compose.ui.b_2 modifier) {
        this.modifier = modifier;
        this.spacing = spacing;
        this.colorValue = colorValue;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ComposeContext composer = (ComposeContext) p0;
        ((Integer) p1).intValue();

        // The changed flags come from the fixed value 1, not from the second invoke argument.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
        SpacerComposables.Spacer(this.spacing, updateChangedFlags, this.colorValue, composer, this.modifier);
        return Unit.INSTANCE;
    }
}
