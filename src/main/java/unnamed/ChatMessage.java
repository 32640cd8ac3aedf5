package unnamed;

import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;

/**
 * One message in the chat screen's list, text or image. Own messages get user id "0", the sender
 * id the list adapter is given.
 */
public final class ChatMessage implements MessageContentType.Image {
    public final String id;
    public String text;
    public final String imageUrl;
    public final String transText;
    public final Date createdAt;
    public final ChatUser user;
    public final String cmd;
    public final String topic;
    public final String roomId;
    public final int readCount;

    /**
     * cmd is never null after construction because null becomes "". topic and roomId may be null.
     */
    public ChatMessage(String id, String text, String imageUrl, String transText, Date createdAt, ChatUser user,
            String cmd, String topic, String roomId, int readCount) {
        this.id = id;
        this.text = text;
        this.imageUrl = imageUrl;
        this.transText = transText;
        this.createdAt = createdAt;
        this.user = user;
        this.cmd = cmd != null ? cmd : "";
        this.topic = topic;
        this.roomId = roomId;
        this.readCount = readCount;
    }

    public static ChatMessage textMessage(String id, String text, String transText, Date createdAt, boolean myMessage,
            String topic, String username, String cmd, String roomId, int readCount) {
        // Someone else's text is keyed by its topic as sender id. Own texts all share "0", so the
        // adapter lays them out as outgoing.
        ChatUser user = new ChatUser(myMessage ? "0" : topic, username);
        // A text message has no image URL, so the list treats it as text.
        return new ChatMessage(id, text, null, transText, createdAt, user, cmd, topic, roomId, readCount);
    }

    /** The sender of someone else's image is known by cmd, which the callers fill with the client id. */
    public static ChatMessage imageMessage(String id, String url, Date createdAt, boolean myMessage, String cmd,
            String username, String transText, int readCount) {
        // Own pictures share "0" as sender id, like own texts.
        ChatUser user = new ChatUser(myMessage ? "0" : cmd, username);
        // Picture messages carry no text, topic or room id.
        return new ChatMessage(id, null, url, transText, createdAt, user, cmd, null, null, readCount);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public ChatUser getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}
