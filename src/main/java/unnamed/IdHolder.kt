/*
 * Keeps the given entity id in a read-only identifier property.
 */
package unnamed

class IdHolder(id: EntityId) {
    val identifier = id
}
