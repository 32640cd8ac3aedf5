package com.obtetec.gettaxi.callcar;

import android.content.Context;

/**
 * Extends a one-letter support class whose behaviour is not shown; only the override below is
 * defined here.
 */
public final class CallCarLayoutManager extends androidx.recyclerview.widget.k {
    @Override
    public final int m() {
        return -1;
    }

    public CallCarLayoutManager(Context context) {
        super(context);
    }
}
