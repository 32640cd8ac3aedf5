/*
 * State that always returns the value it was constructed with.
 */
package unnamed

class ValueHolder4(val initial: StateValue) : StateBase() {
    override fun getValue(): StateValue = initial
}
