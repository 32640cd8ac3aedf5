/*
 * Marker interface that extends StateCallbacks and adds no members.
 */
package unnamed

interface ScopedCallback : StateCallbacks
