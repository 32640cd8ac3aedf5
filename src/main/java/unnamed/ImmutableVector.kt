/*
 * A read-only list backed directly by one array, whose length is the list size. Index reads,
 * searches and iterators all work on that array. listBuilder seeds a ListBuilder2 with the array
 * as its tail, no root, shift 0 and size equal to this list's size. EMPTY is one shared
 * zero-length instance.
 */
package unnamed

import kotlin.collections.ArraysKt___ArraysKt

public class ImmutableVector<E>(root: Array<Any?>) : BaseImmutableList<E>(), EntryList<E> {
    public val root: Array<Any?>
    
    public override val size: Int
        get() {
            return this.root.size
        }
    
    init {
        this.root = root
    }
    
    public fun listBuilder(): ListBuilder2<E> {
        val builder: ListBuilder2<E> = ListBuilder2<E>()
        builder.rootShift = 0
        builder.vector = this
        // Each builder gets its own new OwnershipMarker.
        builder.ownership = OwnershipMarker()
        builder.vectorRoot = null
        builder.vectorTail = this.root
        builder.vectorSize = this.size
        return builder
    }
    
    @Suppress("UNCHECKED_CAST")
    public override operator fun get(index: Int): E {
        // The index is checked against size before the array is read.
        IndexChecks.checkElementIndex(index, this.size)
        return this.root[index] as E
    }
    
    public override fun indexOf(element: E): Int {
        return ArraysKt___ArraysKt.J(element, this.root)
    }
    
    public override fun lastIndexOf(element: E): Int {
        return ArraysKt___ArraysKt.Q(element, this.root)
    }
    
    public override fun listIterator(index: Int): ListIterator<E> {
        // The start position is checked against size, and the iterator walks the same backing
        // array.
        IndexChecks.checkPositionIndex(index, this.size)
        return ArrayIterator<E>(this.root, index, this.size)
    }
    
    public companion object {
        @JvmField
        public val EMPTY: ImmutableVector<Any?> = ImmutableVector<Any?>(arrayOfNulls<Any>(0))
    }
}
