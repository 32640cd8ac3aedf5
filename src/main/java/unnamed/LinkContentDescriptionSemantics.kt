/*
 * Builds a message's accessibility semantics. It wraps the base contentDescription in a string
 * resource chosen by the message's URL, phone and email link counts. It then passes the result
 * with the receiver to b_2.c and stores values under SemanticsKeys.listKey.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.semantics.b_2
import kotlin.jvm.functions.Function1
import kotlin.Unit

class LinkContentDescriptionSemantics(
    val contentDescription: String?,
    val linkCounts: LinkCounts,
    val context: Context,
    val values: ArrayList<*>?
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver): Unit
    {
        val counts = linkCounts
        val urlCount = counts.urlCount
        val phoneCount = counts.phoneCount
        val emailCount = counts.emailCount
        var description = contentDescription
        val ctx = context
        // Describe the kind of links contained in the message text
        if (urlCount + phoneCount + emailCount > 1) {
            // For example, one URL plus one phone number gives a total of 2 and picks the
            // multiple-links text. A single link is checked as URL, then email, then phone. With
            // no links the raw contentDescription, possibly null, is used.
            description = ctx.getString(Zuia.zuia_accessibility_message_text_content_description_multiple_links, description)
        } else if (urlCount == 1) {
            description = ctx.getString(Zuia.zuia_accessibility_message_text_content_description_url_links, description)
        } else if (emailCount == 1) {
            description = ctx.getString(Zuia.zuia_accessibility_message_text_content_description_email_address_links, description)
        } else if (phoneCount == 1) {
            description = ctx.getString(Zuia.zuia_accessibility_message_text_content_description_phone_number_links, description)
        }
        b_2.c(receiver, description)
        val key = SemanticsKeys.listKey
        // values is stored as given, even when it is null.
        receiver.set(key, values)
        return Unit
    }
}
