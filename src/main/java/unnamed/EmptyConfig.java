/*
 * MessageInfo with no content: it reports no message-set format and returns null for both the
 * default message and the syntax.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ProtoSyntax;

public final class EmptyConfig implements MessageInfo {
    @Override
    public final boolean hasMessageSetFormat() {
        return false;
    }

    @Override
    public final MessageType2 getDefaultMessage() {
        return null;
    }

    @Override
    public final ProtoSyntax getSyntax() {
        return null;
    }
}
