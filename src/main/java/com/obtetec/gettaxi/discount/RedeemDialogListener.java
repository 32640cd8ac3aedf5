/*
 * Handles the button on the redeem success dialog. It keeps the activity to read its tab layout
 * and its three fragment fields.
 */
package com.obtetec.gettaxi.discount;

import android.content.DialogInterface;

import unnamed.DiscountRecordFragment;

/**
 * Refreshes the fragment of the currently selected tab, then dismisses the dialog.
 */
public final class RedeemDialogListener implements DialogInterface.OnClickListener {
    public final DiscountMainRecordActivity activity;

    public RedeemDialogListener(DiscountMainRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Positions 0, 1 and 2 map to the usable, pending and record fragments. Any other
        // position, such as -1 when no tab is selected, refreshes nothing, but the dialog is still
        // dismissed.
        int selectedTabPosition = this.activity.tabLayout.getSelectedTabPosition();
        if (selectedTabPosition != 0) {
            if (selectedTabPosition != 1) {
                if (selectedTabPosition == 2) {
                    DiscountRecordFragment fragment = this.activity.recordFragment;
                    if (fragment != null) {
                        // onResume is called directly on the fragment; a null fragment is skipped.
                        fragment.onResume();
                    }
                }
            } else {
                DiscountRecordFragment fragment = this.activity.pendingFragment;
                if (fragment != null) {
                    fragment.onResume();
                }
            }
        } else {
            DiscountRecordFragment fragment = this.activity.usableFragment;
            if (fragment != null) {
                fragment.onResume();
            }
        }
        dialogInterface.dismiss();
    }
}
