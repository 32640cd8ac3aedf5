package unnamed;

import android.media.MediaPlayer;

/** Logs a playback error of the no-meter alert sound; the completion listener then releases the player. */
public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        NoMeterLogger.log("NoMeterAlert", "音檔播放錯誤 what=" + what + " extra=" + extra);
        // Returning false makes the player go on to its completion listener, which releases it.
        return false;
    }
}
