package com.obtetec.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that types its text in, one character after another, each after the character
 * delay; a new text stops the typing of the one before.
 */
public class TextViewTypeAnimation extends AppCompatTextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence fullText = "";
    private int typedCount;
    private long characterDelay = 150L;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            // The first step shows no text, so n characters take n + 1 steps; "abc" at 150 ms is
            // complete after 450 ms.
            setText(fullText.subSequence(0, typedCount));
            if (typedCount < fullText.length()) {
                typedCount++;
                handler.postDelayed(this, characterDelay);
            }
        }
    };

    public TextViewTypeAnimation(Context context) {
        super(context);
    }

    public TextViewTypeAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies from the next step on, also to a typing under way.
     */
    public void setCharacterDelay(long millis) {
        characterDelay = millis;
    }

    public void animateText(CharSequence text) {
        fullText = text;
        typedCount = 0;
        // Drops the pending step of the text before, so two typings never interleave.
        handler.removeCallbacks(typeNext);
        handler.post(typeNext);
    }
}
