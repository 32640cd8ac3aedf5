/*
 * A clear-button field like ClearableAutoCompleteTextView, with two differences: clearing goes
 * through the ordinary setText, and every setText moves the cursor to the end of the new text.
 * showClearButton gates the icon in onTextChanged but is fixed at true.
 */
package com.obtetec.gettaxi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.energyworldlmited.save.R;

public class ClearableEditText extends AppCompatAutoCompleteTextView {

    /**
     * Has no methods, so only the built-in ClearAction ever reacts to a tap.
     */
    public interface OnClearListener {
    }

    // Default listener: clears the text of the view that created it
    private class ClearAction implements OnClearListener {
        void clear() {
            // Goes through the setText override below, so the cursor ends at position 0 of the
            // empty text; unlike setText("", false), autocomplete filtering is not suppressed.
            setText("");
        }
    }

    public Drawable clearButtonImg;

    /**
     * Always true: it is final and set once in the constructor.
     */
    public final boolean showClearButton;

    /**
     * Replacing this with a listener other than ClearAction leaves the text as it is on a clear tap.
     */
    public OnClearListener onClearListener = new ClearAction();

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showClearButton = true;

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.ClearableEditText, defStyleAttr, 0);
        if (array.hasValue(0)) {
            clearButtonImg = array.getDrawable(0);
        } else {
            clearButtonImg = context.getDrawable(R.drawable.ic_clear_input);
        }
        array.recycle();

        // Recomputed once clearButtonImg is loaded, because text applied during the superclass
        // constructor found it still unset.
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
                (showClearButton && getText().length() > 0 ? clearButtonImg : null), allCplDrawable[3]);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final Drawable cplDrawRight = getCompoundDrawables()[2];
        if (cplDrawRight == null) return super.onTouchEvent(event);
        // Taps count only on release to the right of width minus paddingRight minus icon width:
        // 300 − 12 − 40 = 248, so x must exceed 248.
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
     * The hit zone uses the new icon at once; the shown icon changes only at the next text change.
     */
    public void setClearButtonImg(Drawable clearButtonImg) {
        this.clearButtonImg = clearButtonImg;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void setText(CharSequence text, TextView.BufferType type) {
        // After the text is set, the cursor moves to its end unless it is already there, so
        // setting "Main St" leaves the selection at 7; null text skips the move.
        super.setText(text, type);
        if (text != null) {
            int selectionEnd = getSelectionEnd();
            if (selectionEnd != text.length()) {
                setSelection(text.length());
            }
        }
    }
}
