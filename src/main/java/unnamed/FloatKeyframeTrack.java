/*
 * A keyframe track of float values whose createAnimation wraps the inherited keyframe list in a
 * FloatKeyframeAnimation.
 */
package unnamed;

import java.util.List;

public final class FloatKeyframeTrack extends BaseKeyframeTrack<Float, Float> {


    public FloatKeyframeTrack() {
        super(null);
        throw null;
    }


    public FloatKeyframeTrack(List list) {
        super(list);
    }

    @Override
    public FloatKeyframeAnimation createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }

}
