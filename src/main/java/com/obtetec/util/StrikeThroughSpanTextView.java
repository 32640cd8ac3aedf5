package com.obtetec.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for a former price; the caller marks the struck-through part with a
 * StrikethroughSpan.
 */
public class StrikeThroughSpanTextView extends AppCompatTextView {

    public StrikeThroughSpanTextView(Context context) {
        super(context);
    }

    public StrikeThroughSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrikeThroughSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
