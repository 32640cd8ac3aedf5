/*
 * Callable returning the map fragment's parent fragment; requireParentFragment throws when it has
 * none.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.obtetec.gettaxi.rent.car.RentalCarListMapFragment

class ParentFragmentProvider(
    val f: RentalCarListMapFragment
): () -> Fragment {
    override fun invoke(): Fragment {
        return f.requireParentFragment()
    }
}
