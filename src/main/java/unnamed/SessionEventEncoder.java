/*
 * Singleton encoder that writes an EventLog as six named fields in fixed order, with the timestamp
 * as a long and the rest as objects.
 */
package unnamed;

public final class SessionEventEncoder implements Encoder {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final FieldDescriptor TIMESTAMP_KEY = FieldDescriptor.of("timestamp");
    public static final FieldDescriptor TYPE_KEY = FieldDescriptor.of("type");
    public static final FieldDescriptor APP_KEY = FieldDescriptor.of("app");
    public static final FieldDescriptor DEVICE_KEY = FieldDescriptor.of("device");
    public static final FieldDescriptor LOG_KEY = FieldDescriptor.of("log");
    public static final FieldDescriptor ROLLOUTS_KEY = FieldDescriptor.of("rollouts");

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) {
        SessionTemplate.Event.EventLog eventLog = (SessionTemplate.Event.EventLog) obj;
        DataWriter dataWriter = (DataWriter) obj2;
        dataWriter.addLong(TIMESTAMP_KEY, eventLog.getTime());
        // Field names differ from the getters: type carries getMessage, app getMetadata, device
        // getHeader, log getSignalInfo and rollouts getThreads. Keep this pairing when editing,
        // since decoders read by field name.
        dataWriter.add(TYPE_KEY, eventLog.getMessage());
        dataWriter.add(APP_KEY, eventLog.getMetadata());
        dataWriter.add(DEVICE_KEY, eventLog.getHeader());
        dataWriter.add(LOG_KEY, eventLog.getSignalInfo());
        dataWriter.add(ROLLOUTS_KEY, eventLog.getThreads());
    }
}
