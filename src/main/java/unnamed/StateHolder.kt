/*
 * Wraps a HolderState, defaulting to one built from 0 and false.
 */
package unnamed

class StateHolder(val state: HolderState = HolderState(0, false))
