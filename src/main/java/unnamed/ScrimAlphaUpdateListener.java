/*
 * Drives a CollapsingToolbarLayout's scrim alpha from a ValueAnimator, copying each animated value
 * into setScrimAlpha. The animator must produce Integer values, for example one built with ofInt,
 * or the cast throws.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ScrimAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CollapsingToolbarLayout toolbarLayout;

    public ScrimAlphaUpdateListener(CollapsingToolbarLayout collapsingToolbarLayout) {
        this.toolbarLayout = collapsingToolbarLayout;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        this.toolbarLayout.setScrimAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
