/*
 * Signals a failed transcript download, naming the conversation in its message.
 */
package zendesk.conversationkit.android.internal.exception

import java.io.IOException

class TranscriptDownloadFailedException(conversationId: String) : IOException("Transcript download failed for conversation with id: $conversationId")
