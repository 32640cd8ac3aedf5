/*
 * UuidGenerator that returns a fresh random UUID on each call.
 */
package unnamed

import java.util.UUID

object RandomUuidGenerator : UuidGenerator {
	override fun next(): UUID {
		return UUID.randomUUID()
	}
}
