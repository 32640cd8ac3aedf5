/*
 * Dispatches on kind: kind 0 toggles the given Int id in the target fragment's selectedIds and
 * returns Unit, while any other kind uses target as a boolean flag to test ids.
 */
package unnamed

import com.obtetec.gettaxi.rent.car.RentalOrderFragment
import kotlin.jvm.internal.Ref

class FilterToggleAction(
    private val target: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(id: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as RentalOrderFragment
                val intId = id as Int
                if (fragment.rentalViewModel.selectedIds.contains(intId)) {
                    fragment.rentalViewModel.selectedIds.remove(intId)
                } else {
                    fragment.rentalViewModel.selectedIds.add(intId)
                }
                Unit
            }
            else -> {
                val ref = target as Ref.BooleanRef
                // Only the first null id yields false, and it sets the flag, so later nulls and
                // all non-null ids yield true.
                if (!ref.element && id == null) {
                    ref.element = true
                    false
                } else {
                    true
                }
            }
        }
    }
}
