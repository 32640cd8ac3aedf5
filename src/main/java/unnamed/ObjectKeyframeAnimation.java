/*
 * Holds a keyframe list for animated values and builds a new AnimatedValueAnimation over those
 * keyframes on each request.
 */
package unnamed;

import java.util.List;

public final class ObjectKeyframeAnimation extends AnimatableValueBase<AnimatedValue, AnimatedValue> {
    @Override
    public final KeyframeAnimationBase<AnimatedValue, AnimatedValue> createAnimation() {
        return new AnimatedValueAnimation(keyframes);
    }

    public ObjectKeyframeAnimation(List list) {
        super(list);
    }
}
