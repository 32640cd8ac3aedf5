package unnamed

abstract class StateStack<T>(val initialValue: T) : ValueStack<T> {
    val stack = ArrayList<T>()

    override var current = initialValue

    /**
     * Saves the current value so pop restores it.
     */
    override fun push(value: T) {
        stack.add(current)
        current = value
    }

    override fun pop() {
        // Throws on an empty stack; pops must match earlier pushes.
        current = stack.removeAt(stack.lastIndex)
    }

    override fun clear() {
        stack.clear()
        current = initialValue
        onReset()
    }

    /** Called when the stack is reset to its initial value. */
    abstract fun onReset()
}
