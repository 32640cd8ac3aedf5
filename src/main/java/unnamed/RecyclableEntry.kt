/*
 * Base for linked entries that carry a timestamp; obtain builds a fresh instance through
 * newInstance and stamps it with the given time.
 */
package unnamed

abstract class RecyclableEntry(var timestamp: Long) {
    var next: RecyclableEntry? = null
    constructor() : this(ListenerRegistry.current().timestamp())
    abstract fun newInstance(): RecyclableEntry
    abstract fun linkNext(r: RecyclableEntry)
    fun obtain(timestamp: Long): RecyclableEntry {
        val entry: RecyclableEntry = newInstance()
        entry.timestamp = timestamp
        return entry
    }
}
