package unnamed;

import android.media.MediaPlayer;
import android.view.View;

/** The mute icon of an ad video: toggles the sound and redraws the icon for the new state. */
public final class MuteClickListener implements View.OnClickListener {

    public final AdvertisementAdapter adapter;
    public final MediaPlayer mediaPlayer;
    public final AdvertisementAdapter.DataSourceHandler holder;

    public MuteClickListener(AdvertisementAdapter adapter, MediaPlayer mediaPlayer,
                             AdvertisementAdapter.DataSourceHandler holder) {
        this.adapter = adapter;
        this.mediaPlayer = mediaPlayer;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.muted = !adapter.muted;
        try {
            AdvertisementAdapter.applyAudioState(adapter, mediaPlayer, holder);
        } catch (IllegalStateException e) {
            // The player was released meanwhile; the new state applies at the next prepare.
        }
    }
}
