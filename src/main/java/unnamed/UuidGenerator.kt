package unnamed

import java.util.UUID

/**
 * Supplies UUIDs on demand, so callers can plug in their own source.
 */
interface UuidGenerator {
    /**
     * Generates the next [UUID].
     */
    fun next(): UUID
}
