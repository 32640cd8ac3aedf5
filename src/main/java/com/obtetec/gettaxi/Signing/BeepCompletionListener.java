/*
 * Rewinds the finished media player to its start so the beep can play again.
 */
package com.obtetec.gettaxi.Signing;

import android.media.MediaPlayer;

public final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
