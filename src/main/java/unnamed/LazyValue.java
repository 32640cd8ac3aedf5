/*
 * Holds a message that is set at most once, from the default passed to the first call, together
 * with an unknown-fields byte string that is set to empty at the same moment.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

public class LazyValue {

    public volatile MessageType2 instance;
    public volatile ByteString unknownFields;

    public final MessageType2 initializeOnce(MessageType2 defaultInstance) {
        // Double-checked locking on volatile fields: once the instance is stored, later calls
        // return it without locking and ignore their argument.
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        instance = defaultInstance;
                        unknownFields = ByteString.EMPTY;
                    } catch (InvalidProtocolBufferException e) {
                        // Cannot happen here. Suppress.
                        instance = defaultInstance;
                        unknownFields = ByteString.EMPTY;
                    }
                }
            }
        }
        return instance;
    }
}
