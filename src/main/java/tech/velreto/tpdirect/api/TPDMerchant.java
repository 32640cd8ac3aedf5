package tech.velreto.tpdirect.api;

/**
 * Merchant settings for a Google Pay request.
 */
public class TPDMerchant {
    private String merchantName;
    /**
     * Never null: starts empty and the setter turns null into an empty array. The getter returns
     * the array itself, not a copy.
     */
    private TPDCard.CardType[] supportedNetworks = new TPDCard.CardType[0];
    /**
     * May be null when never set.
     */
    private TPDCard.AuthMethod[] supportedAuthMethods;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public TPDCard.CardType[] getSupportedNetworks() {
        return supportedNetworks;
    }

    public void setSupportedNetworks(TPDCard.CardType[] supportedNetworks) {
        this.supportedNetworks = supportedNetworks == null ? new TPDCard.CardType[0] : supportedNetworks;
    }

    public TPDCard.AuthMethod[] getSupportedAuthMethods() {
        return supportedAuthMethods;
    }

    public void setSupportedAuthMethods(TPDCard.AuthMethod[] supportedAuthMethods) {
        this.supportedAuthMethods = supportedAuthMethods;
    }
}
