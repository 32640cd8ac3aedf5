package tech.velreto.tpdirect.callback;

public interface TPDGetPrimeFailureCallback {
    /**
     * status holds the failing code and reportMsg its readable message.
     */
    void onFailure(int status, String reportMsg);
}
