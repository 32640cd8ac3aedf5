/*
 * Keeps one value per thread. The thread whose id equals PrimaryThread.id reads and writes a plain
 * field, and every other thread looks itself up in a ThreadMap held in an AtomicReference.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class ContextLocalValue<T> {
    var value: T? = null
    val ref = AtomicReference<ThreadMap>(ThreadMaps.EMPTY)
    val lock = Any()

    @Suppress("UNCHECKED_CAST")
    fun get(): T? {
        val tid = TimeUtilJvm.currentThreadId()
        return if (tid == PrimaryThread.id) {
            value
        } else {
            val map = ref.get()
            val i = map.find(tid)
            // A thread with no entry in the map reads null.
            if (i >= 0) map.values[i] as T else null
        }
    }

    fun set(value: T?) {
        val tid = TimeUtilJvm.currentThreadId()
        if (tid == PrimaryThread.id) {
            this.value = value
        } else {
            // Writers are serialized, so two threads adding entries at once cannot both build from
            // the same old map and lose one.
            synchronized(lock) {
                val map = ref.get()
                val i = map.find(tid)
                if (i >= 0) {
                    // updating value in place, no need to copy
                    map.values[i] = value
                } else {
                    ref.set(map.newWith(tid, value))
                }
            }
        }
    }
}
