/*
 * Calls the fragment's submit on every click of the attached view. The clicked view is unused, and
 * repeated clicks each call submit again.
 */
package com.obtetec.gettaxi.rent.more;

import android.view.View;

public final class RentalMoreAccountAddIdCardClickListener implements View.OnClickListener {
    public final RentalMoreAccountAddIdCardFragment fragment;

    public RentalMoreAccountAddIdCardClickListener(RentalMoreAccountAddIdCardFragment rentalMoreAccountAddIdCardFragment) {
        this.fragment = rentalMoreAccountAddIdCardFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.submit();
    }
}
