/*
 * Serializes a crash report key/value pair into a DataWriter as two named fields.
 */
package unnamed;

public final class KeyValueEncoder implements Encoder {
    /**
     * One shared stateless instance; the descriptors are created once and reused for every call.
     */
    public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();
    public static final FieldDescriptor KEY_DESCRIPTOR = FieldDescriptor.of("key");
    public static final FieldDescriptor VALUE_DESCRIPTOR = FieldDescriptor.of("value");

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) {
        CrashReport.KeyValuePair keyValuePair = (CrashReport.KeyValuePair) obj;
        DataWriter dataWriter2 = (DataWriter) obj2;
        // Writes the key before the value. Arguments other than a KeyValuePair and a DataWriter
        // fail the casts.
        dataWriter2.add(KEY_DESCRIPTOR, keyValuePair.getKey());
        dataWriter2.add(VALUE_DESCRIPTOR, keyValuePair.getValue());
    }
}
