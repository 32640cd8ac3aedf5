/*
 * Rewinds a finished MediaPlayer to the start so the same sound can play again.
 */
package com.obtetec.gettaxi.menu;

import android.media.MediaPlayer;

public final class RewindOnCompletion implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
