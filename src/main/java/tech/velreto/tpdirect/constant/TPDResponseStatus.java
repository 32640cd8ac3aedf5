package tech.velreto.tpdirect.constant;

/**
 * Local result codes of the SDK's network calls, each with its message. Messages that take a
 * detail (an HTTP code or an exception message) add it after a colon.
 */
public enum TPDResponseStatus {
    /**
     * The codes are not in declaration order and skip -3, so compare status values, never
     * ordinals.
     */
    SUCCESS(0, "Success"),
    UNKNOWN_ERROR(-4, "Unknown Error"),
    POST_SERVER_FAILED(-1, "Post server failed"),
    POST_SERVER_LOCAL_EXCEPTION(-2, "Post server local exception"),
    SERVER_GET_WRONG_CONTENT(-5, "Server get wrong content"),
    CERTIFICATE_POST_SERVER_FAILED(-6, "Certificate post server failed"),
    CERTIFICATE_POST_SERVER_LOCAL_EXCEPTION(-7, "Certificate post server local exception"),
    CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT(-8, "Certificate server get wrong content");

    private final int status;
    private final String msg;

    TPDResponseStatus(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A null detail gives the bare message. Detail "404" on POST_SERVER_FAILED gives "Post server
     * failed: 404".
     */
    public String getMsg(String detail) {
        return detail == null ? msg : msg + ": " + detail;
    }
}
