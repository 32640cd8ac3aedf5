/*
 * Callback run when an advertisement result arrives; it hands the advertisement list kept in the
 * app's configState to MainMenuAdFragment.loadAds.
 */
package com.obtetec.gettaxi.menu;

import com.obtetec.gettaxi.bean.AdvertisementDatas;

import java.util.ArrayList;

import unnamed.ResultCallback5;

public final class AdvertisementCallback implements ResultCallback5<ArrayList<AdvertisementDatas>> {
    public final MainMenuAdFragment fragment;

    public AdvertisementCallback(final MainMenuAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final ArrayList<AdvertisementDatas> advertisementDatas) {
        final MainMenuAdFragment fragment = this.fragment;
        // loadAds is skipped when that configState list is null or empty, so an empty
        // configuration leaves the fragment untouched.
        if (null != fragment.app.configState.advertisements && fragment.app.configState.advertisements.size() > 0) {
            fragment.loadAds(fragment.app.configState.advertisements);
        }
    }
}
