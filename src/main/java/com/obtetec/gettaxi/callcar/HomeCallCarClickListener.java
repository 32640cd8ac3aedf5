package com.obtetec.gettaxi.callcar;

import android.view.View;

/**
 * The call button of the home map: opens the call-car page for the chosen pickup (or the booking
 * screen for an airport pickup).
 */
public final class HomeCallCarClickListener implements View.OnClickListener {
    public final GmapMainActivity activity;

    public HomeCallCarClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view is not read; the choice of page is left to the activity's
        // openCallCarPage.
        activity.openCallCarPage();
    }
}
