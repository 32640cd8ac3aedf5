/*
 * Turns a saved list or value back into a model, with kind choosing the branch. Any kind other
 * than 0 and 1 builds an IndexedFlagState, and a null first or second element there throws
 * NullPointerException.
 */
package unnamed

class ListToModelMapper(val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val list = value as List<*>
                val intValue = list[0] as Int
                val floatValue = list[1] as Float
                return PagedState(intValue, floatValue, CapturedListFunction(list, 1))
            }
            1 -> {
                // This branch only checks the type: a value of any other type throws
                // ClassCastException, and otherwise it returns Unit.
                value as zendesk.conversationkit.android.model.h
                return Unit
            }
            else -> {
                val list = value as List<Any>
                val first = list[0] as IndexedFlagState.Index?
                val position = first!!.value
                val flag = list[1] as Boolean?
                return IndexedFlagState(position, flag!!)
            }
        }
    }
}
