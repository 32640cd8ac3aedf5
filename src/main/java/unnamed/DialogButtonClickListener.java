/*
 * Relays a view click to the DialogOption's DialogInterface listener, if one is set, then
 * dismisses the dialog if it is still showing.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final DialogOption holder;
    public final Dialog dialog;
    public DialogButtonClickListener(DialogOption holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view_click) {
        DialogInterface.OnClickListener listener = this.holder.listener;
        if (listener != null) {
            // The listener always receives which = 0, whatever view was clicked.
            this.holder.listener.onClick(this.dialog, 0);
        }

        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }
}
