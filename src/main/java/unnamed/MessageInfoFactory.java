/*
 * Supplies protobuf-lite message metadata for a class, using instance as a shared singleton. Only
 * GeneratedMessageLite subclasses are supported.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageInfoFactory implements MessageInfoLookup {
    public static final MessageInfoFactory instance = new MessageInfoFactory();

    @Override // unnamed.MessageInfoLookup
    public final MessageMetadata messageInfoFor(Class<?> cls) {
        // Any other class is rejected with an IllegalArgumentException naming it.
        if (!GeneratedMessageLite.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
        }
        try {
            // Asks the class's default instance to build its message info; any failure is wrapped
            // in a RuntimeException naming the class.
            return (MessageMetadata) GeneratedMessageLite.getDefaultInstance(cls.asSubclass(GeneratedMessageLite.class)).dynamicMethod(GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
        }
    }

    @Override // unnamed.MessageInfoLookup
    public final boolean isSupported(Class<?> cls) {
        return GeneratedMessageLite.class.isAssignableFrom(cls);
    }
}
