/*
 * Holds defaultIndex, fixed at 0. On first use of the object it calls Logger2.makeTag with
 * "WorkerFactory" and drops the result.
 */
package unnamed

object WorkerTags {
    val defaultIndex: Int
    init {
        defaultIndex = 0
        Logger2.makeTag("WorkerFactory")
    }
}
