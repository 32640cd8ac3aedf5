/*
 * Wraps one HeldState, exposed to Java as a plain field through JvmField instead of a getter.
 */
package unnamed

import kotlin.jvm.JvmField

class StateHolder5(@JvmField val state: HeldState)
