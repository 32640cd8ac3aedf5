/*
 * Serializes a LinkedHashSet as a list by filling in the CollectionSerializer builder hooks. The
 * builder and the result are the same set, so toResult does no conversion.
 */
package unnamed

import kotlin.PublishedApi

@PublishedApi
internal class LinkedHashSetSerializer<E>(eSerializer: KSerializer<E>) :
    CollectionSerializer<E, LinkedHashSet<E>, LinkedHashSet<E>>(eSerializer) {

    val listDescriptor: ListDescriptor = ListDescriptor(eSerializer.descriptor)

    override val descriptor: SerialDescriptor
        get() {
            return listDescriptor
        }

    override fun builder(): LinkedHashSet<E> {
        return LinkedHashSet<E>()
    }

    override fun builderSize(builder: LinkedHashSet<E>): Int {
        return builder.size
    }

    /**
     * Copies the incoming set so that building never changes the caller's set.
     */
    override fun toBuilder(set: LinkedHashSet<E>): LinkedHashSet<E> {
        return LinkedHashSet<E>(set)
    }

    override fun toResult(builder: LinkedHashSet<E>): LinkedHashSet<E> {
        return builder
    }

    /**
     * The index is ignored and elements keep insertion order; a duplicate element is dropped by
     * the set.
     */
    override fun insert(index: Int, builder: LinkedHashSet<E>, element: E) {
        builder.add(element)
    }
}
