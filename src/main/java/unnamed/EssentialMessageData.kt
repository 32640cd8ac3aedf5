/*
 * Copies nine values out of a message at construction and defines equality, hashing and string
 * form over exactly those nine. Two instances therefore compare equal whenever all nine values
 * match.
 */
package unnamed

import java.util.Date
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.h
import zendesk.conversationkit.android.model.k

/**
 * A class which holds the essential data of a message.
 */
class EssentialMessageData(message: h){
    val id:String
    val author: Author
    val status: MessageStatus
    val received: Date
    val created: Date?
    val content: k
    val metadata: Map<String, Any?>?
    val sourceId: String?
    val localId: String

    /**
     * Each value is read once here, and the message itself is not kept as a property.
     */
    init {
        id = message.a_4
        author = message.b
        status = message.c
        received = message.e
        created = message.d
        content = message.g
        metadata = message.h_2
        sourceId = message.i
        localId = message.j
    }


    /**
     * The comparison checks the fields in declaration order and returns false at the first
     * mismatch. Nullable fields are equal when both sides are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EssentialMessageData) return false

        if (id != other.id) return false
        if (author != other.author) return false
        if (status != other.status) return false
        if (received != other.received) return false
        if (created != other.created) return false
        if (content != other.content) return false
        if (metadata != other.metadata) return false
        if (sourceId != other.sourceId) return false
        if (localId != other.localId) return false

        return true
    }

    /**
     * The hash uses the same nine fields as equals, folded with the multiply-by-31 pattern, so
     * equal instances hash alike. A null field adds 0; for example, with created null, that step
     * only multiplies the running result by 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + received.hashCode()
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + (sourceId?.hashCode() ?: 0)
        result = 31 * result + localId.hashCode()
        return result
    }

    override fun toString(): String {
        return "EssentialMessageData(id=$id, author=$author, status=$status, received=$received, created=$created, content=$content, metadata=$metadata, sourceId=$sourceId, localId=$localId)"
    }


}
