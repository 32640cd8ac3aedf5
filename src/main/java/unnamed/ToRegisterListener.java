package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;

/**
 * "Register" choice offered to a guest who opened a discount redeem: opens registration.
 */
public final class ToRegisterListener implements DialogInterface.OnClickListener {
    public final DiscountMainRecordActivity activity;

    public ToRegisterListener(DiscountMainRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closed before registration opens, so the dialog is not left open behind it.
        dialog.dismiss();
        TaxiHelper.showRegister(activity);
    }
}
