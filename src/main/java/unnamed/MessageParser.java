/*
 * Turns an arbitrary object into a protobuf lite message.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public interface MessageParser {
    GeneratedMessageLite parse(Object toParse);
}
