package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog; when built for the coupon list, the list is then loaded again.
 */
public final class DialogDismissListener2 implements DialogInterface.OnClickListener {

    public final CouponListFragment fragment;

    public DialogDismissListener2() {
        this.fragment = null;
    }

    public DialogDismissListener2(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (fragment != null && fragment.isAdded()) {
            fragment.onUserVisible();
        }
    }
}
