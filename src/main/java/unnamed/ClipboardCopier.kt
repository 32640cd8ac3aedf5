/*
 * Copies a given string to the system clipboard as plain text, reaching the clipboard service
 * through the fragment's activity.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import zendesk.logger.Logger
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment

internal class ClipboardCopier(private val fragment: ConversationFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        // requireActivity throws when the fragment is not attached to an activity, so invoke works
        // only while it is attached.
        val clipboardManager = fragment.requireActivity().getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager

        val clip = ClipData.newPlainText("", text)
        Logger.d("ConversationFragment", "Copy text $text")
        clipboardManager.setPrimaryClip(clip)
    }
}
