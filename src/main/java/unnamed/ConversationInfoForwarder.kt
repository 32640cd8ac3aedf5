/*
 * Adapts a string callback: it ignores the string and passes the holder's message to the stored
 * callback.
 */
package unnamed

import zendesk.conversationkit.android.model.h

class ConversationInfoForwarder(callback: (h) -> Unit, val holder: ChatItem2.FileMessageContainer) : (String)-> Unit {
    val callback = callback

    override fun invoke(it: String) {
        callback(holder.message)
    }
}
