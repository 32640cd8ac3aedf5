package unnamed

import android.os.CountDownTimer
import com.energyworldlmited.save.R

/**
 * Counts down the time the cancellation fee stays valid on the cancellation-fee screen; when it
 * runs out the screen must be reloaded, so it closes.
 */
class CountdownTimer(@JvmField val fragment: CancellationFeeFragment, millis: Long) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Once the fragment is detached, the timer cancels itself, so no tick touches its binding.
        if (!fragment.isAdded) {
            cancel()
            return
        }
        // Shows whole seconds left, rounded down: 4999 ms shows 4.
        fragment.binding.countdownText.text = fragment.getString(R.string.booking_dialog_cancellation)
            .replace("@second", (millisUntilFinished / 1000L).toString())
    }

    override fun onFinish() {
        // needsReload is set even when the page is not resumed; only the close waits for a resumed
        // page.
        fragment.needsReload = true
        if (fragment.isResumed) {
            fragment.popBackStackOrFinish()
        }
    }
}
