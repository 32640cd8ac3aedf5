package tech.velreto.tpdirect.callback;

import tech.velreto.tpdirect.model.TPDStatus;

public interface TPDFormUpdateListener {
    /**
     * Receives the shared form status. Check isCanGetPrime before asking for a prime.
     */
    void onFormUpdated(TPDStatus tpdStatus);
}
