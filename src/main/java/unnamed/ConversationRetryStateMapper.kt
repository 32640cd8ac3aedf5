/*
 * Ignores the incoming state and builds a new one from create, passing the fixed title,
 * view.x.i.a.l read twice as the second and third arguments, and the localized tap-to-retry label.
 */
package unnamed

import android.content.Context
import kotlin.jvm.functions.Function1
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView

class ConversationRetryStateMapper(val view: ConversationsListScreenView, val context: Context, val title: String) : Function1<ConversationsListState2, Any> {
    override operator fun invoke(state: ConversationsListState2): Any  {
        val screenConstant = ConversationsListScreenView.O
        val themeColor = view.x.i.a.l
        val zuia_conversation_message_label_tap_to_retry = ConversationStrings.zuia_conversation_message_label_tap_to_retry
        // The label is resolved through context on every invoke, so it follows the current locale
        // resources.
        val string = context.getString(zuia_conversation_message_label_tap_to_retry)
        val themeColor1 = view.x.i.a.l
        return ConversationsListState2.create(title, themeColor1, themeColor, string)
    }
}
