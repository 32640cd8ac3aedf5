/*
 * Maps a tag string to a TextAnnotation.Phone built from that same string.
 */
package zendesk.ui.android.conversation.textcell

import unnamed.TextAnnotation

private object TagToPhoneAnnotation : (String) -> TextAnnotation.Phone {
    override fun invoke(tag: String): TextAnnotation.Phone = TextAnnotation.Phone(tag)
}
