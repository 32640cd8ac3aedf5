/*
 * Carries the state of one payment through the payment screens: the chosen pay method and card,
 * amounts, QR and session ids, discount and booking details, and flags that steer the flow. Most
 * fields are public and set directly by callers. The setters for amount, qrId and sid turn null
 * into empty text, so later reads such as getPayType's switch on qrId never see null. toString
 * writes a subset of the fields as JSON under the keys the String constructor reads back, so a
 * request can travel as one string and be rebuilt; fields outside that subset come back at their
 * defaults.
 */
package unnamed;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.MPayMethodItem;
import com.obtetec.gettaxi.data.PartnerSalesItem;
import com.obtetec.gettaxi.data.PreFare;

import java.util.ArrayList;

import org.json.JSONObject;

public final class PaymentRequest {
    public MPayMethodItem mpayMethod;
    public PayCardBean payCard;
    public boolean useBonus;
    public PaySigningBean signingBean;
    public PpeNegoMsgBean negoBean;
    public String sid;
    /**
     * Must stay non-null, because getPayType switches on it and a switch on null throws. setQrId
     * and both constructors keep it non-null.
     */
    public String qrId;
    public String encode;
    /**
     * Amount as text. setAmount keeps it non-null, and getDisplayAmount prefers oldAmount over it
     * whenever oldAmount is non-empty.
     */
    public String amount;
    /**
     * Final, so it is fixed at construction: empty in the default constructor, or read from the
     * aKey key of the JSON.
     */
    public final String aKey;
    public String mid;
    public String dphwid;
    public String promoCode;
    public String remark;
    public String extraInfo;
    public boolean charged;
    public String oldAmount;
    public boolean tipped;
    public String ecid;
    public ArrayList<Address> addresses;
    public int selectedIndex;
    public PreFare preFare;
    public String memo;
    public String fareLabel;
    public boolean bonusFlag;
    public ArrayList<PartnerSalesItem.BankAllowed> bankAllowedList;
    public String shareCode;
    public boolean suspended;
    public boolean paidFlag;
    public boolean skipConfirm;
    public boolean retrying;
    public int retryCount;
    /**
     * Null until the first read; getDeductType then stores and returns the default "deduct".
     */
    public String deductType;
    /**
     * Compared with the app's region in getPayType when qrId is "54413"; null there gives
     * dpoint_add.
     */
    public String voucherCode;
    public String tradeNo;

    // Set for one payment by the screens that open the payment flow (extras) and by its tasks.
    public String transId;
    public String orderId;
    public int orderAmount;
    public String bookingTitle;
    public String bookingType;
    public int bookingOrderId;
    public String driverMid;
    public PaySigningBean driverSigning;
    public String costDetail;
    public String couponCode;
    public String displayedSid;
    public String mvpn;
    /**
     * Field initializers like this one run in both constructors, so addType, discountLabels and
     * preFareId are never null at start.
     */
    public String addType = "";
    public String addPointType;
    public String addPointPayMode;
    public boolean cashOnly;
    public boolean twdd;
    public boolean forceCreditCard;
    public boolean onCarChangePay;
    public boolean restrictMethods;
    public boolean lockDiscountPay;
    public boolean showChangeCashMsg;
    /** An order payment by points that also sets the default credit card as the next method. */
    public boolean updatePay;
    public boolean canMarkPaid;
    public boolean cardCheckRequired;
    /** How the QR id is got when missing: 0 scans the code, any other value types the MVPN. */
    public int entryMode;
    public String adminLimit;
    public String adminAllowance;
    /** Names of the discounts this payment carries; a delivery-cost discount locks the signing tab. */
    public ArrayList<String> discountLabels = new ArrayList<>();
    public boolean lockDiscount;
    public String preFareId = "";
    /** The payment settles a debt the rider owes the driver. */
    public boolean driverDebt;

