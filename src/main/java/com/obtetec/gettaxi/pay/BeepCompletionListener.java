/*
 * Rewinds a finished MediaPlayer to the start so the beep can play again from its beginning.
 */
package com.obtetec.gettaxi.pay;

import android.media.MediaPlayer;

public final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
