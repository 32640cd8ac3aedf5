/*
 * Stateless encoder, shared through INSTANCE, that writes an event signal's four values to a
 * DataWriter under fixed field keys.
 */
package unnamed;

public final class DeviceInfoEncoder implements ValueEncoder {

    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
    public static final FieldKey PLATFORM_DESCRIPTOR = FieldKey.named("platform");
    public static final FieldKey VERSION_DESCRIPTOR = FieldKey.named("version");
    public static final FieldKey BUILD_VERSION_DESCRIPTOR = FieldKey.named("buildVersion");
    public static final FieldKey JAILBROKEN_DESCRIPTOR = FieldKey.named("jailbroken");

    @Override
    public void encode(Object deviceInfo, Object objectEncoderContext) {
        SessionTemplate.Event.EventSignal signal = (SessionTemplate.Event.EventSignal) deviceInfo;
        DataWriter writer = (DataWriter) objectEncoderContext;
        // The mapping goes by the code, not the key names: code under platform, address under
        // version, reason under buildVersion, resolved flag under jailbroken. Both arguments are
        // cast, so other types throw ClassCastException.
        writer.putInt(PLATFORM_DESCRIPTOR, signal.getCode());
        writer.put(VERSION_DESCRIPTOR, signal.getAddress());
        writer.put(BUILD_VERSION_DESCRIPTOR, signal.getReason());
        writer.putBoolean(JAILBROKEN_DESCRIPTOR, signal.isResolved());
    }
}
