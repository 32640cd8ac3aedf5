package unnamed

import android.media.MediaPlayer
import com.obtetec.gettaxi.callcar.CarComing

/**
 * End of the "car found" sound: the no-meter check of the screen runs now, unless the no-meter
 * prompt is already on (then only bookingShown is raised).
 */
class FoundSoundListener(@JvmField val carComing: CarComing) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        // The sound may end after the screen has closed. Nothing is done then.
        if (carComing.isFinishing) {
            return
        }
        if (!carComing.cancelAllowed) {
            carComing.onFoundCarSoundCompleted()
        } else {
            // The no-meter prompt is already on, so the check is not run again and only the flag
            // is raised.
            carComing.bookingShown = true
        }
    }
}
