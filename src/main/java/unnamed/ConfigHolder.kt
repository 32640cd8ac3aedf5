/*
 * Holds one shared DEFAULT, a CachedLazy built around ValueFactory(2).
 */
package unnamed

object ConfigHolder {
  @JvmField val DEFAULT = CachedLazy(ValueFactory(2))
}
