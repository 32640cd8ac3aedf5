/*
 * On any playback error, stops, resets and releases the player, and returns true to report the
 * error as handled.
 */
package unnamed;

import android.media.MediaPlayer;

public final class MediaErrorHandler implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        player.stop();
        player.reset();
        player.release();
        return true;
    }
}
