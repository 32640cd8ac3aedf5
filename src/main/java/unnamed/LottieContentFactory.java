/*
 * Layer factory that stores a name, start and end keyframe tracks, an offset transform and a
 * hidden flag. It passes itself to each LottieModelContent it creates.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class LottieContentFactory implements LottieLayerFactory {
    public final String name;
    public final FloatKeyframeTrack start;
    public final FloatKeyframeTrack end;
    public final boolean hidden;
    public final AnimatedTransform offset;

    public LottieContentFactory(String layerId, FloatKeyframeTrack start, FloatKeyframeTrack end, AnimatedTransform offset,
            boolean hidden) {
        this.name = layerId;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    /**
     * The composition argument is unused; only the drawable, the layer and this factory reach the
     * content, so content reads its settings from these fields.
     */
    @Override
    public final LayerContent createContent(
            LottieDrawable drawable,
            LayerModel composition,
            com.airbnb.lottie.model.layer.a layer
    ) {
        return new LottieModelContent(drawable, layer, this);
    }
}
