/*
 * Singleton encoder that writes one field, clientMetrics, to the given DataWriter, taking the
 * value from the registry's getEncoder().
 */
package unnamed;

public final class ClientMetricsEncoder implements Encoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor clientMetricsKey = FieldDescriptor.of("clientMetrics");

    @Override
    public final void encode(Object obj, Object obj2) {
        EncoderRegistry registry = (EncoderRegistry) obj;
        ((DataWriter) obj2).add(clientMetricsKey, registry.getEncoder());
    }
}
