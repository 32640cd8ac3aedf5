/*
 * Adds the item of the view model's current destination to the given mutable list and returns
 * true. When no destination is set, it leaves the list unchanged and returns false.
 */
package unnamed

import kotlin.jvm.functions.Function1

class DestinationAppender(@JvmField val viewModel: DestinationViewModel) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val list = p1 as MutableList<Any?>
        val viewModel = this.viewModel
        val added: Boolean
        if (viewModel.destination.getValue() != null) {
            val entry = viewModel.destination.getValue()!!
            list.add(entry.item)
            added = true
        } else {
            added = false
        }
        return added
    }
}
