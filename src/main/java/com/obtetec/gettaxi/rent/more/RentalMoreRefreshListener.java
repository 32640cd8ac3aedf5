package com.obtetec.gettaxi.rent.more;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RentalMoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RentalMoreFragment fragment;

    public RentalMoreRefreshListener(RentalMoreFragment rentalMoreFragment) {
        this.fragment = rentalMoreFragment;
    }

    @Override
    public final void onRefresh() {
        // Reloads like the first showing; the spinner is stopped at once and the loading
        // indicator stands in for the refresh progress.
        this.fragment.getUserInfo();
    }
}
