/*
 * Signals a transcript download timeout, naming the conversation in its message.
 */
package zendesk.conversationkit.android.internal.exception

import java.io.IOException

class TranscriptDownloadTimeoutException(conversationId: String) : IOException("Transcript download timed out for conversation with id: $conversationId")
