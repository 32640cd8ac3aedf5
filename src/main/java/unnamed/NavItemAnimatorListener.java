/*
 * Forwards each animation frame to the navigation item view, passing the animated Float and the
 * start value fixed at construction to its d method. The animator must produce Float values, or
 * the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.navigation.NavigationBarItemView;

public final class NavItemAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final NavigationBarItemView itemView;
    public final float startValue;

    public NavItemAnimatorListener(NavigationBarItemView navigationBarItemView, float f) {
        this.itemView = navigationBarItemView;
        this.startValue = f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.itemView.d(((Float) valueAnimator.getAnimatedValue()).floatValue(), this.startValue);
    }
}
