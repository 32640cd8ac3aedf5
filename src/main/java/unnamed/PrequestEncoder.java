/*
 * Singleton encoder that adds a PrivacyContext's prequest value under the "prequest" descriptor.
 * Both arguments are cast, so other types throw ClassCastException.
 */
package unnamed;

public final class PrequestEncoder implements Encoder {
    public static final PrequestEncoder INSTANCE = new PrequestEncoder();
    public static final FieldDescriptor PREQUEST_DESCRIPTOR = FieldDescriptor.of("prequest");

    @Override
    public void encode(Object obj, Object obj2) {
        PrivacyContext privacyContext = (PrivacyContext) obj;
        ((DataWriter) obj2).add(PREQUEST_DESCRIPTOR, privacyContext.getPrequest());
    }
}
