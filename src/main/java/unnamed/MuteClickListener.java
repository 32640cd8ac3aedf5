package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

/** The mute icon of an ad video: toggles the sound and redraws the icon for the new state. */
public final class MuteClickListener implements View.OnClickListener {

    /**
     * One of two sets is in use: adapter and holder for a list item, or panel, panelState and
     * audioManager for a panel.
     */
    public final AdvertisementAdapter adapter;
    public final MediaPlayer mediaPlayer;
    public final AdvertisementAdapter.DataSourceHandler holder;
    public final PanelHolder panel;
    public final PanelHolder.PanelState panelState;
    public final AudioManager audioManager;

    public MuteClickListener(AdvertisementAdapter adapter, MediaPlayer mediaPlayer,
                             AdvertisementAdapter.DataSourceHandler holder) {
        this.adapter = adapter;
        this.mediaPlayer = mediaPlayer;
        this.holder = holder;
        // The panel fields stay null here, so onClick takes the adapter branch.
        this.panel = null;
        this.panelState = null;
        this.audioManager = null;
    }

    /** The mute icon of an ad panel's video. */
    public MuteClickListener(PanelHolder panel, MediaPlayer mediaPlayer, PanelHolder.PanelState panelState,
                             AudioManager audioManager) {
        this.adapter = null;
        this.mediaPlayer = mediaPlayer;
        this.holder = null;
        this.panel = panel;
        this.panelState = panelState;
        this.audioManager = audioManager;
    }

    @Override
    public final void onClick(View view) {
        try {
            // panel decides the branch, and only the panel constructor sets it.
            if (panel != null) {
                // The flag flips before setupMuteButton so that the new state is applied and
                // drawn.
                panel.muted = !panel.muted;
                PanelHolder.setupMuteButton(panel, mediaPlayer, panelState);
                return;
            }
            // The adapter's flag flips before applyAudioState reads it.
            adapter.muted = !adapter.muted;
            AdvertisementAdapter.applyAudioState(adapter, mediaPlayer, holder);
        } catch (IllegalStateException e) {
            // The player was released meanwhile; the new state applies at the next prepare.
        }
    }
}
