/*
 * Refreshes the user from freshly fetched authentication data and dispatches UserUpdated. It then
 * launches background jobs in the use case's coroutine scope. One job refreshes the default
 * conversation when needed, and another updates the user's locale when it differs from the
 * device's. invoke does not wait for those launched jobs before returning.
 */
package zendesk.conversationkit.android.internal.usecases

import kotlinx.coroutines.launch
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.internal.ConversationAction
import zendesk.conversationkit.android.internal.UseCaseResult
import zendesk.conversationkit.android.model.Conversation
import unnamed.Result2

internal class RefreshUserExecuteBlock(
  private val useCase: RefreshUserUseCase,
) {
  suspend fun invoke(): UseCaseResult {
    val authenticationResponse =
      useCase.userActionProcessorRepository.fetchAuthenticationResponse()
    useCase.eventDispatcher.dispatch(
      listOf(ConversationKitEvent.UserUpdated(authenticationResponse)),
    )
    val fetchedConversations = authenticationResponse.conversations
    val coroutineScope = useCase.coroutineScope
    val deviceLocale = useCase.localeProvider.locale.toLanguageTag()
    if (fetchedConversations.isNotEmpty()) {
      // This is null when no fetched conversation is the default, and the stored lookup then
      // receives a null id.
      val defaultConversation = fetchedConversations.firstOrNull(Conversation::isDefault)
      // Refresh the stored default conversation when its last message differs from the fetched one
      coroutineScope.launch {
        val cachedDefaultConversation =
          useCase.userActionProcessorRepository.getConversation(
            conversationId = defaultConversation?.id,
          )
        cachedDefaultConversation?.let { cachedConv ->
          if (cachedConv.messages.isNotEmpty()) {
            // Despite the names, cachedTail is the fetched conversation's last message and
            // remoteTail is the stored one's. Differing tails trigger a conversation refresh.
            val cachedTail = defaultConversation?.messages?.lastOrNull()
            val remoteTail = cachedConv.messages.lastOrNull()
            if (cachedTail != remoteTail) {
              useCase.refreshConversationUseCase.execute(
                ConversationAction.FetchTranscriptAction(fetchedConversations.first().id),
              )
            }
          }
        }
      }
    }
    // Example: a server locale "fr-FR" with a device locale "en-US" launches
    // SetLocaleAction("en-US"). Equal tags skip the update.
    if (authenticationResponse.locale != deviceLocale) {
      coroutineScope.launch {
        useCase.updateAppUserLocaleUseCase.execute(
          ConversationAction.SetLocaleAction(deviceLocale),
        )
      }
    }
    return UseCaseResult.Failure(Result2.Success(authenticationResponse))
  }
}
