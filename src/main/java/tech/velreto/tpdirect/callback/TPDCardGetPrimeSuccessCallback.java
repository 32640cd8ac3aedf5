package tech.velreto.tpdirect.callback;

import tech.velreto.tpdirect.callback.dto.TPDCardInfoDto;
import tech.velreto.tpdirect.callback.dto.TPDMerchantReferenceInfoDto;

public interface TPDCardGetPrimeSuccessCallback {
    /**
     * Called once a card prime is issued, with the card's identifier and reference data.
     */
    void onSuccess(String prime, TPDCardInfoDto cardInfo, String cardIdentifier,
                   TPDMerchantReferenceInfoDto merchantReferenceInfo);
}
