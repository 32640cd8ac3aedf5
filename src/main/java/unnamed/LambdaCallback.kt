/*
 * Wraps two kinds of target behind one single-argument function, and kind selects the branch. Kind
 * 0, built by the two-argument constructor, calls b(null) on its target and returns Unit. Kind 1
 * takes the argument as a Boolean. It returns false when the node's L is null. Otherwise it
 * invokes H with L if H is set, stores the Boolean in L's c, calls U and S on the node's owner,
 * refreshes the node and returns true.
 */
package unnamed

class LambdaCallback : Function1<Any?, Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any

    constructor(target: androidx.compose.foundation.text.modifiers.b_2) {
        this.kind = 1
        this.target = target
    }

    constructor(target: kotlinx.coroutines.sync.a, owner: kotlinx.coroutines.sync.a.a_2) {
        this.kind = 0
        this.target = target
    }

    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                (this.target as kotlinx.coroutines.sync.a).b(null)
                return Unit
            }
            else -> {
                val node = this.target as androidx.compose.foundation.text.modifiers.b_2
                val showing = value as Boolean
                var substitution = node.L
                val handled: Boolean
                if (substitution == null) {
                    handled = false
                } else {
                    val function = node.H
                    if (function != null) {
                        function.invoke(substitution)
                    }

                    substitution = node.L
                    if (substitution != null) {
                        substitution.c = showing
                    }

                    NodeLookup.ownerOf(node).U()
                    NodeLookup.ownerOf(node).S()
                    NodeRefresh.refresh(node)
                    handled = true
                }

                return handled
            }
        }
    }
}
