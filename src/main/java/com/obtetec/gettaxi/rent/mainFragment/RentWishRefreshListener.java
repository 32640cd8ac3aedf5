package com.obtetec.gettaxi.rent.mainFragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtetec.gettaxi.BaseRentFragment;

public final class RentWishRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RentWishFragment fragment;

    public RentWishRefreshListener(RentWishFragment rentWishFragment) {
        this.fragment = rentWishFragment;
    }

    @Override
    public final void onRefresh() {
        // A refresh reloads the favourites list behind the loading indicator.
        BaseRentFragment.launchWithLoading(this.fragment, new RentWishFragment$postFavoriteList$1(this.fragment, null));
    }
}
