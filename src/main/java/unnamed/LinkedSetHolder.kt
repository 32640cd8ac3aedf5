/*
 * Keeps one shared, insertion-ordered set, exposed to Java as a static field.
 */
package unnamed

object LinkedSetHolder {
  @JvmField
  val entries: LinkedHashSet<Any?> = LinkedHashSet()
}
