package unnamed;

import android.content.DialogInterface;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;

/**
 * "Details" in the booking form's no-reimbursement-bill notice: opens the reimbursement signing
 * application page.
 */
public final class ReimburseSigningInfoListener implements DialogInterface.OnClickListener {
    public final BaseTaxiFragment fragment;

    /**
     * Only these two fragment types can build it; both give the activity and app used below.
     */
    public ReimburseSigningInfoListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    public ReimburseSigningInfoListener(BookingTourReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissed before the page opens, so the notice is gone on return.
        dialog.dismiss();
        MWebView.openUrl(fragment.activity, fragment.app.getString(R.string.reimburse_signing_bill_apply),
                fragment.app.regionInfo.reimburseSigningUrl);
    }
}
