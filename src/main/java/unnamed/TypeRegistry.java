/*
 * Builds one static ProtoEncoder that maps three classes to their object encoders, with an empty
 * value-encoder map and a fallback encoder. Subclasses supply getDescriptor.
 */
package unnamed;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

import java.util.HashMap;

public abstract class TypeRegistry {
    public static final ProtoEncoder registry;

    static {
        HashMap objectEncoders = new HashMap<>();
        HashMap valueEncoders = new HashMap<>();
        // each type gets an object encoder and loses any value encoder registered for it
        objectEncoders.put(TypeRegistry.class, TypeRegistryEncoder.INSTANCE);
        valueEncoders.remove(TypeRegistry.class);
        objectEncoders.put(MessagingEventHolder.class, MessagingEventHolderEncoder.INSTANCE);
        valueEncoders.remove(MessagingEventHolder.class);
        objectEncoders.put(MessagingClientEvent.class, ClientEventEncoder.INSTANCE);
        valueEncoders.remove(MessagingClientEvent.class);
        // Both maps are copied into new HashMaps, so the encoder holds maps separate from these
        // local ones.
        registry = new ProtoEncoder(new HashMap<>(objectEncoders), new HashMap<>(valueEncoders), ((ProtoEncoder.Builder) null).FALLBACK_ENCODER);
    }

    public abstract MessagingEventHolder getDescriptor();
}
