/*
 * Writes one config-set item as four keyed fields through a DataWriter: its start and end as
 * longs, its tag as is, and its label as UTF-8 bytes.
 */
package unnamed;

/**
 * Encodes {@link SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet.EventLogConfigSetItem} objects.
 */
public final class BinaryImageEncoder implements FieldEncoder {

    /**
     * encode keeps no state, so this one shared instance can serve every caller.
     */
    public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();

    public static final FieldKey baseAddressKey = FieldKey.of("baseAddress");
    public static final FieldKey sizeKey = FieldKey.of("size");
    public static final FieldKey nameKey = FieldKey.of("name");
    public static final FieldKey uuidKey = FieldKey.of("uuid");


    /**
     * Both arguments are cast without checks, so any other value type, or a writer that is not a
     * DataWriter, throws ClassCastException.
     */
    @Override
    public void encode(Object value, Object writer) {
        SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet.EventLogConfigSetItem encodable =
                (SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet.EventLogConfigSetItem) value;
        DataWriter dataWriter = (DataWriter) writer;
        dataWriter.addLong(baseAddressKey, encodable.getStart());
        dataWriter.addLong(sizeKey, encodable.getEnd());
        dataWriter.add(nameKey, encodable.getTag());
        String label = encodable.getLabel();
        // A null label leaves this null, and the null is still passed to the writer under uuidKey
        // rather than skipped.
        byte[] labelBytes = null;

        if(label != null){
            labelBytes = label.getBytes(SessionTemplate.UTF8_CHARSET);
        }

        dataWriter.add(uuidKey, labelBytes);
    }
}
