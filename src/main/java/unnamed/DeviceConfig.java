package unnamed;

/**
 * Settings of the device-registration service.
 */
public final class DeviceConfig {

    /**
     * Which server of the device-registration service is used.
     */
    public enum DataSourceHandler {
        Sandbox, Production
    }

    /**
     * Only the enum is used; the private constructor stops instances.
     */
    private DeviceConfig() {
    }
}
