package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

import unnamed.AppSession;

/**
 * After dismissing, the activity closes only for a booking on fleet "B330" with condition
 * "airport_b330". Each getter in the chain is null-checked first.
 */
public final class AirportB330ExitListener implements DialogInterface.OnClickListener {
    public final DispatchResultCallback owner;

    public AirportB330ExitListener(DispatchResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(AppSession.instance.getJsonBookInfo() != null &&
                AppSession.instance.getOrigin() != null &&
                AppSession.instance.getOrigin().getDph() != null&&
                AppSession.instance.getOrigin().getDph().getFleetId().equals("B330") &&
                AppSession.instance.getSelectedCondition() != null &&
                AppSession.instance.getSelectedCondition().getCode().equals("airport_b330")){
            owner.activity.finish();
        }
    }
}
