/*
 * Ties scrolling of the car list RecyclerView to CallCarActivity's business sections, reading and
 * writing the activity's fields directly. onScrollStateChanged marks when a user drag starts and,
 * when the list comes to rest after such a drag, resets paging state and reloads the list if
 * dispatch info holds a business. onScrolled, only during a user-driven scroll, picks the business
 * section whose header sits at or above the list's vertical middle, or at the bottom of the list
 * the last visible section, and notifies the activity when that section changes.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtetec.gettaxi.callcar.CallCarActivity;

import java.util.HashMap;

public final class CallCarScrollListener extends RecyclerView.OnScrollListener {
    public final CallCarActivity this$0;

    public CallCarScrollListener(CallCarActivity callCarActivity) {
        this.this$0 = callCarActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE; settling (2)
        // changes nothing, so after a fling isUserScrolling stays set until the list stops.
        if (i == 1) {
            this.this$0.isUserScrolling = true;
            // Once the user takes over the scroll, pendingScrollTarget is cleared.
            this.this$0.pendingScrollTarget = null;
        } else if (i == 0) {
            // Reloads only after a user-driven scroll, while the activity is not busy and a
            // business is known; the anchor is captured before loadPage and hasLoaded are reset,
            // and reloadList runs last, after all that state is set.
            if (this.this$0.isUserScrolling && !this.this$0.isBusy && AppSession.dispatchInfo != null && AppSession.dispatchInfo.getBusiness() != null) {
                this.this$0.scrollLoadCount = this.this$0.scrollLoadCount + 1;
                this.this$0.isScrollLoad = true;
                this.this$0.scrollAnchor = this.this$0.getScrollAnchor();
                this.this$0.loadPage = 0;
                this.this$0.hasLoaded = false;
                this.this$0.reloadList();
            }
            // Cleared on every idle transition, reload or not, so a scroll started by code and not
            // by a drag never triggers a reload.
            this.this$0.isUserScrolling = false;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        CallCarActivity callCarActivity = this.this$0;
        HashMap<String, Integer> businessPosition = callCarActivity.businessPositions;
        if (callCarActivity.isUserScrolling && !(businessPosition == null || businessPosition.isEmpty())) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) callCarActivity.carListView.getLayoutManager();
            if (linearLayoutManager != null) {
                // Half the list's height in pixels is the threshold line for picking the current
                // section.
                int height = callCarActivity.carListView.getHeight() / 2;
                int firstVisible = linearLayoutManager.b1();
                // -1 means no position, and then nothing is chosen.
                if (((long) firstVisible) != -1) {
                    int maxPosition = -1;
                    String lastBusinessID = null;
                    int maxIndex = -1;
                    String shownBusinessID = null;
                    // the last section whose header is above the middle of the list
                    for (String thisBusinessID : businessPosition.keySet()) {
                        int position = businessPosition.get(thisBusinessID).intValue();
                        View view = linearLayoutManager.B(position);
                        // When a view is found for the section's position its top edge is compared
                        // with the middle line; otherwise the position counts only if it lies
                        // before firstVisible. Example: with a list height of 1000 the line is
                        // 500, so a header with top 480 qualifies and one with top 520 does not.
                        boolean shouldBeShown = view != null ? view.getTop() <= height : position < firstVisible;
                        // Keeping the largest qualifying position makes the result independent of
                        // HashMap iteration order.
                        if (shouldBeShown && maxIndex < position) {
                            maxIndex = position;
                            shownBusinessID = thisBusinessID;
                        }
                    }
                    // at the bottom, prefer the last section that is visible
                    if (!recyclerView.canScrollVertically(1)) {
                        int lastVisible = linearLayoutManager.d1();
                        for (String thisBusinessID : businessPosition.keySet()) {
                            int position = businessPosition.get(thisBusinessID).intValue();
                            // Picks the largest section start at or before lastVisible, so a short
                            // final section that can never reach the middle line can still be
                            // shown once the list cannot scroll further down.
                            if (position <= lastVisible && maxPosition < position) {
                                lastBusinessID = thisBusinessID;
                                maxPosition = position;
                            }
                        }
                        if (lastBusinessID != null) {
                            shownBusinessID = lastBusinessID;
                        }
                    }
                    // Notifies only when the section actually changes, and only while dispatch
                    // info exists; otherwise shownBusinessId is left as is and a later scroll
                    // event tries again.
                    if (shownBusinessID != null && !shownBusinessID.equals(callCarActivity.shownBusinessId)) {
                        if (AppSession.dispatchInfo != null) {
                            callCarActivity.shownBusinessId = shownBusinessID;
                            CallCarActivity.onShownBusinessChanged(callCarActivity);
                        }
                    }
                }
            }
        }
    }
}
