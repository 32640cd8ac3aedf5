/*
 * Refreshes one conversation from the server and announces the outcome. It reads the stored
 * conversation's server type, fetches the conversation again and compares the two types. It then
 * dispatches one batch of events through the use case's event dispatcher. A change from BOT to
 * AGENT also surfaces the newest message from someone other than myself.
 */
package zendesk.conversationkit.android.internal.usecases

import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.internal.ConversationAction
import zendesk.conversationkit.android.internal.UseCaseResult
import zendesk.conversationkit.android.internal.extension.ServerType
import zendesk.conversationkit.android.internal.extension.getServerType
import unnamed.Result2

internal class RefreshConversationExecuteBlock(
    private val useCase: RefreshConversationUseCase,
    private val action: ConversationAction.FetchTranscriptAction,
  ) {
  @Suppress("ReturnCount")
  suspend fun invoke(): UseCaseResult {
    // This is read before the fetch so that the comparison sees the type the conversation had
    // before this refresh.
    val previousServerType =
        useCase.userActionProcessorRepository.getConversation(action.conversationId)
            .getServerType()
    val refreshedConversation =
        useCase.userActionProcessorRepository.fetchConversation(
          conversationId = action.conversationId
        )
    val currentServerType = refreshedConversation.getServerType()
    val isBotToAgentTransfer =
        previousServerType == ServerType.BOT && currentServerType == ServerType.AGENT
    // Latest message that was not written by the current participant
    val lastUnreadMessage =
        refreshedConversation.messages.lastOrNull { !it.isSentBy(refreshedConversation.myself) }
    val events = mutableListOf<ConversationKitEvent>()
    // Example: BOT before, AGENT after and a last message from the agent dispatch
    // [MessageReceived, ConversationUpdated], in that order. Every other case dispatches only
    // ConversationUpdated.
    if (isBotToAgentTransfer && lastUnreadMessage != null) {
      events.add(ConversationKitEvent.MessageReceived(refreshedConversation.id, lastUnreadMessage))
    }
    events.add(ConversationKitEvent.ConversationUpdated(refreshedConversation))
    useCase.eventDispatcher.dispatch(events)
    return UseCaseResult.Failure(Result2.Success(refreshedConversation))
  }
}
