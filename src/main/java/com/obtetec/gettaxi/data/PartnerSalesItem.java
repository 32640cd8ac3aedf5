/*
 * Models a partner sales offer: a state code, a title, the partner id, the sale items and the
 * banks allowed for them. One constructor records only a state code and title. The other parses
 * the Title, Items and BankAllowed fields of a response object and builds one nested object per
 * array entry. The nested classes are inner classes and are serialized together with their
 * enclosing item.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartnerSalesItem implements Serializable {
    /**
     * Holds one BankAllowed entry: its Type, its Name and the integers from its CardPin array.
     */
    public class BankAllowed implements Serializable {
        private ArrayList<Integer> cardPin;
        private String bankName;
        private String type;

        public BankAllowed(JSONObject data) {
            this.type = data.optString("Type");
            JSONArray array = data.optJSONArray("CardPin");
            // cardPin stays null when CardPin is missing or empty. An entry that is not a number
            // is added as 0, because optInt falls back to 0.
            if (array != null && array.length() > 0) {
                this.cardPin = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    this.cardPin.add(Integer.valueOf(array.optInt(i)));
                }
            }
            this.bankName = data.optString("Name");
        }

        public String getType() {
            return this.type;
        }

        public ArrayList<Integer> getCardPin() {
            return this.cardPin;
        }

        public String getBankName() {
            return this.bankName;
        }
    }

    public class SaleItems implements Serializable {
        private boolean checkBankAllow = false;
        private int amount = 0;
        private String desc = "";
        private String expireDate = "";
        private String memo = "";
        private String mktActionId = "";
        private String mktTag = "";
        private int points = 0;

        public SaleItems() {
        }

        /**
         * Missing string keys come back as empty strings and missing numbers or booleans as 0 or
         * false, so every field default set above is overwritten. The keys ExpireDay and ActionId
         * fill expireDate and mktActionId.
         */
        public SaleItems(JSONObject data) {
            this();
            this.desc = data.optString("Desc");
            this.memo = data.optString("Memo");
            this.points = data.optInt("Points");
            this.amount = data.optInt("Amount");
            this.checkBankAllow = data.optBoolean("CheckBankAllow");
            this.expireDate = data.optString("ExpireDay");
            this.mktTag = data.optString("MktTag");
            this.mktActionId = data.optString("ActionId");
        }

        public String getDesc() {
            return this.desc;
        }

        public String getMemo() {
            return this.memo;
        }

        public int getPoints() {
            return this.points;
        }

        public int getAmount() {
            return this.amount;
        }

        public boolean isCheckBankAllow() {
            return this.checkBankAllow;
        }

        public String getExpireDate() {
            return this.expireDate;
        }

        public String getMktTag() {
            return this.mktTag;
        }

        public String getMktActionId() {
            return this.mktActionId;
        }
    }

    private ArrayList<BankAllowed> bankAllowedList;
    private int stateCode;
    private ArrayList<SaleItems> saleItemList;
    private String partnerId;
    private String title;

    /**
     * Builds an item with no offer body. getSaleItems, getBankAllowedList and getPartnerId then
     * return null.
     */
    public PartnerSalesItem(int stateCode, String title) {
        this.stateCode = stateCode;
        this.title = title;
    }

    /**
     * data must be non-null; partnerId comes from the caller, not from the JSON.
     */
    public PartnerSalesItem(int stateCode, JSONObject data, String partnerId) {
        this.stateCode = stateCode;
        this.title = data.optString("Title");
        this.partnerId = partnerId;
        JSONArray array = data.optJSONArray("Items");
        // Each Items entry must be a JSON object: otherwise optJSONObject returns null and the
        // SaleItems constructor throws NullPointerException when it reads from it. The list stays
        // null when Items is absent or empty.
        if (array != null && array.length() > 0) {
            this.saleItemList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                this.saleItemList.add(new SaleItems(array.optJSONObject(i)));
            }
        }
        JSONArray bankArray = data.optJSONArray("BankAllowed");
        // The same rules apply to BankAllowed entries: each must be an object, and bankAllowedList
        // stays null when the array is absent or empty.
        if (bankArray != null && bankArray.length() > 0) {
            this.bankAllowedList = new ArrayList<>();
            for (int i = 0; i < bankArray.length(); i++) {
                this.bankAllowedList.add(new BankAllowed(bankArray.optJSONObject(i)));
            }
        }
    }

    public ArrayList<SaleItems> getSaleItems() {
        return this.saleItemList;
    }

    public String getTitle() {
        return this.title;
    }

    public int getStateCode() {
        return this.stateCode;
    }

    public String getPartnerId() {
        return this.partnerId;
    }

    public ArrayList<BankAllowed> getBankAllowedList() {
        return this.bankAllowedList;
    }
}