    /**
     * Sets every string it touches to empty text and every bean to null, so getPayType falls
     * through to "credit". The fields it skips, such as deductType and entryMode, keep Java
     * defaults.
     */
    public PaymentRequest() {
        this.mpayMethod = null;
        this.payCard = null;
        this.useBonus = false;
        this.signingBean = null;
        this.negoBean = null;
        this.sid = "";
        this.qrId = "";
        this.encode = "";
        this.amount = "";
        this.aKey = "";
        this.mid = "";
        this.dphwid = "";
        this.promoCode = "";
        this.remark = "";
        this.extraInfo = "";
        this.charged = false;
        this.oldAmount = "";
        this.tipped = false;
        this.ecid = "";
        this.addresses = null;
        this.selectedIndex = 0;
        this.preFare = null;
        this.memo = "";
        this.fareLabel = "fare";
        this.bonusFlag = false;
        this.bankAllowedList = null;
        this.shareCode = "";
        this.suspended = false;
        this.paidFlag = false;
        this.skipConfirm = false;
        this.retrying = false;
    }

    /**
     * Rebuilds a request from the JSON that toString writes. The keys read with getString or
     * getBoolean must all be present, or the JSONException is rethrown unchecked through rethrow.
     * dphwid and old are read with optString and come back empty when absent, which is always the
     * case for text from toString.
     */
    public PaymentRequest(String encodedBundle) {
        try {
            JSONObject json = new JSONObject(encodedBundle);
            this.mpayMethod = new MPayMethodItem(json.getString("mpayMethod"));
            this.useBonus = json.getBoolean("useBonus");
            this.sid = json.getString("sid");
            this.qrId = json.getString("qrId");
            this.encode = json.getString("encode");
            this.amount = json.getString("amt");
            this.aKey = json.getString("aKey");
            this.mid = json.getString("mid");
            this.ecid = json.getString("ecid");
            String cardBean = json.getString("cardBean");
            String signingBean = json.getString("signingBean");
            String negoBean = json.getString("negoBean");
            // An empty cardBean string, which toString writes for a null card, gives a null
            // payCard without a parse attempt.
            this.payCard = "".equals(cardBean) ? null : new PayCardBean(cardBean);
            // A signing bean that cannot be built leaves the field null with no log. A nego bean
            // that fails below also stays null, but the failure is logged.
            try {
                this.signingBean = new PaySigningBean(signingBean);
            }
            catch (Exception ignored) {}
            try {
                this.negoBean = new PpeNegoMsgBean(negoBean);
            }
            catch (Exception e) {
                CrashlyticsLogger.logDefault();
            }
            this.dphwid = json.optString("dphwid");
            this.promoCode = "";
            this.remark = "";
            this.extraInfo = "";
            this.oldAmount = json.optString("old");
            this.tipped = false;
            // The tip value is optional, since toString does not write it; tipped always stays false.
            json.optString("tip");
            this.fareLabel = "fare";
            this.suspended = false;
            this.paidFlag = false;
            this.skipConfirm = false;
            this.retrying = false;
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // At the call site T is inferred as RuntimeException, so checked exceptions such as
        // JSONException pass through the constructor without a throws clause. The cast is
        // unchecked and does not fail at run time.
        throw (T) throwable;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final ArrayList<PartnerSalesItem.BankAllowed> getBankAllowedList() {
        return this.bankAllowedList;
    }

    /**
     * Fills in the default lazily, so the first read also writes the field.
     */
    public final String getDeductType() {
        if (this.deductType == null) {
            this.deductType = "deduct";
        }
        return this.deductType;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final MPayMethodItem getMPayMethod() {
        return this.mpayMethod;
    }

    /**
     * Example: oldAmount "200" and amount "150" give "200"; with oldAmount empty, the result is
     * "150".
     */
    public final String getDisplayAmount() {
        if (this.oldAmount.length() > 0) {
            return this.oldAmount;
        }
        return this.amount;
    }

    /**
     * Picks the pay type by precedence. A non-empty promoCode is returned as is; next the qrId
     * values "54405" and "54413" decide; then the pay method's code. Anything unmatched, including
     * a null mpayMethod, is "credit". Example: empty promoCode, qrId "" and method code "mpoint"
     * give "point".
     */
    public final String getPayType(TaxiApp app) {
        String str2 = this.promoCode;
        if (str2 != null && str2.length() > 0) {
            return this.promoCode;
        }
        switch (this.qrId) {
            case "54405": {
                return "point_add";
            }
            case "54413": {
                String regionCode = this.voucherCode;
                // Gives voucher_add only when a voucherCode exists and differs from the app's
                // current region; an equal or null code gives dpoint_add.
                if (regionCode != null && !regionCode.equals(app.regionInfo.region)) {
                    return "voucher_add";
                }
                return "dpoint_add";
            }
            default: {
                break;
            }
        }
        MPayMethodItem mPayMethod = this.mpayMethod;
        if (mPayMethod != null) {
            switch (mPayMethod.getmCode()) {
                case "ebillqr":
                case "signing": {
                    return "voucher";
                }
                case "mpoint": {
                    return "point";
                }
                case "discount": {
                    return "dpoint";
                }
                case "reimburse": {
                    return "reimburse";
                }
                default: {
                    // Only type-1 methods look at the card. An ANDROIDPAY card maps to androidpay,
                    // a ThirdPay card returns its own card number as the pay type, and any other
                    // card falls through to credit.
                    if (this.mpayMethod.getmType() == 1) {
                        PayCardBean payCardBean = this.payCard;
                        if (payCardBean != null && "ANDROIDPAY".equals(payCardBean.getCardType())) {
                            return "androidpay";
                        }
                    }
                    if (this.mpayMethod.getmType() == 1 && this.payCard != null && "ThirdPay".equals(this.payCard.getCardType())) {
                        return this.payCard.getCardNum();
                    }
                    break;
                }
            }
        }
        return "credit";
    }

    public final PaySigningBean getSigningBean() {
        return this.signingBean;
    }

    public final String getThirdPayCardNum() {
        PayCardBean payCardBean = this.payCard;
        // Checks only the card, not the method type as getPayType does, and returns empty text in
        // every other case.
        if (payCardBean != null && payCardBean.getCardType().equals("ThirdPay")) {
            return this.payCard.getCardNum();
        }
        return "";
    }

    public final boolean isBonusFlag() {
        return this.bonusFlag;
    }

    public final boolean isSkipConfirm() {
        return this.skipConfirm;
    }

    /**
     * Null becomes empty text, so getDisplayAmount and toString always see a string.
     */
    public final void setAmount(String amount) {
        if (amount != null) {
            this.amount = amount;
        } else {
            this.amount = "";
        }
    }

    public final boolean isDriverDebtLimited() {
        return this.driverDebt;
    }

    public final boolean isCardCheckRequired() {
        return this.cardCheckRequired;
    }

    public final int getEntryMode() {
        return this.entryMode;
    }

    public final PayCardBean getPayCard() {
        return this.payCard;
    }

    public final String getAdminLimit() {
        return this.adminLimit;
    }

    public final String getAdminAllowance() {
        return this.adminAllowance;
    }

    /** Takes the amount the pay center reports for the payment. */
    public final void updateAmount(String amount) {
        setAmount(amount);
    }

    public final void markPaid() {
        this.paidFlag = true;
    }

    public final void setMPayMethod(MPayMethodItem payMethod) {
        this.mpayMethod = payMethod;
    }

    public final void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * Same null-to-empty rule as setAmount; qrId must stay non-null for getPayType's switch.
     */
    public final void setQrId(String qrId) {
        if (qrId != null) {
            this.qrId = qrId;
        } else {
            this.qrId = "";
        }
    }

    /**
     * Putting a null into a JSONObject removes the key, so a null sid would be left out by
     * toString and the String constructor would then fail on getString("sid").
     */
    public final void setSid(String sid) {
        if (sid != null) {
            this.sid = sid;
        } else {
            this.sid = "";
        }
    }

    @Override
    public final String toString() {
        // Writes only the fields the String constructor reads. Nested beans are stored as their
        // own toString text, or as empty text when null; the constructor turns empty card text
        // back into null.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("mpayMethod", this.mpayMethod.toString());
            jSONObject.put("cardBean", this.payCard != null ? this.payCard.toString() : "");
            jSONObject.put("useBonus", this.useBonus);
            jSONObject.put("signingBean", this.signingBean != null ? this.signingBean.toString() : "");
            jSONObject.put("negoBean", this.negoBean != null ? this.negoBean.toString() : "");
            jSONObject.put("sid", this.sid);
            jSONObject.put("qrId", this.qrId);
            jSONObject.put("encode", this.encode);
            jSONObject.put("amt", this.amount);
            jSONObject.put("aKey", this.aKey);
            jSONObject.put("mid", this.mid);
            jSONObject.put("ecid", this.ecid);

            return jSONObject.toString();
        }
        catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return jSONObject.toString();
    }
}
