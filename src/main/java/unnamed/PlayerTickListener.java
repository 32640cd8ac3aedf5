package unnamed;

import android.view.View;

/**
 * Toggles the paused state of the ad player and rebinds the list.
 */
public final class PlayerTickListener implements View.OnClickListener {
    public final AdvertisementAdapter adapter;
    public final AdvertisementAdapter.AdViewHolder holder;

    public PlayerTickListener(AdvertisementAdapter adapter, AdvertisementAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View param) {
        // The resume point is the current position plus 1000 ms. For example, 4000 becomes 5000.
        this.adapter.tickPosition = this.holder.player.getCurrentPosition() + 1000;
        AdvertisementAdapter advertisementAdapter = this.adapter;
        if (advertisementAdapter.paused) {
            advertisementAdapter.paused = false;
        } else {
            advertisementAdapter.paused = true;
        }
        advertisementAdapter.notifyDataSetChanged();
    }
}
