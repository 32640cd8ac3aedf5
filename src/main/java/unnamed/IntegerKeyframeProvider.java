/*
 * Integer keyframe provider whose createKeyframe wraps the inherited keyframes in a new
 * IntegerKeyframeAnimator on each call.
 */
package unnamed;

import java.util.List;

public final class IntegerKeyframeProvider extends KeyframeProvider<Integer, Integer> {

    @Override
    public final KeyframeAnimator<Integer, Integer> createKeyframe() {
        return new IntegerKeyframeAnimator(keyframes);
    }

    public IntegerKeyframeProvider(List list) {
        super(list);
    }
}
