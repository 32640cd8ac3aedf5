/*
 * Wraps the given conversation screen view model in a new ConversationStateHolder on every call,
 * passing 0 as the second argument.
 */
package unnamed

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

class ConversationModelMapper :
    Function1<ConversationScreenViewModel, ConversationStateHolder> {

    override fun invoke(store: ConversationScreenViewModel): ConversationStateHolder {
        return ConversationStateHolder(store, 0)
    }
}
