/*
 * A concrete StateHolder that adds nothing, so the base behaviour can be instantiated directly.
 */
package unnamed

class DefaultStateHolder : StateHolder()
