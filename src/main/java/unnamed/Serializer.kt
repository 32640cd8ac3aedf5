/*
 * Combines the writer and reader contracts so a single type handles both directions for T.
 */
package unnamed

interface Serializer<T> : SerialWriter<T>, SerialReader<T>
