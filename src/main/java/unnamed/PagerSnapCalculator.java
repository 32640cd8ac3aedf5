/*
 * Chooses which of two candidate values a pager settles on, taking a velocity and the two
 * candidates as its three Float arguments. A velocity at or above the fling threshold picks by its
 * sign; otherwise the current page offset fraction and the direction decide.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function3;

public final class PagerSnapCalculator implements Function3 {
    public final ComposeState state;
    public final LayoutDirection layoutDirection;

    public PagerSnapCalculator(ComposeState pagerState, LayoutDirection layoutDirection) {
        this.state = pagerState;
        this.layoutDirection = layoutDirection;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposeState pagerState = this.state;
        float floatValue = (Float) obj;
        float floatValue2 = (Float) obj2;
        float floatValue3 = (Float) obj3;
        boolean b = PagerSnapUtils.isForward(pagerState, floatValue);
        if (pagerState.getLayoutInfo().getOrientation() != Orientation.Vertical && this.layoutDirection != LayoutDirection.Ltr) {
            // Horizontal pagers in a non-LTR layout invert the direction.
            b = !b;
        }
        int g = pagerState.getLayoutInfo().getPageSpan();
        // A page span of zero yields 0 instead of dividing by zero; f keeps only the part after
        // the point with its sign, e.g. 1.7 gives 0.7 and -1.3 gives -0.3.
        float currentPageOffsetFraction = g == 0 ? 0.0f : PagerSnapUtils.currentPageOffset(pagerState) / g;
        float f = currentPageOffsetFraction - ((int) currentPageOffsetFraction);
        // 0: velocity below the fling threshold, 1: positive fling, 2: negative fling
        int flingDirection = 0;
        if (!(Math.abs(floatValue) < pagerState.density.toPx(androidx.compose.foundation.gestures.snapping.b_2.a))) {
            flingDirection = floatValue > 0.0f ? 1 : 2;
        }
        if (flingDirection == 0) {
            // Without a fling, past half a page the direction b picks; at or above the distance
            // threshold, capped at half a page, its inverse picks; otherwise the smaller-magnitude
            // candidate wins, ties going to floatValue3.
            boolean useUpper = Math.abs(f) > 0.5f ? b
                    : Math.abs(currentPageOffsetFraction)
                    >= Math.abs(Math.min(pagerState.density.toPx(androidx.compose.foundation.pager.h.a_4), pagerState.getPageSize() / 2.0f) / pagerState.getPageSize()) ? !b
                    : !(Math.abs(floatValue2) < Math.abs(floatValue3));
            return useUpper ? floatValue3 : floatValue2;
        }
        return flingDirection == 1 ? floatValue3 : flingDirection == 2 ? floatValue2 : 0.0f;
    }
}
