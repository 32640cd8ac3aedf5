/*
 * Starts FeatureStarter only when the enabled flag is true, and turns off AppSession logging on
 * failure; the companion holds three unrelated static helpers.
 */
package unnamed

import android.view.contentcapture.ContentCaptureSession
import com.facebook.internal.FeatureManager

class FeatureManagerCallback : FeatureManager.a, FailureCallback {
    companion object {
        /**
         * Multiplies before dividing and drops the remainder, so (7, 3, 2, 1) gives 21 / 2 = 10,
         * plus 1 = 11; a zero divisor throws ArithmeticException.
         */
        @JvmStatic
        fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int =
            value * multiplier / divisor + offset

        @JvmStatic
        fun longStateOf(value: Long): ObservableState = androidx.compose.runtime.f.d(LongWrapper(value))

        @JvmStatic
        fun toContentCaptureSession(session: Any?): ContentCaptureSession? =
            session as ContentCaptureSession?
    }

    override fun c(enabled: Boolean) {
        if (enabled) {
            FeatureStarter.start()
        }
    }

    override fun onFailure(error: Throwable) {
        AppSession.loggingEnabled = false
        error.toString()
    }
}
