/*
 * Extends ElementBase with a read-only label string.
 */
package unnamed

interface NamedElement : ElementBase {
    val label: String
}
