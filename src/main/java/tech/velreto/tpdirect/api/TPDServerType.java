package tech.velreto.tpdirect.api;

/**
 * Which TapPay server the SDK talks to.
 */
public enum TPDServerType {
    /**
     * There are only these two servers, and Sandbox comes first.
     */
    Sandbox, Production
}
