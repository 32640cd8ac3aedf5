/*
 * Interface that turns an arbitrary object into a protobuf-lite GeneratedMessageLite.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public interface MessageFactory {
    GeneratedMessageLite parse(Object obj);
}
