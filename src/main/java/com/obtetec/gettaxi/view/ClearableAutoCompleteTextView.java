/*
 * An autocomplete field that shows a clear button as its right compound drawable while it holds
 * text. The constructor and onTextChanged keep that drawable in step with the text. onTouchEvent
 * clears the text when a release lands on the button, but only through the built-in ClearAction.
 */
package com.obtetec.gettaxi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.energyworldlmited.save.R;

public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Declares no methods, so a custom listener gets no callback; only ClearAction is acted upon.
     */
    public interface OnClearListener {
    }

    // Default listener: clears the text of the view that created it
    private class ClearAction implements OnClearListener {
        void clear() {
            // Passing false skips autocomplete filtering, so clearing does not pop up suggestions.
            setText("", false);
        }
    }

    public Drawable clearButtonImg;

    /**
     * Replacing this with a listener other than ClearAction leaves the text as it is on a clear tap.
     */
    public OnClearListener onClearListener = new ClearAction();

    public ClearableAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.ClearableAutoCompleteTextView, defStyleAttr, 0);
        // Index 0 is the styleable's first attribute; without it the packaged clear icon is used.
        if (array.hasValue(0)) {
            clearButtonImg = array.getDrawable(0);
        } else {
            clearButtonImg = context.getDrawable(R.drawable.ic_clear_input);
        }
        array.recycle();

        // Text set during the superclass constructor arrives before clearButtonImg is assigned, so
        // the right drawable is recomputed here, keeping the left, top and bottom drawables as
        // they are.
        Drawable[] allCplDrawable = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(allCplDrawable[0], allCplDrawable[1],
                (getText().length() > 0 ? clearButtonImg : null), allCplDrawable[3]);
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start,
                                    final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        Drawable[] allCplDrawable = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(allCplDrawable[0], allCplDrawable[1],
                (getText().length() > 0 ? clearButtonImg : null), allCplDrawable[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final Drawable cplDrawRight = getCompoundDrawables()[2];
        if (cplDrawRight == null) return super.onTouchEvent(event);
        // The hit zone is the strip right of width minus right padding minus icon width: width
        // 400, padding 16 and icon 48 give x > 336. Only ACTION_UP counts, and the event still
        // goes on to super.
        if (event.getX() > (getWidth() - getPaddingRight() - clearButtonImg.getIntrinsicWidth()) &&
                event.getAction() == MotionEvent.ACTION_UP) {
            if (onClearListener instanceof ClearAction) {
                ((ClearAction) onClearListener).clear();
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnClearListener(OnClearListener listener) {
        onClearListener = listener;
    }

    /**
     * The new width applies to the hit zone at once, but the shown icon changes only at the next
     * text change.
     */
    public void setClearButtonImg(Drawable clearButtonImg) {
        this.clearButtonImg = clearButtonImg;
    }
}
