/*
 * Touch handler for the rating screen that, when a finger lifts, waits for the next layout pass
 * and then scrolls the scroll view to its bottom. It returns false, so the touched view still
 * handles the touch itself.
 */
package com.obtetec.gettaxi.callcar;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class RatingScrollListener implements View.OnTouchListener{
    public final RatingRecordActivity activity;

    public RatingScrollListener(RatingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // scroll to bottom
                activity.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        RatingRecordActivity activity = RatingScrollListener.this.activity;
                        int scrollViewHeight = activity.scrollView.getHeight();
                        if (scrollViewHeight > 0) {
                            activity.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            ViewGroup group = activity.scrollView;
                            // Distance to the bottom is the last child's bottom plus the bottom
                            // padding, minus the visible height and the current scroll. Example: a
                            // bottom of 1500, padding 20, height 800 and scrollY 300 give 1500 +
                            // 20 - 800 - 300 = 420 pixels.
                            int totalHeight = group.getChildAt(group.getChildCount() - 1).getBottom()
                                    + activity.scrollView.getPaddingBottom();
                            int scrollY = activity.scrollView.getScrollY();
                            int padding = totalHeight - scrollViewHeight - scrollY;
                            activity.scrollView.smoothScrollBy(0, padding);
                            activity.scrollView.scrollBy(0, padding);
                        }
                    }
                });
            default:
                break;
        }

        return false;
    }

}
