package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the dialog and then refreshes the holder's outer view.
 */
public final class DialogDismissListener2 implements DialogInterface.OnClickListener {

    public final CouponCallback holder;

    public DialogDismissListener2(CouponCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.outer.refresh();
    }
}
