package unnamed;

import android.view.View;

import com.obtetec.gettaxi.bean.AdvertisementDatas;

/**
 * Tap on an ad panel: opens the ad's link and logs the click under the panel's state label
 * (e.g. "Map", "Booking"). Only screens that follow works handle links.
 */
public final class PanelAdClickListener implements View.OnClickListener {
    public final PanelHolder adapter;
    public final AdvertisementDatas ad;
    public final PanelHolder.PanelState holder;

    public PanelAdClickListener(PanelHolder adapter, AdvertisementDatas ad, PanelHolder.PanelState holder) {
        this.adapter = adapter;
        this.ad = ad;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Only a BaseWorkActivity can open links and log ads; on other screens the tap does
        // nothing.
        if (ad == null || !(adapter.activity instanceof BaseWorkActivity)) {
            return;
        }
        BaseWorkActivity activity = (BaseWorkActivity) adapter.activity;
        activity.handleLinkAction(activity, ad.getActionType(), ad.getActionTarget(), ad.getName());
        // Logged after the link is handled, with the ad's name and id, the panel's state label and
        // "Click".
        activity.sendAdEvent(ad.getName(), ad.getAdId(), adapter.stateLabel, "Click");
    }
}
