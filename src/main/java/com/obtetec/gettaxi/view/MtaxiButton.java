/*
 * A button that dims to 30% of its current opacity while pressed and restores it on release or
 * cancel, unless the first attribute of its styleable is false.
 */
package com.obtetec.gettaxi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.energyworldlmited.save.R;

public class MtaxiButton extends AppCompatButton {

    public final boolean alphaOnPress;

    public float normalAlpha;

    public MtaxiButton(Context context) {
        this(context, null);
    }

    public MtaxiButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public MtaxiButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.MtaxiButton, defStyleAttr, 0);

        // Attribute index 0 switches the fade; when absent the fade is on.
        alphaOnPress = array.getBoolean(0, true);
        normalAlpha = getAlpha();
        array.recycle();

        // Removes any text transformation, such as a theme's all-caps, so the label shows as
        // written.
        setTransformationMethod(null);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled() || !alphaOnPress) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Alpha is captured at each press, so changes made between presses are kept: 0.8
                // dims to 0.24 and returns to 0.8.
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
