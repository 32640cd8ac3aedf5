/*
 * Pairs a sparse array of references to T, created with 16 empty slots, with a reference queue of
 * the same element type.
 */
package unnamed

import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue

class ReferencePool<T : Any> {
    val references = SparseArray2<Reference<T>>(arrayOfNulls<Reference<T>>(16))

    val referenceQueue: ReferenceQueue<T> = ReferenceQueue()

}
