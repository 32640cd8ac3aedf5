package unnamed

import android.view.View

/** Close button of the cancellation-fee screen (kind 0): leaves it without cancelling. */
class ClickHandler4(@JvmField val fragment: CancellationFeeFragment, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // kind is not read here; every instance just leaves the screen.
        fragment.popBackStackOrFinish()
    }
}
