/*
 * Returns the parent fragment of the held list fragment on each call; requireParentFragment throws
 * if it has no parent.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.obtetec.gettaxi.rent.car.RentalCarListTextFragment

class CarListFragmentProvider(@JvmField val fragment: RentalCarListTextFragment): () ->Fragment {
    override fun invoke(): Fragment {
        return fragment.requireParentFragment()
    }
}
