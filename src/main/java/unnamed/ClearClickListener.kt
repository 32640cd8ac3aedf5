package unnamed

import android.view.View

/** Clear button of the booking options sheet. */
class ClearClickListener(val fragment: BookingOptionsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Clearing, and any redraw after it, is left to the fragment.
        fragment.clearSelection()
    }
}
