package unnamed;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * The author of a chat message: id "0" is this user, anyone else is known by the topic or client
 * id the message came from.
 */
public final class ChatUser implements IUser {
    public final String id;
    public final String name;

    public ChatUser(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        // No author has an avatar; null for every user.
        return null;
    }
}
