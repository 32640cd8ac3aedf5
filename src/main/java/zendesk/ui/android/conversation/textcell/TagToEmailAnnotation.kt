/*
 * Maps a tag string to a TextAnnotation.Email built from that same string.
 */
package zendesk.ui.android.conversation.textcell

import unnamed.TextAnnotation

private object TagToEmailAnnotation : (String) -> TextAnnotation.Email {
    override fun invoke(tag: String): TextAnnotation.Email = TextAnnotation.Email(tag)
}
