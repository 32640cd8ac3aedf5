/*
 * Maps a tag string to a TextAnnotation.Url built from that same string.
 */
package zendesk.ui.android.conversation.textcell

import unnamed.TextAnnotation

private object TagToUrlAnnotation : (String) -> TextAnnotation.Url {
    override fun invoke(tag: String): TextAnnotation.Url = TextAnnotation.Url(tag)
}
