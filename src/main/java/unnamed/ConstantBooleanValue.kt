/*
 * Exposes a fixed Boolean as a boxed value that is the same on every read.
 */
package unnamed

class ConstantBooleanValue(
  @JvmField val booleanValue: Boolean,
) : ValueHolder3<Any> {
  override val value: Any get() = booleanValue
}
