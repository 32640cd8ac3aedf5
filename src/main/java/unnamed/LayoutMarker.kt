/*
 * Declares a type that adds no members of its own to ModifierNodeCallbacks.
 */
package unnamed

interface LayoutMarker : ModifierNodeCallbacks
