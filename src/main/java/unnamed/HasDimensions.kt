/*
 * Lets implementers expose a read-only integer width and height.
 */
package unnamed

interface HasDimensions {
    val width: Int
    val height: Int
}
