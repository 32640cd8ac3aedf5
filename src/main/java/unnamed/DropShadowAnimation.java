/*
 * Animates a drop shadow. The constructor builds five keyframe animations (color, opacity,
 * direction, distance and blur radius), registers itself on each and passes each to layerAlt.i.
 * onValueChanged forwards any of their updates to layer.a(), and getShadow combines their current
 * values into a new shadow object for a given matrix and alpha.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;

public final class DropShadowAnimation implements KeyframeAnimation.Listener {
    public final ColorKeyframeAnimation colorAnimation;
    /**
     * Scratch matrix, created on the first getShadow call and overwritten by each inversion after
     * that.
     */
    public Matrix matrix;
    public final com.airbnb.lottie.model.layer.a layer;
    public final com.airbnb.lottie.model.layer.a layerAlt;
    public final FloatKeyframeAnimation opacityAnimation;
    public final FloatKeyframeAnimation directionAnimation;
    public final FloatKeyframeAnimation distanceAnimation;
    public final FloatKeyframeAnimation blurRadiusAnimation;

    public DropShadowAnimation(com.airbnb.lottie.model.layer.a layer, com.airbnb.lottie.model.layer.a layerAlt, DropShadowParams animations) {
        this.layer = layer;
        this.layerAlt = layerAlt;

        KeyframeAnimation<Integer, Integer> colorKeyframes = animations.color.createAnimation();
        colorAnimation = (ColorKeyframeAnimation) colorKeyframes;
        colorKeyframes.addUpdateListener(this);
        layerAlt.i(colorKeyframes);

        opacityAnimation = animations.opacity.createAnimation();
        opacityAnimation.addUpdateListener(this);
        layerAlt.i(opacityAnimation);

        directionAnimation = animations.direction.createAnimation();
        directionAnimation.addUpdateListener(this);
        layerAlt.i(directionAnimation);

        distanceAnimation = animations.distance.createAnimation();
        distanceAnimation.addUpdateListener(this);
        layerAlt.i(distanceAnimation);

        blurRadiusAnimation = animations.radius.createAnimation();
        blurRadiusAnimation.addUpdateListener(this);
        layerAlt.i(blurRadiusAnimation);
    }

    @Override
    public final void onValueChanged() {
        layer.a();
    }

    public final com.airbnb.lottie.utils.a getShadow(Matrix matrix, int alpha) {
        // 0.017453292 is pi/180, which turns degrees into radians.
        float direction = directionAnimation.getCurrentValue() * 0.017453292F;
        float distance = (Float) this.distanceAnimation.getValue();
        double angle = direction;
        // dx = sin(a)·d and dy = cos(a + pi)·d = -cos(a)·d, so 0 degrees gives an offset of (0,
        // -d) and 90 degrees gives (d, 0).
        float dx = (float) Math.sin(angle) * distance;
        float dy = (float) Math.cos(angle + Math.PI) * distance;
        float blurRadius = (Float) blurRadiusAnimation.getValue();
        int color = (Integer) colorAnimation.getValue();
        // Scales opacity by alpha/255 and rounds: opacity 51 with alpha 255 gives 51, and opacity
        // 255 with alpha 128 gives 128.
        int a = Math.round(((Float) opacityAnimation.getValue()).floatValue() * alpha / 255.0F);
        color = Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
        
        com.airbnb.lottie.utils.a shadow = new com.airbnb.lottie.utils.a();
        // The blur radius is stored at a third of its value, so 30 becomes 9.9.
        shadow.a = blurRadius * 0.33f;
        shadow.b = dx;
        shadow.c = dy;
        shadow.d = color;
        shadow.e = null;

        shadow.c(matrix);

        // Apply the inverse of the layer's transform to the shadow as well.
        if (this.matrix == null) {
            this.matrix = new Matrix();
        }

        // invert writes into this.matrix, replacing whatever the previous call left there.
        layerAlt.w.e().invert(this.matrix);
        shadow.c(this.matrix);

        return shadow;
    }

    public final void addValueCallback(ParamsHolder callback) {
        // Only the opacity animation is wrapped, so the callback's values pass through the 0–100
        // to 0–255 scaling of ShadowOpacityCallback.
        ShadowOpacityCallback opacityCallback = new ShadowOpacityCallback(callback);
        opacityAnimation.setValueCallback(opacityCallback);
    }
}
