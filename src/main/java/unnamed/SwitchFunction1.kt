/*
 * Acts as a one-argument function chosen by kind: kind 0 and any other kind only cast the argument
 * and return Unit, while kind 1 returns a branch's current child.
 */
package unnamed

class SwitchFunction1(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as Long
                Unit
            }
            1 -> {
                val node = p1 as TreeNode
                when (node) {
                    is BranchNode -> node.childAt(node.state.current)
                    else -> null
                }
            }
            else -> {
                p1 as UpdateSignal
                Unit
            }
        }
    }
}
