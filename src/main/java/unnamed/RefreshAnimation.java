/*
 * Runs the swipe-refresh layout's animation progress in reverse: interpolated time 0 gives
 * progress 1, 0.5 gives 0.5, and 1 gives 0.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshAnimation extends Animation {
    public final SwipeRefreshLayout refreshLayout;

    public RefreshAnimation(SwipeRefreshLayout swipeRefreshLayout) {
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        this.refreshLayout.setAnimationProgress(1.0f - f);
    }
}
