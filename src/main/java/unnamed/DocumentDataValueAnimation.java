/*
 * Chooses the DocumentData that a text keyframe shows at progress f.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public final class DocumentDataValueAnimation extends BaseListAdapter2 {
    @Override
    public final Object getValue(KeyframeData keyframe, float f) {
        Object obj = keyframe.startValue;
        ParamsHolder paramsHolder = this.paramsHolder;
        // When a ParamsHolder is set, its update result wins; a missing end frame becomes
        // Float.MAX_VALUE and a missing end value reuses the start value.
        if (paramsHolder != null) {
            Float endFrame = keyframe.endFrame;
            float floatValue = endFrame == null ? Float.MAX_VALUE : endFrame.floatValue();
            DocumentData documentData = (DocumentData) obj;
            Object obj2 = keyframe.endValue;
            return (DocumentData) paramsHolder.update(keyframe.startFrame, floatValue, documentData, obj2 == null ? documentData : (DocumentData) obj2, f, getLinearProgress(), this.progress);
        }
        // Without one, the text holds: the start value is returned until f is exactly 1.0, so f =
        // 0.99 still yields the start value.
        if (f == 1.0F) {
            Object obj2 = keyframe.endValue;
            if (obj2 != null) {
                return (DocumentData) obj2;
            }
        }
        return (DocumentData) obj;
    }

    public DocumentDataValueAnimation(List list) {
        super(list);
    }
}
