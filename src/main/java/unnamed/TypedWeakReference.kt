/*
 * A weak reference whose no-argument constructor always throws NullPointerException.
 */
package unnamed

import java.lang.ref.WeakReference

class TypedWeakReference<T> : WeakReference<T> {
    constructor() : super(null) {
        throw NullPointerException()
    }

    constructor(reference: T?) : super(reference)
}
