/*
 * Computes float values between two keyframes of an animation. An optional value callback may
 * supply the result. Otherwise the cached start and end floats of the keyframe are interpolated by
 * fraction f.
 */
package unnamed;

import java.util.List;

public final class FloatKeyframeAnimation extends BaseListAdapter2 {
    @Override
    public final Object getValue(AnimationKeyframe keyframe, float f) {
        return getFloatValue(keyframe, f);
    }

    /**
     * Uses the current keyframe and the interpolated progress.
     */
    public final float getFloatValue() {
        return getFloatValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

    public final float getFloatValue(AnimationKeyframe<Float> keyframe, float f) {
        Float f2;
        Object obj = keyframe.startValue;
        // Both ends must be present; a keyframe missing either one throws.
        if (obj == null || (f2 = keyframe.endValue) == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        Float f3 = (Float) obj;
        Float f4 = f2;
        KeyframeValueCallback valueCallback = this.valueCallback;
        // A non-null callback result is returned as is. A null result falls through to plain
        // interpolation.
        if (valueCallback != null && (f2 = (Float) valueCallback.resolveValue(keyframe.startFrame, keyframe.endFrame, f3, f4, f, getLinearProgress(), progress)) != null) {
            return f2.floatValue();
        }
        // While the cached start still holds this marker value, it is filled from the boxed start
        // value and kept for later calls.
        if (keyframe.startValueFloat == -3987645.8f) {
            keyframe.startValueFloat = f3.floatValue();
        }
        float f5 = keyframe.startValueFloat;
        if (keyframe.endValueFloat == -3987645.8f) {
            keyframe.endValueFloat = f4.floatValue();
        }
        // Passes the cached start and end floats and fraction f to PathUtils.lerp.
        return PathUtils.lerp(f5, keyframe.endValueFloat, f);
    }

    /**
     * Throwing null raises a NullPointerException, so this constructor can never complete.
     */
    public FloatKeyframeAnimation() {
        super(null);
        // Never meant to be constructed without keyframes.
        throw null;
    }

    public FloatKeyframeAnimation(List list) {
        super(list);
    }
}
