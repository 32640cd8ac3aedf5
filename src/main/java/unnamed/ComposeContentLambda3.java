/*
 * Stores the arguments of one ContentRenderer.render call so that Compose can invoke it again with
 * a composer. Each invoke forwards the twelve stored values unchanged, together with that
 * composer.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda3 implements Function2<Composer, Integer, Unit> {
    /**
     * All fields are final and set once in the constructor, so every invoke renders with the same
     * captured values.
     */
    public final ComposeState owner;
    public final androidx.compose.ui.b_2 modifier;
    public final ContentParams contentParams;
    public final ColorParams colorParams;
    public final float elevation;
    public final ShapeProvider.Shape shape;
    public final ShapeParams typography;
    public final boolean enabled;
    public final TextStyleParams contentColor;
    public final TypographyParams style;
    public final StyleParams textStyle;
    public final ComposableLambdaImpl content;

    public ComposeContentLambda3(ComposeState owner, androidx.compose.ui.b_2 modifier, ContentParams contentParams, ColorParams colorParams, float elevation, ShapeProvider.Shape shape, ShapeParams typography, boolean enabled, TextStyleParams contentColor, TypographyParams style, StyleParams textStyle, ComposableLambdaImpl content, int flags) {
        this.owner = owner;
        this.modifier = modifier;
        this.contentParams = contentParams;
        this.colorParams = colorParams;
        this.elevation = elevation;
        this.shape = shape;
        this.typography = typography;
        this.enabled = enabled;
        this.contentColor = contentColor;
        this.style = style;
        this.textStyle = textStyle;
        this.content = content;
    }

    /**
     * The updatedFlags argument is not read. The changed-flags value comes from
     * ComposeUtils.updateChangedFlags(1), so every call passes the same derived value.
     */
    @Override
    public Unit invoke(Composer composer, Integer updatedFlags) {
        int adjustedFlags = ComposeUtils.updateChangedFlags(1);
        ContentRenderer.render(owner, modifier, contentParams, colorParams, elevation, shape, typography, enabled, contentColor, style, textStyle, content, composer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
