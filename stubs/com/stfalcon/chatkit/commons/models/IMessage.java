// Stand-in for ChatKit (com.github.stfalcon:chatkit), which is not served here: a message shown by
// the message list.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
