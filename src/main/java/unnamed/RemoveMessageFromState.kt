package unnamed

class RemoveMessageFromState(private val messageId: String) :
    Function1<MessagingUiState, MessagingUiState> {
    override fun invoke(messagingUIPersistence: MessagingUiState): MessagingUiState {
        // Removes the entry from the existing map in place, then copies the state holding that
        // same map.
        messagingUIPersistence.messages.remove(messageId)
        return messagingUIPersistence.copy(messages = messagingUIPersistence.messages)
    }
}
