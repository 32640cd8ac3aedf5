package tech.velreto.tpdirect.api;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field of the card forms; getNumber gives its digits without the grouping spaces.
 */
public class TPDNumberEditText extends EditText {

    public TPDNumberEditText(Context context) {
        super(context);
    }

    public TPDNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPDNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call adds one more watcher to this field.
     */
    public void addTPDTextChangedListener(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }

    /**
     * Keeps only the ASCII digits 0-9, so "4242 4242" gives "42424242". A field with no text gives
     * an empty buffer, never null.
     */
    public StringBuffer getNumber() {
        StringBuffer number = new StringBuffer();
        CharSequence text = getText();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c >= '0' && c <= '9') {
                    number.append(c);
                }
            }
        }
        return number;
    }
}
