package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.HashMap;

/**
 * Plays the short alert sounds of the trip screens (car found, car arrived). A sound started
 * again under the same key replaces the one still playing.
 */
public final class SoundPlayer {
    /**
     * One player per key. It is guarded by the class lock, which play, stop and the completion
     * listener all take.
     */
    private static final HashMap<String, MediaPlayer> players = new HashMap<>();

    private SoundPlayer() {
    }

    /**
     * Returns false when nothing is played: the device is silent or vibrating, or the sound
     * cannot be loaded. The listener is called only after a sound that did play has finished.
     */
    public static synchronized boolean play(Context context, int rawRes, final String key, float volume,
                                            final MediaPlayer.OnCompletionListener listener) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With a silent or vibrating ringer nothing plays and the listener is never called. A
        // missing AudioManager counts as normal mode.
        if (audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return false;
        }
        // The old player is released before the new one starts, so its completion never fires for
        // this key.
        stop(key);
        MediaPlayer player;
        try {
            // The application context keeps the player from holding on to an activity.
            player = MediaPlayer.create(context.getApplicationContext(), rawRes);
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return false;
        }
        if (player == null) {
            return false;
        }
        player.setVolume(volume, volume);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                synchronized (SoundPlayer.class) {
                    // Only this player's own entry is removed; a newer sound started under the
                    // same key keeps its entry.
                    if (players.get(key) == mp) {
                        players.remove(key);
                    }
                }
                // The player is released before the listener runs, so the listener gets a released
                // player.
                mp.release();
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
        players.put(key, player);
        player.start();
        return true;
    }

    public static synchronized void stop(String key) {
        MediaPlayer old = players.remove(key);
        if (old != null) {
            old.release();
        }
    }
}
