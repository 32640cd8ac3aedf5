package unnamed

import android.media.MediaPlayer
import com.obtetec.gettaxi.callcar.CarComing

/**
 * The arrival sound (kind 0) finished. The player is already released by SoundPlayer, and the
 * screen's arriveSoundStarted flag stays set, so the sound does not start again for this work.
 */
class SoundCompleteListener(@JvmField val carComing: CarComing, @JvmField val kind: Int) : MediaPlayer.OnCompletionListener {
    /**
     * Nothing to do: SoundPlayer has already released mp before this is called, so mp must not be
     * used here.
     */
    override fun onCompletion(mp: MediaPlayer?) {
    }
}
