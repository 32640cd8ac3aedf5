/*
 * Pairs a dialog label with its click listener; the no-argument form gives an empty label and a
 * null listener.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogOption {
    
    public String label;
    public DialogInterface.OnClickListener listener;
    
    public DialogOption() {
        label = "";
        listener = null;
    }
    
    public DialogOption(String str, DialogInterface.OnClickListener onClickListener) {
        this();
        this.label = str;
        this.listener = onClickListener;
    }
}
