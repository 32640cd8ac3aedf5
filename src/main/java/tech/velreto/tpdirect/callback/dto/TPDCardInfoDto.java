package tech.velreto.tpdirect.callback.dto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card details parsed from a JSON object. Fields are set once in the constructor and only read
 * afterwards.
 */
public class TPDCardInfoDto {

    private String bincode;
    private String lastFour;
    private String issuer;
    private String issuerZhTw;
    private String bankId;
    /**
     * These are boxed, but they are always set from an int, so they are never null. They are -1
     * when the JSON lacks the key.
     */
    private Integer cardType;
    private Integer funding;
    private String level;
    private String country;
    private String countryCode;

    /**
     * @param bincode       BIN code of the card
     * @param lastFour      The last four numbers of the card
     * @param issuer        Issuing financial institution
     * @param issuerZhTw    Issuing financial institution name in Traditional Chinese
     * @param bankId        Issuing financial institution code
     * @param cardType      Card type
     * @param funding       Card property
     * @param level         Card level
     * @param country       Issuing country
     * @param countryCode   The country code of the card issuing country
     */
    private TPDCardInfoDto(
            String bincode,
            String lastFour,
            String issuer,
            String issuerZhTw,
            String bankId,
            int cardType,
            int funding,
            String level,
            String country,
            String countryCode) {
        this.bincode = bincode;
        this.lastFour = lastFour;
        this.issuer = issuer;
        this.issuerZhTw = issuerZhTw;
        this.bankId = bankId;
        this.cardType = cardType;
        this.funding = funding;
        this.level = level;
        this.country = country;
        this.countryCode = countryCode;
    }

    /**
     * bincode and lastfour are required, and getString throws JSONException when either is absent.
     * The other strings use optString, so a missing key gives an empty string, not null.
     */
    public static TPDCardInfoDto valueOf(JSONObject jsonObject) throws JSONException {
        String bincode = jsonObject.getString("bincode");
        // The key is "lastfour" with no underscore, unlike "issuer_zh_tw" and "bank_id".
        String lastFour = jsonObject.getString("lastfour");
        String issuer = jsonObject.optString("issuer");
        String issuerZhTw = jsonObject.optString("issuer_zh_tw");
        String bankId = jsonObject.optString("bank_id");
        // A -1 default marks a type or funding value that is missing or not numeric.
        int cardType = jsonObject.optInt("type", -1);
        int funding = jsonObject.optInt("funding", -1);
        String level = jsonObject.optString("level");
        String country = jsonObject.optString("country");
        // The JSON key is "countrycode", all lower case.
        String countryCode = jsonObject.optString("countrycode");
        return new TPDCardInfoDto(
                bincode,
                lastFour,
                issuer,
                issuerZhTw,
                bankId,
                cardType,
                funding,
                level,
                country,
                countryCode
        );
    }

    /**
     * @return Issuing financial institution code
     */
    public String getBankId() {
        return bankId;
    }

    /**
     * @return BIN code of the card
     */
    public String getBincode() {
        return bincode;
    }

    /**
     * @return Card type
     */
    public Integer getCardType() {
        return cardType;
    }

    /**
     * @return Issuing country
     */
    public String getCountry() {
        return country;
    }

    /**
     *
     * @return country code
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * @return Card property
     */
    public Integer getFunding() {
        return funding;
    }

    /**
     * @return Issuing financial institution
     */
    public String getIssuer() {
        return issuer;
    }

    /**
     * @return Issuing financial institution name in Traditional Chinese
     */
    public String getIssuerZhTw() {
        return issuerZhTw;
    }

    /**
     * @return The last four numbers of the card
     */
    public String getLastFour() {
        return lastFour;
    }

    /**
     * @return Card level
     */
    public String getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return "TPDCardInfo{" +
                "bincode='" + bincode + '\'' +
                ", lastFour='" + lastFour + '\'' +
                ", issuer='" + issuer + '\'' +
                ", issuerZhTw='" + issuerZhTw + '\'' +
                ", bankId='" + bankId + '\'' +
                ", cardType=" + cardType +
                ", funding=" + funding +
                ", level='" + level + '\'' +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
