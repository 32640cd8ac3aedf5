/*
 * Lottie shape group model: holds a name, a hidden flag and child shape models, and creates a
 * ShapeGroupContent for a layer when asked.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements LottieLayerFactory {
    public final List<LottieLayerFactory> shapes;
    public final String name;
    public final boolean hidden;

    public ShapeGroup(String name, List<LottieLayerFactory> content, boolean hidden) {
        this.name = name;
        this.shapes = content;
        this.hidden = hidden;
    }

    @Override
    public final String toString() {
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
    }

    @Override
    public final DrawableContent createContent(LottieDrawable drawable, LayerModel inflatable, com.airbnb.lottie.model.layer.a layer) {
        // Arguments go in the content's order: drawable, layer, this group, then the inflatable
        // model.
        return new ShapeGroupContent(drawable, layer, this, inflatable);
    }
}
