/*
 * Dismisses the dialog, then finishes the owning callback's activity only when the session has
 * booking info, an origin fleet equal to B330 and a selected condition coded airport_b330.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

import unnamed.AppSession;

public final class AirportB330ExitListener implements DialogInterface.OnClickListener {
    public final DispatchResultCallback owner;

    public AirportB330ExitListener(DispatchResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The checks run left to right, so a missing piece stops the chain and the activity stays
        // open.
        if(AppSession.dispatchInfo.getJsonBookInfo() != null &&
                AppSession.dispatchInfo.getOrigin() != null &&
                AppSession.dispatchInfo.getOrigin().getDph() != null&&
                AppSession.dispatchInfo.getOrigin().getDph().getFleetId().equals("B330") &&
                AppSession.dispatchInfo.getSelectedCondition() != null &&
                AppSession.dispatchInfo.getSelectedCondition().getCode().equals("airport_b330")){
            owner.activity.finish();
        }
    }
}
