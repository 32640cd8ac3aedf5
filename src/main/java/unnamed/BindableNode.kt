package unnamed

/**
 * Base class for nodes that report changes to a listener.
 */
internal abstract class BindableNode {
    /** Listener that [notifyListener] invokes with this node. */
    open var listener: ((BindableNode) -> Unit)? = null

    /**
     * Does nothing while no listener is set.
     */
    fun notifyListener() {
        listener?.invoke(this)
    }

    abstract fun apply(drawScope: DrawScope)
}
