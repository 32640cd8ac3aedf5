/*
 * Holds a fare-estimate response parsed from JSON, plus values that callers set afterwards such as
 * estHours, msg, book and notYetStartedSn. The JSON constructor takes one of two branches. If
 * IsNeedSelectPartner is true, it reads only the partner list and every other field keeps the
 * defaults set by the no-arg constructor. Otherwise it reads the status, display texts, button,
 * alert, storage, input data, tip options, car type prices and shift pin, and each nested inner
 * class parses its own sub-object. A JSONException that escapes is rethrown unchecked through
 * sneakyThrow.
 */
package com.obtetec.gettaxi.data;

import com.obtetec.gettaxi.bean.CarTypePrice;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingEstimate implements Serializable {

    /**
     * Built from a null JSON, displayString stays null, but the getter maps that to "".
     */
    public class BookingEstimateButton implements Serializable {
        private String displayString;
        public BookingEstimateButton(JSONObject json) {
            if (json != null) {
                this.displayString  = json.optString("DisplayString", "");
            }
        }
        public String getDisplayString() {return displayString != null ? displayString : "";}
    }

    /**
     * Unlike the button, this getter returns null when the object was built from a null JSON.
     */
    public class BookingEstimateAlert implements Serializable {
        private String displayString;
        public BookingEstimateAlert(JSONObject json) {
            if (json != null) {
                this.displayString = json.optString("DisplayString", "");
            }
        }
        public String getDisplayString() {
            return displayString;
        }
    }

    public class Storage implements Serializable {
        private int price = 0;
        private int discount = 0;
        private double distance = 0;
        private boolean isReward = false;

        /**
         * Like the other nested types this accepts null JSON, so a missing "Storage" object
         * leaves the field defaults in place.
         */
        public Storage(JSONObject json) {
            if (json != null) {
                this.price = json.optInt("Price");
                this.discount = json.optInt("Discount");
                // Distance is read with optInt, so a fractional value is truncated: 3.7 becomes 3
                // and is then stored as 3.0.
                this.distance = json.optInt("Distance");
                this.isReward = json.optBoolean("IsReward");
            }
        }

        public int getPrice() {
            return price;
        }
        public int getDiscount() {
            return discount;
        }

        public double getDistance() {
            return distance;
        }
        public boolean isReward() {
            return isReward;
        }
    }

    public class TipShow implements Serializable {
        private String tipTitle = "";
        private String tipDesc = "";
        private ArrayList<Integer> tipList = null;
        private ArrayList<String> carTypeList = null;

        /**
         * The JSON must be non-null; the outer constructor only calls this when "TipShow" is an
         * object.
         */
        public TipShow(JSONObject json) {
            this.tipTitle = json.optString("TipTitle");
            this.tipDesc = json.optString("TipDesc");

            JSONArray tipSelectionJSONArray = json.optJSONArray("TipSelection");
            // tipList stays null when the array is missing or empty. Non-positive and non-numeric
            // entries are dropped: [0, 50, -10, 100] gives [50, 100], and an array of only zeros
            // gives an empty list rather than null.
            if (tipSelectionJSONArray != null && tipSelectionJSONArray.length() > 0) {
                tipList = new ArrayList<>();
                for (int i = 0; i < tipSelectionJSONArray.length(); i++) {
                    if (tipSelectionJSONArray.optInt(i) > 0) {
                        tipList.add(tipSelectionJSONArray.optInt(i));
                    }
                }
            }

            JSONArray carTypeChangeJSONArray = json.optJSONArray("CarTypeChange");
            if (carTypeChangeJSONArray != null && carTypeChangeJSONArray.length() > 0) {
                carTypeList = new ArrayList<>();
                // Entries are kept in array order.
                for (int i = 0; i < carTypeChangeJSONArray.length(); i++) {
                    if (carTypeChangeJSONArray.optString(i) != null) {
                        carTypeList.add(carTypeChangeJSONArray.optString(i));
                    }
                }
            }
        }

        public String getTipTitle() {
            return tipTitle;
        }

        public String getTipDesc() {
            return tipDesc;
        }

        public ArrayList<Integer> getTipList() {
            return tipList;
        }

        public ArrayList<String> getCarTypeList() {
            return carTypeList;
        }
    }

    /**
     * Sn and Name are read with strict getters and must be present; Id falls back to "".
     */
    public class PartnerInformation implements Serializable {
        private final int sn;
        private final String id;
        private final String name;

        public PartnerInformation(JSONObject json) {
            try {
                this.sn = json.getInt("Sn");
                this.id = json.optString("Id");
                this.name = json.getString("Name");
            } catch (JSONException e)  {
                // In the outer constructor's partner loop this exception is caught, and that
                // partner is skipped.
                throw sneakyThrow(e);
            }
        }

        public int getSn() {
            return sn;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }


    private String Status = "";
    /**
     * Null unless Display.TextArray is present.
     */
    private ArrayList<BookingContent> bookingContentList = null;
    private BookingEstimateButton bookingEstimateButton = null;
    private BookingEstimateAlert bookingEstimateAlert =  null;

    private Storage storage = null;

    private String msg =  "";
    private double estHours = 0.0;
    private String fareId = "";

    private ArrayList<PartnerInformation> partnerInformation = null;

    private boolean isTimeNotAllow = false;

    private BookingRemind bookingRemind = null;
    private boolean shiftToImmediatelyDispatch = false;
    private boolean isNeedBook = false;
    private boolean isFixRoute = false;
    private TipShow tipShow = null;
    private ArrayList<CarTypePrice> carTypePrice = null;
    private String shiftPin = null;
    private String type = "";
    private int carTypeId = 0;
    private String dateTime =  "";
    /**
     * Never read from JSON; it is only set through setBook.
     */
    private JSONObject book;
    /**
     * Never parsed; it is 0 until setNotYetStartedSn is called.
     */
    private int notYetStartedSn;

    public String getStatus() {
        return Status;
    }

    public ArrayList<BookingContent> getBookingContentList() {
        return bookingContentList;
    }

    public String getBookingEstimateButtonString() {
        if (bookingEstimateButton != null) {
            return bookingEstimateButton.getDisplayString();
        } else {
            return "";
        }
    }

    public String getBookingEstimateAlertString() {
        // Needs a parsed non-partner response, because only that branch creates the alert. In that
        // branch it returns null when "Alert" was absent.
        return bookingEstimateAlert.getDisplayString();
    }

    public double getEstHours() {
        return estHours;
    }

    public boolean isShiftToImmediatelyDispatch() {
        return shiftToImmediatelyDispatch;
    }
    public boolean isNeedBook() {
        return isNeedBook;
    }
    public boolean isFixRoute() {
        return isFixRoute;
    }

    public Storage getStorage() {
        return storage;
    }

    public String getType() {
        return type;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public String getDateTime() {
        // Maps a null dateTime to "".
        return null != dateTime ? dateTime : "";
    }

    public ArrayList<CarTypePrice> getCarTypePriceList() { return this.carTypePrice; }

    public String getMsg() {
        return msg;
    }

    public String getFareId() {
        return fareId;
    }

    public ArrayList<PartnerInformation> getPartnerInformation() {
        return partnerInformation;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setEstHours(double estHours) {
        this.estHours = estHours;
    }

    public void setIsNeedBook(boolean isNeedBook) {
        this.isNeedBook = isNeedBook;
    }

    public void setFixRoute(boolean isFixRoute) {
        this.isFixRoute = isFixRoute;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShiftToImmediatelyDispatch(boolean shiftToImmediatelyDispatch) {
        this.shiftToImmediatelyDispatch = shiftToImmediatelyDispatch;
    }

    public boolean isTimeNotAllow() {
        return isTimeNotAllow;
    }

    public void setTimeNotAllow(boolean timeNotAllow) {
        isTimeNotAllow = timeNotAllow;
    }

    /**
     * The list is replaced only when the array has entries, so a null or empty array keeps the
     * previous value. Elements that are not objects are skipped.
     */
    public void setCarTypePriceList(JSONArray cartTypePriceJSONArray) {
        if (cartTypePriceJSONArray != null && cartTypePriceJSONArray.length() > 0) {
            this.carTypePrice = new ArrayList<>();
            for (int i = 0; i < cartTypePriceJSONArray.length(); i++) {
                if (cartTypePriceJSONArray.optJSONObject(i) != null) {
                    this.carTypePrice.add(new CarTypePrice(cartTypePriceJSONArray.optJSONObject(i)));
                }
            }
        }
    }

    public void setNotYetStartedSn(int notYetStartedSn) {
        this.notYetStartedSn = notYetStartedSn;
    }
    public int getNotYetStartedSn() {
        return notYetStartedSn;
    }

    public void setShiftPin(String shiftPin) {
        this.shiftPin = shiftPin;
    }

    public String getShiftPin() {
        return shiftPin;
    }

    public TipShow getTipShow() {
        return tipShow;
    }

    public void setBook(JSONObject book) {
        this.book = book;
    }

    public JSONObject getBook() {
        return book;
    }

    public BookingRemind getBookingRemind() {
        return bookingRemind;
    }

    public BookingEstimate(JSONObject json) {
        this();
        try {
            // The partner branch and the estimate branch are exclusive, so a partner response has
            // no status, storage or button.
            if (json.optBoolean("IsNeedSelectPartner", false) ){
                // getJSONArray throws if the list is missing, and the catch at the end rethrows
                // that exception.
                JSONArray partnerInformationListJSONArray  = json.getJSONArray("PartnerInformationList");
                // Partners that fail to parse are skipped silently, so the list can be shorter
                // than the array and can even be empty.
                this.partnerInformation = new ArrayList<PartnerInformation>(partnerInformationListJSONArray.length());
                for (int i = 0; i < partnerInformationListJSONArray.length(); i++) {
                    try {
                        this.partnerInformation.add(new PartnerInformation(partnerInformationListJSONArray.getJSONObject(i)));
                    } catch (Exception e) {}
                }
            } else {
                this.Status     = json.optString("Status");
                ArrayList<BookingContent> bookingContentArrayList =  new ArrayList<BookingContent>();
                if (json.optJSONObject("Display") != null) {
                    JSONArray estimatesDisplayJsonArray = json.optJSONObject("Display").optJSONArray("TextArray");
                    if (estimatesDisplayJsonArray != null) {
                        for (int i = 0; i < estimatesDisplayJsonArray.length(); i++) {
                            // A TextArray element that is not an object throws and aborts the
                            // whole constructor.
                            bookingContentArrayList.add(new BookingContent(estimatesDisplayJsonArray.getJSONObject(i)));
                        }
                        // An empty TextArray still yields an empty list here rather than null.
                        this.bookingContentList = bookingContentArrayList;
                    }
                }

                // The button, alert and storage are always created in this branch, even when their
                // keys are missing, so getStorage returns an object holding the default values.
                this.bookingEstimateButton  =  new BookingEstimateButton(json.optJSONObject("Button"));
                this.bookingEstimateAlert   = new BookingEstimateAlert(json.optJSONObject("Alert"));
                this.storage    = new Storage(json.optJSONObject("Storage"));
                // Always 0 after parsing; a real value can only come from setEstHours.
                this.estHours   = 0;
                this.fareId     = json.optString("FareId");

                if (json.optJSONObject("InputData") != null) {
                    JSONObject inputObj = json.optJSONObject("InputData");
                    // BookingRemind receives the whole InputData object, while type, carTypeId and
                    // dateTime are also copied into fields here.
                    this.bookingRemind = new BookingRemind(json.optJSONObject("InputData"));
                    this.type = inputObj.optString("Type");
                    this.carTypeId = inputObj.optInt("CarTypeId");
                    this.dateTime = inputObj.optString("DateTime", "");
                }

                if (json.optJSONObject("TipShow") != null) {
                    this.tipShow = new TipShow(json.optJSONObject("TipShow"));
                }

                // A missing or empty price array leaves carTypePrice null.
                setCarTypePriceList(json.optJSONArray("CarTypePriceList"));

                // A missing key gives "" here, whereas the no-arg constructor leaves shiftPin
                // null.
                this.shiftPin = json.optString("ShiftPin");
            }
        } catch (JSONException e)  {
            throw sneakyThrow(e);
        }
    }

    /**
     * Resets fields to the same values as their initializers. isNeedBook, isFixRoute, book and
     * notYetStartedSn are not touched and keep their initializer defaults.
     */
    public BookingEstimate() {
        this.Status = "";
        this.bookingContentList = null;
        this.bookingEstimateButton = null;
        this.bookingEstimateAlert =  null;
        this.bookingRemind = null;
        this.storage = null;
        this.msg =  "";
        this.estHours = 0.0;
        this.fareId = "";
        this.partnerInformation = null;
        this.isTimeNotAllow = false;
        this.shiftToImmediatelyDispatch = false;
        this.tipShow = null;
        this.carTypePrice = null;
        this.shiftPin = null;
        this.type = "";
        this.carTypeId = 0;
        this.dateTime = "";
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
