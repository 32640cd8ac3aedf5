/*
 * Encodes a LogEventDropped through an ObjectEncoderContext using two field descriptors built once
 * in the static initializer. Each descriptor carries a property map keyed by the Protobuf
 * annotation class, built from a fresh com.google.firebase.encoders.proto.a instance. encode
 * writes the count field and then the reason field.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.proto.Protobuf;

import java.util.HashMap;

/**
 * ObjectEncoder for LogEventDropped
 *
 **/
public final class LogEventDroppedEncoder implements ObjectEncoder {
  public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();
  public static final FieldDescriptor EVENTS_DROPPED_COUNT_DESCRIPTOR;
  public static final FieldDescriptor REASON_DESCRIPTOR;

  static {
    // The two descriptors differ only in their name and in the value stored in the builder's a
    // field before a() builds the property placed in the map.
    com.google.firebase.encoders.proto.a countTag = com.google.firebase.encoders.proto.a.b();
    countTag.a = 1;
    HashMap countProperties = SingleEntryMaps.of(Protobuf.class, countTag.a());
    EVENTS_DROPPED_COUNT_DESCRIPTOR =
        new FieldDescriptor("eventsDroppedCount", UnmodifiableMaps.of(countProperties));
    com.google.firebase.encoders.proto.a reasonTag = com.google.firebase.encoders.proto.a.b();
    reasonTag.a = 3;
    HashMap reasonProperties = SingleEntryMaps.of(Protobuf.class, reasonTag.a());
    REASON_DESCRIPTOR = new FieldDescriptor("reason", UnmodifiableMaps.of(reasonProperties));
  }

  @Override
  public final void encode(Object value, Object context) {
    LogEventDropped logEventDropped = (LogEventDropped) value;
    ObjectEncoderContext dataWriter = (ObjectEncoderContext) context;
    // logEventDropped.a is written as a number under the count descriptor, then b as an object
    // under the reason descriptor. Both casts throw ClassCastException for other types.
    dataWriter.addNumber(EVENTS_DROPPED_COUNT_DESCRIPTOR, logEventDropped.a);
    dataWriter.addObject(REASON_DESCRIPTOR, logEventDropped.b);
  }
}
