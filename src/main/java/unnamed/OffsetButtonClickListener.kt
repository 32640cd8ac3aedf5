/*
 * On click, builds an OffsetFragment with arguments holding the dispatch origin, the pay-state
 * offset id when an offset exists, the work id, the car group when car info is present, and
 * isOnCar set to false. It then shows the fragment and gives it a listener.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.obtetec.gettaxi.callcar.CarComing
import com.obtetec.gettaxi.callcar.OffsetFragment

class OffsetButtonClickListener(private val fragment: CarComing) : View.OnClickListener {

    override fun onClick(v: View?) {
        val offsetFragment = OffsetFragment()

        val b = Bundle().apply {
            // dispatchState and work are force-unwrapped, so a click before either is set throws.
            putSerializable("origin", fragment.dispatchState!!.origin)

            fragment.work!!.payState.offset?.let {
                putSerializable("offset", fragment.work!!.payState.offset.id)
            }

            putSerializable("workId", fragment.work!!.workId)
            fragment.carInfo?.let { putString("carGroup", it.groupId) }
            putBoolean("isOnCar", false)
        }
        offsetFragment.setArguments(b)

        fragment.showFragment(offsetFragment, "offsetFragment", true)

        // The listener is assigned only after showFragment, so until this line runs the shown
        // fragment has none.
        offsetFragment.listener = OffsetFragmentListener(fragment)
    }
}
