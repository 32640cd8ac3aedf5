/*
 * Encodes a MessagingEventHolder by writing its event as a single field named
 * messagingClientEvent, annotated with protobuf tag 1. The descriptor is built once in the static
 * initializer and is reused by every call through INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import java.util.HashMap;

public final class MessagingClientEventEncoder implements ObjectEncoder {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final FieldDescriptor DESCRIPTOR;

    static {
        AtProtobuf protobuf = AtProtobuf.builder();
        protobuf.tag = 1;
        // The tag annotation is stored under the Protobuf class key, and the map is wrapped
        // read-only before the descriptor gets it.
        HashMap properties = MapFactory.newMap(Protobuf.class, protobuf.build());
        DESCRIPTOR = new FieldDescriptor("messagingClientEvent", MapCopies.unmodifiable(properties));
    }

    @Override
    public final void encode(Object input, Object context) {
        // Any other input type fails this cast.
        MessagingEventHolder obj = (MessagingEventHolder) input;
        ((ObjectEncoderContext) context).add(DESCRIPTOR, obj.event);
    }
}
