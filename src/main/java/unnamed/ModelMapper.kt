/*
 * Copies the four edges of a MutableBounds into a new Bounds.
 */
package unnamed

fun MutableBounds.toBounds(): Bounds = Bounds(
  left, top, right, bottom,
)
