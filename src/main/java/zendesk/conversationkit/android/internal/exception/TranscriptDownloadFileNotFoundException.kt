/*
 * Signals that a downloaded transcript file is missing, naming the conversation in the message.
 */
package zendesk.conversationkit.android.internal.exception

import java.io.FileNotFoundException

class TranscriptDownloadFileNotFoundException(conversationId: String) :
    FileNotFoundException("Downloaded transcript file not found for conversation with id: $conversationId")
