/*
 * Cross-fades as the animator runs: j takes the animated Float as its alpha and p's text view
 * takes one minus it, so 0.25 gives 0.25 and 0.75.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class SearchAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.search.e searchView;

    public SearchAlphaUpdateListener(com.google.android.material.search.e eVar) {
        this.searchView = eVar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        com.google.android.material.search.e eVar = this.searchView;
        eVar.j.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
        eVar.p.getTextView().setAlpha(1.0f - ((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
