/*
 * Abstract base for a progress indicator's animation driver. It keeps a spec and a list of segment
 * states created up front, one per requested count. Subclasses implement start and stop, showing
 * and hiding animators, invalidation and callback registration.
 */
package unnamed;

import android.animation.Animator;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.BaseProgressIndicator$c;

import java.util.ArrayList;

public abstract class ProgressIndicatorSpec<T extends Animator> {
    public IndicatorSpec spec;
    public final ArrayList segmentStates;

    public ProgressIndicatorSpec(int count) {
        super();
        this.segmentStates = new ArrayList();
        // A count of zero or less leaves the list empty.
        for(int i = 0; i < count; ++i) {
            this.segmentStates.add(new SegmentState.Segment());
        }
    }

    /**
     * Subtracts min from value, divides by max, and clamps the result to 0..1. For example, value
     * 150, min 100 and max 200 gives 50/200 = 0.25.
     */
    public static float getFraction(int value, int min, int max) {
        return MathUtils.clamp(((float)(value - min)) / (((float)max)), 0.0F, 1.0F);
    }

    public abstract void start();
    public abstract void stop();
    public abstract void registerCallback(@NonNull BaseProgressIndicator$c callback);
    public abstract void hideAnimators();
    public abstract void showAnimators();
    public abstract void requestInvalidate();
}
