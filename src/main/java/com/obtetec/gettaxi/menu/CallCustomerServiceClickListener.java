package com.obtetec.gettaxi.menu;

import android.view.View;

/**
 * Call-customer-service row of the travel help screen: dials the service number.
 */
public final class CallCustomerServiceClickListener implements View.OnClickListener {
    public final TravelHelpActivity activity;

    public CallCustomerServiceClickListener(TravelHelpActivity activity) {
        this.activity = activity;
    }

    /**
     * Only forwards the click; what is dialed is decided by the activity's callDriver.
     */
    @Override
    public final void onClick(View view) {
        activity.callDriver();
    }
}
