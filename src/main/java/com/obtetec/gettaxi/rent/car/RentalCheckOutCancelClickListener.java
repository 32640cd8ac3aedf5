/*
 * Forwards each click on its view to RentalCheckOutFragment.cancelOrder. The clicked view is
 * ignored, so one instance can serve several views.
 */
package com.obtetec.gettaxi.rent.car;

import android.view.View;

public final class RentalCheckOutCancelClickListener implements View.OnClickListener {
    public final RentalCheckOutFragment fragment;

    public RentalCheckOutCancelClickListener(RentalCheckOutFragment rentalCheckOutFragment) {
        this.fragment = rentalCheckOutFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.cancelOrder();
    }
}
