/*
 * Empty internal marker interface, deprecated with an empty message.
 */
package unnamed

@Deprecated("")
internal interface LegacyMarker
