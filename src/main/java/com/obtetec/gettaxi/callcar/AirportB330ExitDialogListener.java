/*
 * Handles a dialog button press: it closes the dialog, then finishes the owning callback's
 * activity, but only when the shared dispatch session holds booking info and both the origin fleet
 * and the selected condition match the fixed B330 airport codes.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

import unnamed.AppSession;

public final class AirportB330ExitDialogListener implements DialogInterface.OnClickListener {
    public final DispatchResultCallback owner;

    public AirportB330ExitDialogListener(DispatchResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Each null check guards the call after it; when any part is missing, only the dialog
        // closes.
        if(AppSession.dispatchInfo.getJsonBookInfo() != null &&
                AppSession.dispatchInfo.getOrigin() != null &&
                AppSession.dispatchInfo.getOrigin().getDph() != null &&
                AppSession.dispatchInfo.getOrigin().getDph().getFleetId().equals("B330") &&
                AppSession.dispatchInfo.getSelectedCondition() != null &&
                AppSession.dispatchInfo.getSelectedCondition().getCode().equals("airport_b330")){
            owner.activity.finish();
        }
    }
}
