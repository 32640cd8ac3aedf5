/*
 * Filters the partner route list as the user types, passing the full edited text to the activity's
 * routeAdapter after each change.
 */
package com.obtetec.gettaxi.booking;

import android.text.Editable;
import android.text.TextWatcher;

public final class PartnerRouteTextWatcher implements TextWatcher {

    public final BookingPartnerRouteActivity activity;

    public PartnerRouteTextWatcher(BookingPartnerRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after each edit has been applied, so the filter always receives the complete
        // current text.
        activity.routeAdapter.applyFilter(s);
    }
}
