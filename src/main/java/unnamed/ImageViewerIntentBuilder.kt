/*
 * Builds an Intent for ImageViewerActivity when the object is constructed. The credentials are
 * stored through the shared extras delegate, and the conversation id extra is added only when
 * conversationId is non-null.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.d
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

class ImageViewerIntentBuilder(
    context: d,
    credentials: String,
    conversationId: String?
) {
    @JvmField
    val intent = Intent(
        context, ImageViewerActivity::class.java
    ).apply {
        ImageViewerIntentExtras.credentialsDelegate.setValue(
            this,
            ImageViewerIntentExtras.delegatedProperties[2],
            credentials
        )
        conversationId?.let {
            putExtra("ConversationFragment.ARG_CONVERSATION_ID", it)
        }
    }
}
