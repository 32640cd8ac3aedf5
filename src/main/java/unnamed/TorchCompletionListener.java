package unnamed;

import android.media.MediaPlayer;

/** The no-meter alert sound played once: its player is released. */
public final class TorchCompletionListener implements MediaPlayer.OnCompletionListener {
    public final NoMeterAlertManager manager;

    public TorchCompletionListener(NoMeterAlertManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        NoMeterLogger.log("NoMeterAlert", "音檔播放完畢");
        player.release();
        // The field is cleared only if it still points at this player, so a newer player is kept.
        if (manager.mediaPlayer == player) {
            manager.mediaPlayer = null;
        }
    }
}
