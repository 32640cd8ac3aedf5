/*
 * Handles a tap on an advertisement in a clickable list. It looks up the tapped item in the
 * fragment's adapter, asks the host activity to run that ad's link action, and then reports a
 * click event for it.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.bean.AdvertisementDatas;
import com.obtetec.gettaxi.menu.MainMenuAdFragment;
import com.obtetec.util.ClickableRecyclerView;

public final class AdClickListener implements ClickableRecyclerView.ItemClickListener {
    public final MainMenuAdFragment fragment;

    public AdClickListener(MainMenuAdFragment mainMenuAdFragment) {
        this.fragment = mainMenuAdFragment;
    }

    @Override
    public final void onItemClick(View view, int i) {
        MainMenuAdFragment mainMenuAdFragment = this.fragment;
        // If any step fails, the tap does nothing. This covers a bad index, an item that is not an
        // advertisement, or an activity that is not a BaseWorkActivity.
        try {
            // The list position is used directly as the index into the adapter's item list.
            AdvertisementDatas advertisementDatas = (AdvertisementDatas) mainMenuAdFragment.adapter.items.get(i);
            BaseActivity2 baseActivity2 = mainMenuAdFragment.activity;
            ((BaseWorkActivity) baseActivity2).handleLinkAction(baseActivity2, advertisementDatas.getActionType(), advertisementDatas.getActionTarget(), advertisementDatas.getName());
            ((BaseWorkActivity) mainMenuAdFragment.activity).sendAdEvent(advertisementDatas.getName(), advertisementDatas.getAdId(), "Benefit", "Click");
        } catch (Exception e) {
        }
    }
}
