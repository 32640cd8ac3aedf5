package unnamed

import android.os.AsyncTask
import android.os.CountDownTimer

/**
 * Limits the shop map's address lookup to 10 s: when it has not answered by then, the lookup is
 * cancelled and the map looks for the addresses near its last position instead.
 */
class HintTimer(val fragment: ShopMapFragment) : CountDownTimer(10000, 1000) {
    /**
     * The timer ticks every second, but only the finish matters.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        val task = fragment.addressTask
        // Only a lookup that is still running is cancelled; a lookup that already finished keeps
        // its answer.
        if (task != null && task.status == AsyncTask.Status.RUNNING) {
            task.cancel(true)
            // If the fragment is detached after the 10 s, no new lookup starts.
            if (fragment.isAdded) {
                fragment.lookupAddress(null, false)
            }
        }
    }
}
