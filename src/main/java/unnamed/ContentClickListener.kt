package unnamed

import android.view.View

/**
 * Close button of a page over a login screen; type 2 (the SMS-failure support page) closes the
 * page back to the screen below it.
 */
class ContentClickListener(val fragment: BaseTaxiFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every type closes the same way, back to the screen below.
        fragment.popBackStackOrFinish()
    }
}
