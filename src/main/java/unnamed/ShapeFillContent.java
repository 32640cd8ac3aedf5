/*
 * Immutable model of a fill in a Lottie shape layer. It holds a name, whether filling is on, the
 * path fill rule, color and opacity keyframes, and a hidden flag. createContent turns it into
 * drawable content.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

public final class ShapeFillContent implements LottieLayerFactory {
    public final IntegerKeyframeProvider color;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final boolean hidden;
    public final String name;
    public final OpacityKeyframes opacity;

    public ShapeFillContent(String name, boolean fillEnabled, Path.FillType fillType, IntegerKeyframeProvider color, OpacityKeyframes opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Override
    public final LayerContent createContent(LottieDrawable lottieDrawable, LayerModel composition, com.airbnb.lottie.model.layer.a layer) {
        // Each call builds a new FillContent from the drawable, the layer and this model, so one
        // model can back many contents.
        return new FillContent(lottieDrawable, layer, this);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("ShapeFill{color=, fillEnabled="), this.fillEnabled, '}');
    }
}
