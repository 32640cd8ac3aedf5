package com.obtetec.gettaxi.callcar;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A smooth scroller of the call page's lists that brings its target row to the top (snaps to
 * start, -1).
 */
public final class CallCarLayoutManager extends LinearSmoothScroller {
    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }

    public CallCarLayoutManager(Context context) {
        super(context);
    }
}
