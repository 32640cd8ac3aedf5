/*
 * Animation that fades the SwipeRefreshLayout's G drawable from startAlpha to endAlpha in a
 * straight line as the animation progresses.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeAlphaAnimation extends Animation {
    public final int endAlpha;
    public final SwipeRefreshLayout refreshLayout;
    public final int startAlpha;

    public SwipeAlphaAnimation(SwipeRefreshLayout swipeRefreshLayout, int i, int i2) {
        super();
        this.refreshLayout = swipeRefreshLayout;
        this.startAlpha = i;
        this.endAlpha = i2;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        // The alpha is interpolated and truncated: start 76, end 255 and progress 0.5 give 76 +
        // 179 × 0.5 = 165.5, which is set as 165.
        this.refreshLayout.G.setAlpha((int) (((this.endAlpha - this.startAlpha) * f) + this.startAlpha));
    }
}
