/*
 * Holds one StateModel created with 0, whichever constructor is used.
 */
package unnamed

class StateHolder3(mode: Int) {
  constructor() : this(0)
  @JvmField val state: StateModel = StateModel(0)
}
