package unnamed;

import org.json.JSONObject;

/** The chat server's answer to a chat-room request: its status ("OK" on success) and the chat name of the member. */
public final class ChatRoomResult {
    public final String status;
    public final String username;

    public ChatRoomResult(JSONObject json) {
        // A missing status becomes "", so it can be compared without a null check. A missing
        // username stays null.
        this.status = json.optString("status", "");
        this.username = json.optString("username", null);
    }
}
