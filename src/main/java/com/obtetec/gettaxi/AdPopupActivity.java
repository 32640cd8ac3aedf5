/*
 * Shows popup advertisement cards from the app's config in a ViewPager2, and finishes at once when
 * no popup ads are configured. Before building the pager, it walks the ad list and adds a hidden
 * one-pixel VideoView pointed at the proxy URL for each uncached video ad. Video ads that are
 * still uncached are then dropped from the list. The card adapter and the impression scroll
 * listener are created together. The lifecycle methods stop auto-scroll on pause and on stop, and
 * restart it on resume.
 */
package com.obtetec.gettaxi;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.AdvertisementDatas;

import java.util.ArrayList;

import unnamed.AdPageScrollListener;
import unnamed.BaseWorkActivity;
import unnamed.PageIndicatorDecoration;
import unnamed.PanelHolder;

public class AdPopupActivity extends BaseWorkActivity {

    public ViewPager2 adPager;

    // Card variable
    public PanelHolder adCardAdapter;

    // Impression
    public AdPageScrollListener impressionTracker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_popup);

        adPager = findViewById(R.id.viewpager_ad);

        if (app.configState.popupAds == null) {
            finish();
        } else {
            // 卡片廣告
            ArrayList<AdvertisementDatas> adCardArray = new ArrayList<>();
            adCardArray.addAll(app.configState.popupAds);

            // 預先 cache 廣告影片 for Load url
            ConstraintLayout layout = findViewById(R.id.layout_ad);
            for (int i = 0; i < adCardArray.size(); i++) {
                AdvertisementDatas adDatas = adCardArray.get(i);
                if (adDatas.getFormat().equals("video")) {
                    String cacheUrl;
                    if (adDatas.getFormat().equals("video")) {
                        cacheUrl = adDatas.getUrl();
                    } else {
                        cacheUrl = adDatas.getSecondUrl();
                    }

                    // 若沒有 cache
                    if (!app.getProxyServer().isCached(cacheUrl)) {
                        VideoView dummyVV = new VideoView(this);
                        if (adDatas.getFormat().equals("video")) {
                            dummyVV.setVideoPath(app.getProxyServer().getProxyUrl(adDatas.getUrl()));
                        } else {
                            dummyVV.setVideoPath(app.getProxyServer().getProxyUrl(adDatas.getSecondUrl()));
                        }
                        // A 1 by 1 size and zero alpha keep the view out of sight while it sits in
                        // the layout.
                        ConstraintLayout.LayoutParams cl = new ConstraintLayout.LayoutParams(1, 1);
                        dummyVV.setLayoutParams(cl);
                        dummyVV.setAlpha(0.0f);
                        layout.addView(dummyVV);
                    }

                    // 若屬於 video 格式則檢查是否有 cache
                    if (adDatas.getFormat().equals("video")) {
                        // A video ad that is still not cached at this point is removed, so only
                        // cached videos become cards.
                        if (!app.getProxyServer().isCached(cacheUrl)) {
                            adCardArray.remove(adDatas);
                            // the next item moved into this index
                            i--;
                        }
                    }
                }
            }
            adCardAdapter = new PanelHolder(app, this, adCardArray, "popup", "", "Popup");
            adPager.setAdapter(adCardAdapter);
            adPager.addItemDecoration(new PageIndicatorDecoration());
            adCardAdapter.setInfinite(false);
            impressionTracker = new AdPageScrollListener(app, adPager, adCardAdapter, "Popup");
            adPager.registerOnPageChangeCallback(impressionTracker);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // When the screen finished early, impressionTracker was never created, so this null check
        // skips the call.
        if (impressionTracker != null) {
            impressionTracker.stopAutoScroll();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // impressionTracker is assigned alongside adCardAdapter, so it is non-null here. If
        // filtering left no cards, auto-scroll does not start.
        if (adCardAdapter != null && adCardAdapter.getItemCount() > 0) {
            impressionTracker.startAutoScroll(adPager.getCurrentItem());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (impressionTracker != null) {
            impressionTracker.stopAutoScroll();
        }
    }
}
