/*
 * Extends WorkListAdapter so that every data refresh also resizes the OnCar screen's bottom panel
 * to 85% of the display width, 100 ms after the refresh.
 */
package com.obtetec.gettaxi.callcar;

import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import unnamed.WorkListAdapter;

public final class CarListAdapter extends WorkListAdapter {

    /**
     * This is the screen whose window manager and bottomPanel are used. It is passed separately
     * from the context handed to the superclass.
     */
    public final OnCar car;

    public CarListAdapter(OnCar car, @NonNull OnCar context, @NonNull ArrayList list) {
        super(context, list);
        this.car = car;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        new Handler().postDelayed(() -> {
            DisplayMetrics metrics = new DisplayMetrics();
            car.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) car.bottomPanel.getLayoutParams();
            // Example: a display 1080 pixels wide gives (int)(1080 * 0.85) = 918 pixels, and the
            // cast drops any fraction.
            params.width = (int) (metrics.widthPixels*0.85);
            car.bottomPanel.setLayoutParams(params);
        }, 100L);
    }
}
