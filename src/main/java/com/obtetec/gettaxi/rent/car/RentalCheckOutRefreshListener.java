/*
 * Turns each swipe-to-refresh gesture into a call to the fragment's postCalculateOrder; this
 * listener never stops the refresh spinner itself.
 */
package com.obtetec.gettaxi.rent.car;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RentalCheckOutRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RentalCheckOutFragment fragment;

    public RentalCheckOutRefreshListener(RentalCheckOutFragment rentalCheckOutFragment) {
        this.fragment = rentalCheckOutFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.postCalculateOrder();
    }
}
