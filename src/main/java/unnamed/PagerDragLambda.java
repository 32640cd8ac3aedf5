/*
 * Drag-scroll handler for a pager state. Each call adds the incoming delta to the rounding
 * remainder kept in the state's i field, scrolls by the rounded whole part clamped between h_2 and
 * g, and returns the delta, or the clamped distance when clamping cut it short. If both layout
 * snapshots can be shifted by the step, the shifted one is applied directly; otherwise the step
 * divided by o() is added to the layout state's fling controller and a refresh is requested when
 * one is set.
 */
package unnamed;

import androidx.compose.foundation.pager.g;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class PagerDragLambda implements Function1 {
    public final g pagerState;

    public PagerDragLambda(g pagerState) {
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object object) {
        float delta = (Float) object;
        g pagerState = this.pagerState;
        long currentPosition = PagerScrollUtils.currentScrollPosition(pagerState);
        // Example: a remainder of 0.4 and a delta of 1.3 give 1.7, which rounds to 2, so 2 is
        // scrolled and -0.3 is kept for the next call.
        float totalDelta = pagerState.i + delta;
        long toDragScroll = MathUtils.roundToLong(totalDelta);
        pagerState.i = totalDelta - ((float) toDragScroll);
        // Deltas under 0.0001 in magnitude are returned unchanged, but only after the remainder
        // has already been updated.
        if (!(Math.abs(delta) < 0.0001f)) {
            long absolute = currentPosition + toDragScroll;
            // Example: at 100 with a step of 30 and an upper bound of 110, the target clamps to
            // 110, 10 is consumed, and since clamping changed it the call returns 10 instead of
            // the delta.
            long coercedAbsolute = RangesKt.coerceIn(absolute, pagerState.h_2, pagerState.g);
            boolean changed = absolute != coercedAbsolute;
            long consumedScroll = coercedAbsolute - currentPosition;
            long j = consumedScroll;
            pagerState.j = (float) consumedScroll;
            if (Math.abs(consumedScroll) != 0) {
                // The two flags record the direction of the last nonzero step; a zero step leaves
                // them unchanged.
                pagerState.F.setValue(((float) j) > 0.0f);
                pagerState.G.setValue(((float) j) < 0.0f);
            }
            // Both the current snapshot and b are shifted by the negated step; if b cannot be
            // shifted, prevPage is dropped so the fallback branch runs instead.
            int reverseDirection = -((int) j);
            PagerLayoutSnapshot prevPage = ((PagerLayoutSnapshot) pagerState.p.getValue()).shiftedBy(reverseDirection);
            if (!(prevPage == null || pagerState.b == null)) {
                PagerLayoutSnapshot newPage = pagerState.b.shiftedBy(reverseDirection);
                if (newPage != null) {
                    pagerState.b = newPage;
                } else {
                    prevPage = null;
                }
            }
            if (prevPage != null) {
                pagerState.g(prevPage, pagerState.a_4, true);
                pagerState.B.setValue(Unit.INSTANCE);
            } else {
                PagerLayoutState pagerLayoutState = pagerState.d;
                g pagerState2 = pagerLayoutState.pagerState;
                MutableFloatHolder flingController = pagerLayoutState.flingController;
                // When o() is 0 nothing is added, which avoids dividing by zero. Example: a step
                // of 50 with o() of 200 adds 0.25.
                float pageCount = pagerState2.o() != 0 ? ((float) ((int) j)) / pagerState2.o() : 0.0f;
                flingController.setValue(flingController.getValue() + pageCount);
                Refreshable refreshable = (Refreshable) pagerState.x.getValue();
                if (refreshable != null) {
                    refreshable.refresh();
                }
            }
            if (changed) {
                delta = (float) j;
            }
            return Float.valueOf(delta);
        }
        return Float.valueOf(delta);
    }
}
