/*
 * Kind 0 returns Unit for any input; other kinds wrap an Int argument in an IntWrapper.
 */
package unnamed

class IntWrapperMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit
        else -> IntWrapper(p1 as Int)
    }
}
