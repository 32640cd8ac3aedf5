package unnamed;

import android.view.View;

/**
 * The resize icon: toggles the ads between their small and full size (with sound) and rebinds
 * the list, resuming the video a second after where it was.
 */
public final class PlayerTickListener implements View.OnClickListener {
    public final AdvertisementAdapter adapter;
    public final AdvertisementAdapter.DataSourceHandler holder;

    public PlayerTickListener(AdvertisementAdapter adapter, AdvertisementAdapter.DataSourceHandler holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View param) {
        // The resume point is the current position plus 1000 ms. For example, 4000 becomes 5000.
        this.adapter.seekPosition = this.holder.videoView.getCurrentPosition() + 1000;
        AdvertisementAdapter advertisementAdapter = this.adapter;
        if (advertisementAdapter.hasCar) {
            advertisementAdapter.hasCar = false;
        } else {
            advertisementAdapter.hasCar = true;
        }
        advertisementAdapter.notifyDataSetChanged();
    }
}
