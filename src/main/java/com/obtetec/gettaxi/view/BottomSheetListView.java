/*
 * Claims every touch for the list itself and, while the list is scrolled away from its top, stops
 * the parent from intercepting, so a drag scrolls the list rather than the enclosing sheet.
 */
package com.obtetec.gettaxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ListView;

public class BottomSheetListView extends ListView {

    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() > 0) {
            boolean notAtTop = !(getFirstVisiblePosition() == 0 && getChildAt(0).getTop() == 0);
            boolean isAtBottom = (notAtTop && getLastVisiblePosition() == getChildCount());
            // isAtBottom can only be true when notAtTop is, so the parent is blocked exactly when
            // the first row is not flush at position 0.
            if (notAtTop || isAtBottom) {
                ViewParent parent = getParent();
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(ev);
    }

}
