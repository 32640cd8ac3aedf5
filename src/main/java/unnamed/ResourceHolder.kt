/*
 * Serves as a base pool in which recycling an instance does nothing by default. Closing is a fixed
 * no-op that subclasses cannot override.
 */
package unnamed

abstract class ResourceHolder<T : Any> : InstancePool<T> {

    override fun recycle(instance: T) = Unit

    final override fun close() = Unit
}
