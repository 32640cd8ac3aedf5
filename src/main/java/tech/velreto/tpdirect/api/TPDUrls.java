package tech.velreto.tpdirect.api;

/**
 * Server hosts of the SDK. Request paths are added by the callers (see TPDAPIHelper.url).
 * The redirect calls share the API hosts. The gateway can't be had here: the hosts are the
 * stand-in server's (stubs/server/PayService.java).
 */
public final class TPDUrls {
    public static final String SANDBOX_URL = "https://sandbox.tappaysdk.example";
    public static final String PRODUCTION_URL = "https://prod.tappaysdk.example";
    /**
     * The redirect hosts are the API hosts, so changing either base URL moves the redirect calls
     * too.
     */
    public static final String REDIRECT_SANDBOX_URL = SANDBOX_URL;
    public static final String REDIRECT_PRODUCTION_URL = PRODUCTION_URL;
    /**
     * These are full endpoints, not hosts, so callers add no path to them.
     */
    public static final String CERTIFICATE_SANDBOX_URL = SANDBOX_URL + "/tpc/sdk/certificate";
    public static final String CERTIFICATE_PRODUCTION_URL = PRODUCTION_URL + "/tpc/sdk/certificate";

    private TPDUrls() {
    }
}
