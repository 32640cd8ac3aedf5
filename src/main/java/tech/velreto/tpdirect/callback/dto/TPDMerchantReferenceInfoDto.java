/*
 * Holds the affiliate codes read from a JSON object. The private constructor makes valueOf the
 * only way to build one, and valueOf always supplies a non-null list.
 */
package tech.velreto.tpdirect.callback.dto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TPDMerchantReferenceInfoDto {

    private TPDMerchantReferenceInfoDto(List<String> affiliateCodes) {
        this.affiliateCodes = affiliateCodes;
    }

    /**
     * Never null for objects made by valueOf; it is empty when no codes were found.
     */
    private List<String> affiliateCodes;

    /**
     * @return List of AffiliateCode
     */
    public List<String> getAffiliateCodes() {
        return affiliateCodes;
    }

    /**
     * The object or its affiliate_codes may be null; the list is then empty.
     *
     * @return TPDMerchantReferenceInfoDto
     */
    public static TPDMerchantReferenceInfoDto valueOf(JSONObject jsonObjectAffiliate) throws JSONException {

        List<String> affiliateCodes = new ArrayList<>();
        if (jsonObjectAffiliate != null) {
            // optJSONArray yields null both when the key is absent and when its value is not an
            // array, so {"affiliate_codes":"x"} also gives an empty list.
            JSONArray jsonArray = jsonObjectAffiliate.optJSONArray("affiliate_codes");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // If an entry cannot be read by getString, the JSONException escapes valueOf
                    // and no partial object is returned.
                    affiliateCodes.add(jsonArray.getString(i));
                }
            }
        }
        return new TPDMerchantReferenceInfoDto(affiliateCodes);
    }

    @Override
    public String toString() {
        return "TPDMerchantReferenceInfo{" +
                "affiliateCodes=" + affiliateCodes +
                '}';
    }

}
