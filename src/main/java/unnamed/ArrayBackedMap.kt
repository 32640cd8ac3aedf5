/*
 * Exposes MapBuilderInternals over an array of entry nodes whose two value types match.
 */
package unnamed

class ArrayBackedMap<K, V>(constructor: MapInternalState, entries: Array<MapEntryNode<K, V, V>>) : MapBuilderInternals<K, V, V>(constructor, entries)
