/*
 * Requests the favorite list again through postFavoriteList on each pull-to-refresh; this listener
 * does not change the spinner state itself.
 */
package com.obtetec.gettaxi.rent.mainFragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RentWishRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RentWishFragment fragment;

    public RentWishRefreshListener(RentWishFragment rentWishFragment) {
        this.fragment = rentWishFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.postFavoriteList();
    }
}
