package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle

class NoOpSpans {
    companion object {
        /**
         * A style that leaves the paint unchanged.
         */
        @JvmField
        val EMPTY_SPAN = object : CharacterStyle() {
            // Leaving the paint untouched lets this span sit in text without altering how it is
            // drawn.
            override fun updateDrawState(paint: TextPaint?) = Unit
        }
    }
}
