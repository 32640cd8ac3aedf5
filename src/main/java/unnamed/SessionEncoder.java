/*
 * Writes a SessionRecord into a DataWriter as three named fields: performance, crashlytics and
 * sessionSamplingRate, the last added as a number. The encoder holds no state, so the single
 * INSTANCE can serve every call.
 */
package unnamed;

public final class SessionEncoder implements ValueEncoder {
    public static final EncodedField PERFORMANCE_DESCRIPTOR = EncodedField.of("performance");
    public static final EncodedField CRASHLYTICS_DESCRIPTOR = EncodedField.of("crashlytics");
    public static final EncodedField SAMPLING_RATE_DESCRIPTOR = EncodedField.of("sessionSamplingRate");
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    @Override
    public final void encode(Object value, Object context) {
        // Both casts throw if the arguments are of other types.
        SessionRecord sessionRecord = (SessionRecord) value;
        DataWriter dataWriter = (DataWriter) context;
        dataWriter.add(PERFORMANCE_DESCRIPTOR, sessionRecord.performance);
        dataWriter.add(CRASHLYTICS_DESCRIPTOR, sessionRecord.crashlytics);
        dataWriter.addNumber(SAMPLING_RATE_DESCRIPTOR, sessionRecord.samplingRate);
    }
}
