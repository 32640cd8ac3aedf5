/*
 * Tests whether a KeyedItem's key equals the stored key, comparing with equals rather than
 * identity.
 */
package unnamed

class MatchByKeyPredicate(
    val key: ItemKey,
) : (KeyedItem) -> Boolean {
    override fun invoke(interactionKey: KeyedItem): Boolean = interactionKey.key == key
}
