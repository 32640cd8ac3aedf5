// Stand-in for WheelPicker (com.github.gzuliyujiang:WheelPicker), which is not served here: the
// single-option wheel layout with the members the app calls. Its wheel draws the options and does
// not scroll: a touch on an option stops the wheel there.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class OptionWheelLayout extends LinearLayout {
    private final WheelView wheelView;
    private OnOptionSelectedListener onOptionSelectedListener;

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context);
        addView(wheelView);
    }

    public final WheelView getWheelView() {
        return wheelView;
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    public void setDefaultPosition(int position) {
        wheelView.setDefaultPosition(position);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        onOptionSelectedListener = listener;
    }

    /** A touch on an option of the wheel stops it there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int position = wheelView.positionAt(event.getY() - wheelView.getTop());
            if (position >= 0) {
                stopAt(position);
            }
        }
        return true;
    }

    /** A stop on position: the option there becomes current and the listener hears of it. */
    public void stopAt(int position) {
        wheelView.setDefaultPosition(position);
        if (onOptionSelectedListener != null) {
            onOptionSelectedListener.onOptionSelected(wheelView.getCurrentPosition(), wheelView.getCurrentItem());
        }
    }

    public void setSelectedTextColor(int color) {
        wheelView.setSelectedTextColor(color);
    }
}
