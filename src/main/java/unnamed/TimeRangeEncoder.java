/*
 * Writes a time range as two long fields, startMs and endMs. Their keys carry Protobuf annotation
 * properties with the values 1 and 2, built once in the static block.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.util.HashMap;

public final class TimeRangeEncoder implements FieldEncoder {

    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
    public static final FieldKey startMsKey;
    public static final FieldKey endMsKey;

    static {
        // Value 1 must stay with startMs and 2 with endMs; swapping them changes the layout that
        // gets written.
        com.google.firebase.encoders.proto.a startMsTag = com.google.firebase.encoders.proto.a.b();
        startMsTag.a = 1;
        HashMap startMsProperties = PropertyMapFactory.create(Protobuf.class, startMsTag.a());
        startMsKey = new FieldKey("startMs", PropertyMaps.wrap(startMsProperties));
        com.google.firebase.encoders.proto.a endMsTag = com.google.firebase.encoders.proto.a.b();
        endMsTag.a = 2;
        HashMap endMsProperties = PropertyMapFactory.create(Protobuf.class, endMsTag.a());
        endMsKey = new FieldKey("endMs", PropertyMaps.wrap(endMsProperties));
    }

    @Override
    public void encode(Object value, Object writer) {
        // The casts are unchecked, so any other value type or writer type throws
        // ClassCastException.
        TimeRange encodable = (TimeRange) value;
        DataWriter dataWriter = (DataWriter) writer;
        dataWriter.addLong(startMsKey, encodable.startMs);
        dataWriter.addLong(endMsKey, encodable.endMs);
    }
}
