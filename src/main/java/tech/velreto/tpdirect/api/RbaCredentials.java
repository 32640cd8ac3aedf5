package tech.velreto.tpdirect.api;

/**
 * Credentials of the device-registration (RBA) service, per server type. The SDK copy carries no
 * issued credentials, so these are the same placeholders the device manager uses when none are
 * stored ("0" / "NA"); the service then refuses the device request and a local device id is used.
 */
final class RbaCredentials {

    /**
     * No instances; the static getters are the only access. Sandbox and production return the same
     * values.
     */
    private RbaCredentials() {
    }

    static String getSandboxAppId() {
        return "0";
    }

    static String getSandboxAppKey() {
        return "NA";
    }

    static String getProductionAppId() {
        return "0";
    }

    static String getProductionAppKey() {
        return "NA";
    }
}
