/*
 * A LinearLayout that acts as a pressable container with the same press fade as the other Mtaxi
 * buttons: 30% of the saved alpha on press, restored on release or cancel.
 */
package com.obtetec.gettaxi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.energyworldlmited.save.R;

public class MtaxiLinearLayoutButton extends LinearLayout {

    public final boolean alphaOnPress;

    public float normalAlpha;

    public MtaxiLinearLayoutButton(Context context) {
        this(context, null);
    }

    public MtaxiLinearLayoutButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MtaxiLinearLayoutButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.MtaxiLinearLayoutButton, defStyle, 0);

        alphaOnPress = array.getBoolean(0, true);
        normalAlpha = getAlpha();

        array.recycle();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Layouts that are disabled, not clickable, or have the fade turned off by attribute index
        // 0 pass touches straight on; attaching a click listener makes the layout clickable.
        if (!isClickable() || !isEnabled() || !alphaOnPress) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Saving the alpha at each press keeps any change made between presses; 1.0 dims
                // to 0.3.
                normalAlpha = getAlpha();
                setAlpha(normalAlpha * 0.3F);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setAlpha(normalAlpha);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
