/*
 * Reloads the rental itinerary order list when the user pulls to refresh, handing the fragment the
 * binding captured at construction.
 */
package com.obtetec.gettaxi.rent.itinerary;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import unnamed.FragmentRentalItineraryListBinding;

public final class RentalItineraryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RentalItineraryListFragment fragment;
    /**
     * A listener made for an older view keeps passing that older binding to reloadOrderList.
     */
    public final FragmentRentalItineraryListBinding binding;

    public RentalItineraryRefreshListener(RentalItineraryListFragment rentalItineraryListFragment, FragmentRentalItineraryListBinding rentalItineraryListBinding) {
        this.fragment = rentalItineraryListFragment;
        this.binding = rentalItineraryListBinding;
    }

    @Override
    public final void onRefresh() {
        this.fragment.reloadOrderList(this.binding);
    }
}
