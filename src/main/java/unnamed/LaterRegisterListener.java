package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;

/**
 * "Later" choice offered to a guest who opened a discount redeem: the redeem is skipped and the
 * records stay on screen.
 */
public final class LaterRegisterListener implements DialogInterface.OnClickListener {
    public final DiscountMainRecordActivity activity;

    public LaterRegisterListener(DiscountMainRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; no redeem request or registration screen starts from here.
        dialog.dismiss();
    }
}
