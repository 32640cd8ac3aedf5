/*
 * Keyed text content item whose string form is just its text.
 */
package unnamed

class TextItem(
    val key: String,
    val text: String,
) : ContentItem() {
    override fun toString() = text
}
