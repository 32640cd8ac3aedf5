package unnamed

class RemoveMessageFromState(private val messageId: String) :
    Function1<MessagingUiState, MessagingUiState> {
    override fun invoke(messagingUIPersistence: MessagingUiState): MessagingUiState {
        // Copies the map without the entry, so the old state keeps its messages unchanged.
        return messagingUIPersistence.copy(
            messages = messagingUIPersistence.messages.toMutableMap().apply { remove(messageId) }
        )
    }
}
