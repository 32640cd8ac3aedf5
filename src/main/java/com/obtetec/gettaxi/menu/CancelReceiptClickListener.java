/*
 * Handles a click on the cancel-receipt entry of the travel detail screen. When the screen's
 * canCancelReceipt flag is set, it opens a ReceiptFragment for the trip's work id; otherwise it
 * shows a note dialog whose single button only dismisses it.
 */
package com.obtetec.gettaxi.menu;

import android.view.View;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;
import unnamed.ReceiptFragment;

public final class CancelReceiptClickListener implements View.OnClickListener {
    public final MenuTravelDetail travelDetail;

    public CancelReceiptClickListener(MenuTravelDetail travelDetail) {
        this.travelDetail = travelDetail;
    }

    @Override
    public final void onClick(View view) {
        MenuTravelDetail travelDetail = this.travelDetail;
        // The flag is read at click time, so its current value decides which branch runs.
        boolean canCancelReceipt = this.travelDetail.canCancelReceipt;
        if (canCancelReceipt) {
            ReceiptFragment.newInstance(travelDetail.getWorkId(), travelDetail.getString(R.string.travel_help_cancel_receipt_title), true).show(travelDetail.getSupportFragmentManager(), "CancelReceiptFragment");
        } else {
            DialogHelper.showDialogForResult(travelDetail, travelDetail.getString(R.string.note), travelDetail.getString(R.string.travel_help_cancel_receipt_cs), travelDetail.getString(R.string.understand), new TravelDismissListener());
        }
    }
}
