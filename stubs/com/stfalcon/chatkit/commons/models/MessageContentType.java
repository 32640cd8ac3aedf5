// Stand-in for ChatKit (com.github.stfalcon:chatkit), which is not served here: marks a message
// with content beyond text; an Image message with a non-null image URL is shown by the image holders.
package com.stfalcon.chatkit.commons.models;

import androidx.annotation.Nullable;

public interface MessageContentType extends IMessage {

    interface Image extends IMessage {
        @Nullable
        String getImageUrl();
    }
}
