/*
 * Encoder singleton that writes a ListSource's items into a DataWriter under the single field
 * logRequest.
 */
package unnamed;

public final class LogRequestEncoder implements Encoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldDescriptor LOG_REQUEST_KEY = FieldDescriptor.of("logRequest");

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) {
        ((DataWriter) obj2).add(LOG_REQUEST_KEY, ((ListSource) obj).getItems());
    }
}
