/*
 * Carries one conversation message: its id, publisher, text, time, description, type and user
 * triple. The constructor sets all of these once, and afterwards only text and extra can be
 * changed.
 */
package unnamed;

import java.util.Date;

public final class ConversationMessage implements MessageItem, UserItem {
    public ExtraInfo extra;
    public final String id;
    public final String name;
    public String text;
    public final Date timestamp;
    public final TextTriple user;
    public final String userName;
    public final String description;
    public final String type;

    public static final class ExtraInfo {
        public String value;
    }

    /**
     * user must be non-null, because its third value is read here for userName.
     */
    public ConversationMessage(String id, TextTriple user, String publisherName, String content, Date timestamp, String description, String type, int flags) {
        this.id = id;
        this.name = publisherName;
        this.text = content;
        this.user = user;
        this.timestamp = timestamp;
        this.description = "".equals(description) ? "" : description;
        this.userName = user.third;
        this.type = type;
    }

    /**
     * Returns the extra's value, not the publisher name given to the constructor, and stays null
     * until extra is set.
     */
    @Override
    public final String getName() {
        ExtraInfo extraInfo = this.extra;
        if (extraInfo == null) {
            return null;
        }
        return extraInfo.value;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final TextTriple getUser() {
        return this.user;
    }
}
