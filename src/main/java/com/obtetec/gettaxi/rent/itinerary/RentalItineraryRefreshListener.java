package com.obtetec.gettaxi.rent.itinerary;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtetec.gettaxi.BaseRentFragment;

import unnamed.RentalItineraryListBinding;

/**
 * Pull-to-refresh handler for the rental itinerary list.
 */
public final class RentalItineraryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RentalItineraryListFragment fragment;
    public final RentalItineraryListBinding binding;

    public RentalItineraryRefreshListener(RentalItineraryListFragment rentalItineraryListFragment, RentalItineraryListBinding rentalItineraryListBinding) {
        this.fragment = rentalItineraryListFragment;
        this.binding = rentalItineraryListBinding;
    }

    @Override
    public final void onRefresh() {
        // The binding goes to the refresh block so it can update the list and the refresh layout
        // itself.
        BaseRentFragment.launchWithLoading(this.fragment, new RentalItineraryListFragment$setListener$1$2$1(this.fragment, this.binding, null));
    }
}
