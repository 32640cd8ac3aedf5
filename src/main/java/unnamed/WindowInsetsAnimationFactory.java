package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class WindowInsetsAnimationFactory {

    /**
     * Creates a {@link WindowInsetsAnimation}.
     * @param typeMask a bitmask of the inset types this animation will affect.
     * @return a newly created {@link WindowInsetsAnimation} instance.
     */
    public static WindowInsetsAnimation create(int typeMask,
            Interpolator interpolator,
            long durationMillis) {
        // Goes straight to the platform constructor, so this needs an API level that provides
        // WindowInsetsAnimation.
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
