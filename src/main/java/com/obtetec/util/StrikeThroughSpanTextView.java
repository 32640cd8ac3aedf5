package com.obtetec.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for a former price; the caller marks the struck-through part with a
 * StrikethroughSpan, or sets a line colour with setPaintColor to strike the whole text with a line
 * of that colour (a transparent colour hides it).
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

    private final Paint strikePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean strikeEnabled;

    public void setPaintColor(int color) {
        strikePaint.setColor(color);
        // Once a colour is set the line is drawn from then on; only a transparent colour hides it
        // again.
        strikeEnabled = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!strikeEnabled) {
            return;
        }
        // 1 dp wide, e.g. 3 px on a screen of density 3.
        strikePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        float textWidth = getPaint().measureText(getText().toString());
        float left = getPaddingLeft();
        // The line starts at the left padding and is as long as the whole text measured on one
        // line, cut at the right padding. Padding 10 on both sides, width 200, text 250 wide: the
        // line runs from 10 to 190.
        float right = Math.min(getWidth() - getPaddingRight(), left + textWidth);
        // At the middle of the view's height.
        float y = getHeight() / 2f;
        canvas.drawLine(left, y, right, y, strikePaint);
    }
}
