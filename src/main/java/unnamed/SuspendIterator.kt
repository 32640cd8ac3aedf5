/*
 * Iterator whose hasNext may suspend, while next returns the element without suspending.
 */
package unnamed

interface SuspendIterator<E> {
	suspend fun hasNext(): Boolean

	operator fun next(): E
}
