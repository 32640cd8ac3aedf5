/*
 * Turns a booking order detail JSON response into a tree of serializable objects: display rows
 * with optional buttons, alerts and sign-bill pictures, order data with addresses and car and
 * driver details, tip choices and dispatch timing. The outer constructor reads each section and
 * passes the sub-objects to inner-class constructors. Those inner instances keep a link to the
 * enclosing object, which is how OrderData reads the outer status and tip data. Status checks turn
 * the workOrderStatus string into cancel, redo and remind flags. Missing optional keys fall back
 * to optX defaults, while JSON errors from getX calls and null required sections end the parse
 * with the original throwable rethrown unchecked.
 */
package com.obtetec.gettaxi.data;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseActivity2;

public class BookingOrderDetail implements Serializable {
    /**
     * Holds the display rows in JSON order; stays null, not empty, when TextArray is missing or
     * has no entries.
     */
    private ArrayList<TextArray> textArrayList;
    private boolean isIncreaseDispatch;
    /**
     * Signed seconds from construction time to LastDispatchTime, negative once that time has
     * passed; stays 0 when IsIncreaseDispatch is false or the time string cannot be parsed.
     */
    private long lastDispatchTime;
    /**
     * Never null after either constructor, which the status checks rely on when they call equals
     * on it directly.
     */
    private String workOrderStatus;
    private OrderData orderData;
    /**
     * Stays null unless the response carries a TipShow object.
     */
    private TipShow tipShow;
    private boolean isVirtualDispatch;

    public BookingOrderDetail() {
        textArrayList = null;
        isIncreaseDispatch = false;
        lastDispatchTime = 0;
        workOrderStatus = "";
        orderData = null;
        tipShow = null;
        isVirtualDispatch = false;
    }

    /**
     * Requires both a Display object and an OrderData object. If either is absent, optJSONObject
     * returns null, and the NullPointerException that follows is caught below and leaves this
     * constructor.
     */
    public BookingOrderDetail(JSONObject response) {
        this();
        try {
            JSONArray textArray = response.optJSONObject("Display").optJSONArray("TextArray");
            if (textArray != null && textArray.length() > 0){
                textArrayList = new ArrayList<>();
                for (int i = 0; i < textArray.length(); i++){
                    textArrayList.add(new TextArray(textArray.getJSONObject(i)));
                }
            }
            orderData = new OrderData(response.optJSONObject("OrderData"));
            isIncreaseDispatch = response.optBoolean("IsIncreaseDispatch");
            if (isIncreaseDispatch){
                SimpleDateFormat simpleDateFormat;
                // SimpleDateFormat built this way uses the device's default time zone, and the
                // pattern has no zone field, so the server time is read as local time.
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try {
                    // An empty or malformed LastDispatchTime throws ParseException here, and the
                    // catch keeps lastDispatchTime at 0.
                    Date d = simpleDateFormat.parse(response.optString("LastDispatchTime"));
                    Calendar target = Calendar.getInstance();
                    target.setTime(d);
                    Calendar today = Calendar.getInstance();
                    // Example: a target 125700 ms ahead gives 125 seconds. toSeconds truncates
                    // toward zero, so a target 1500 ms in the past gives -1, not -2.
                    long diffInMillis = target.getTimeInMillis() - today.getTimeInMillis();
                    lastDispatchTime = TimeUnit.MILLISECONDS.toSeconds(diffInMillis);
                }catch (Exception e){
                    // keep the default when the time cannot be parsed
                }
            }
            if (response.optJSONObject("TipShow") != null){
                tipShow = new TipShow(response.optJSONObject("TipShow"));
            }
            // optString yields "" for a missing key, so the status string stays non-null.
            workOrderStatus = response.optString("WorkOrderStatus");
            isVirtualDispatch = response.optBoolean("IsVirtualDispatch");
        } catch (Throwable e) {
            // rethrow always throws, and the leading throw only lets the compiler see that the
            // constructor ends here. The original throwable, checked or not, is what actually
            // propagates.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the cast is erased at run time,
        // so the original throwable escapes unchanged without a throws clause.
        throw (T) thrown;
    }

    public long getLastDispatchTime() {  return lastDispatchTime; }
    public OrderData getOrderData() {  return orderData; }
    public ArrayList<TextArray> getTextArrayList() {  return textArrayList; }
    public String getWorkOrderStatus() {  return workOrderStatus; }
    /**
     * Allows cancelling for every status except these four, so an empty or unknown status counts
     * as cancellable.
     */
    public boolean isCancelEnable(){
        return !workOrderStatus.equals("cancelCsrCust")
                && !workOrderStatus.equals("pickup")
                && !workOrderStatus.equals("delivered")
                && !workOrderStatus.equals("fail");
    }
    public boolean isIncreaseDispatch() {return isIncreaseDispatch; }
    /**
     * True only when the pin is non-empty. The JSON constructor stores "" for a missing ShiftPin
     * and the no-arg OrderData stores null, and both give false.
     */
    public boolean isPinAirportPickUp(){
        return (orderData != null
                && orderData.getPin() != null
                && !orderData.getPin().isEmpty());
    }
    /**
     * All three redo statuses also block cancelling, while "pickup" allows neither action.
     */
    public boolean isRedoEnable(){
        return workOrderStatus.equals("cancelCsrCust")
                || workOrderStatus.equals("fail")
                || workOrderStatus.equals("delivered");
    }
    public boolean isRemind(){
        return workOrderStatus.equals("fail");
    }
    public boolean isVirtualDispatch() {return isVirtualDispatch;}

    /**
     * A non-static inner class, so each instance holds its enclosing BookingOrderDetail. Java
     * serialization therefore writes that outer object along with it.
     */
    public class OrderData implements Serializable{
        private String id;
        /**
         * Filled from the same "Wid" key as workId.
         */
        private String BookWid;
        private String orderType;
        private String useTime;
        private Address onAddress;
        private Address offAddress;
        /**
         * Left null by the no-arg constructor; the JSON constructor always sets a list, empty when
         * there are no midway points.
         */
        private ArrayList<Address> midwayLocation;
        private String state;
        private String drvGroup;
        private String promoCode;
        private String idCardNumber;
        private String workId;
        private String flightNumber;
        private int tip;
        private String mvpn;
        private String carNumber;
        private String mid;
        private boolean isDrvChatRoom;
        private String carId;
        /**
         * Null only after the no-arg constructor.
         */
        private String pin;
        private String pay;
        private String cash;
        private String carType;
        private String cancelTime;
        private String carColor;
        private String driverName;
        private String carBrand;
        private String carSubBrand;

        public OrderData(){
            this.id = "";
            this.BookWid = "";
            this.orderType = "";
            this.useTime = "";
            this.onAddress = null;
            this.offAddress = null;
            this.state = "";
            this.drvGroup = "";
            this.promoCode = "";
            this.idCardNumber = "";
            this.workId = "";
            this.flightNumber = "";
            this.tip = 0;
            this.mvpn = "";
            this.carNumber = "";
            this.mid = "";
            this.isDrvChatRoom = false;
            this.carId = "";
            this.pin = null;
            this.pay = "";
            this.cash = "";
            this.carType = "";
            this.cancelTime = "";
            this.carColor = "";
            this.driverName = "";
            this.carBrand = "";
            this.carSubBrand = "";
        }

        /**
         * Needs a non-null response, since the first optString call would otherwise throw
         * NullPointerException. A non-object midway entry fails the same way, because
         * optJSONObject returns null for it.
         */
        public OrderData(JSONObject response){
            this();
            this.id = response.optString("Id");
            this.BookWid = response.optString("Wid");
            this.orderType = response.optString("OrderType");
            SimpleDateFormat simpleDateFormat;
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                // Reformats a "yyyy-MM-dd'T'HH:mm:ss" value to "yyyy/MM/dd HH:mm", dropping the
                // seconds. A missing or malformed UseTime throws ParseException, and the catch
                // leaves useTime as "".
                Date d = simpleDateFormat.parse(response.optString("UseTime"));
                Calendar target = Calendar.getInstance();
                target.setTime(d);
                Date date = target.getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                this.useTime = dateFormat.format(date);
            }catch (Exception e){
                // keep the default when the time cannot be parsed
            }
            // optDouble returns NaN for a missing coordinate, and that NaN is passed straight into
            // the LatLng.
            this.onAddress = new Address(
                    response.optString("OnLocation"),
                    new LatLng(
                            response.optDouble("OnLocationLatitude"),
                            response.optDouble("OnLocationLongitude")
                    )
            );
            this.offAddress = new Address(
                    response.optString("OffLocation"),
                    new LatLng(
                            response.optDouble("OffLocationLatitude"),
                            response.optDouble("OffLocationLongitude")
                    )
            );
            JSONArray midwayLocationArray = response.optJSONArray("MidwayLocation");
            ArrayList<Address> temp = new ArrayList<>();
            if (midwayLocationArray != null && midwayLocationArray.length() > 0){
                for (int i = 0; i < midwayLocationArray.length(); i++){
                    // Midway points use the six-argument Address form with name, postal code, city
                    // and area, while pick-up and drop-off carry only text and coordinates.
                    Address address = new Address(
                            midwayLocationArray.optJSONObject(i).optString("Address"),
                            new LatLng(
                                    midwayLocationArray.optJSONObject(i).optDouble("Latitude"),
                                    midwayLocationArray.optJSONObject(i).optDouble("Longitude")
                            ),
                            midwayLocationArray.optJSONObject(i).optString("Name"),
                            midwayLocationArray.optJSONObject(i).optString("PostalCode"),
                            midwayLocationArray.optJSONObject(i).optString("City"),
                            midwayLocationArray.optJSONObject(i).optString("Area")
                    );
                    temp.add(address);
                }
            }
            this.midwayLocation = temp;
            this.state = response.optString("State");
            this.drvGroup = response.optString("DrvGroup");
            this.promoCode = response.optString("PromoCode");
            this.idCardNumber = response.optString("IdCardNumber");
            // Reads the same "Wid" value as BookWid.
            this.workId = response.optString("Wid");
            this.flightNumber = response.optString("FlightNumber");
            // optInt gives 0 when Tip is missing or not numeric.
            this.tip = response.optInt("Tip");
            this.mvpn = response.optString("MVPN");
            this.carNumber = response.optString("CarNumber");
            this.mid = response.optString("Mid");
            this.isDrvChatRoom = response.optBoolean("DrvChatRoom");
            this.carId = response.optString("Carid");
            // Set to "" when ShiftPin is missing, which makes isPinAirportPickUp false.
            this.pin = response.optString("ShiftPin");
            this.pay = response.optString("Pay");
            this.cash = response.optString("Cash");
            this.carType = response.optString("CarType");
            this.cancelTime = response.optString("CancelTime");
            this.carColor = response.optString("CarColor");
            this.driverName = response.optString("DriverName");
            this.carBrand = response.optString("CarBrand");
            this.carSubBrand = response.optString("CarSubBrand");
        }

        public String getBookWid() {  return BookWid; }
        public String getCancelTime() {  return cancelTime; }
        public String getCarBrand() {  return carBrand; }
        public String getCarId() {  return carId; }
        public String getCarNumber() {  return carNumber; }
        public String getCarSubBrand() {  return carSubBrand; }
        public String getCarType() {  return carType; }
        public String getCash() {  return cash; }
        /**
         * The first line is cancelTime plus a space when it is non-empty, then state. Example:
         * cancelTime "", state "S", mid set, carId "A1", carColor "", driverName "D", mvpn "M",
         * carBrand "B", carSubBrand "" gives "S\nA1 | D | M\nB".
         */
        public String getDetailMsg(BaseActivity2 act){
            String str = cancelTime + (cancelTime.length() > 0 ? " " : "") +
                    state;
            // The car and driver line is added only when a mid is present and the enclosing
            // order's status is not "cancelCsrCust". Without it, only the status line is returned.
            if (mid != null && !mid.isEmpty() && !BookingOrderDetail.this.getWorkOrderStatus().equals("cancelCsrCust")){
                return str + '\n' + (carId.length() > 0 ? carId + " | " : "") +
                        (carColor.length() > 0 ? carColor + " | " : "") +
                        (driverName.length() > 0 ? driverName + " | " : "") +
                        mvpn + (carBrand.length() > 0 ? "\n" + carBrand : "") +
                        (carSubBrand.length() > 0 ? " | " : "") + carSubBrand;
            }else{
                return str;
            }
        }
        public String getDetailTitle(BaseActivity2 act){
            return pay + (pay.length() > 0 ? " | " : "") +
                    (cash.length() > 0 ? act.getString(R.string.booking_detail_bottom_fee).replace("@price", cash) + " | " : "") +
                    carType;
        }
        public String getDrvGroup() {  return drvGroup; }
        public String getFlightNumber() {  return flightNumber; }
        public String getId() {  return id; }
        public String getIdCardNumber() {  return idCardNumber; }
        public String getMid() {  return mid; }
        public ArrayList<Address> getMidwayLocation() {  return midwayLocation; }
        public String getMvpn() {  return mvpn; }
        public Address getOffAddress() {  return offAddress; }
        public Address getOnAddress() {  return onAddress; }
        public String getOrderType() {  return orderType; }
        public String getPay() {  return pay; }
        public String getPin() {  return pin; }
        public String getPromoCode() {  return promoCode; }
        public String getState() {  return state; }
        public int getTip() {  return tip; }
        /**
         * Returns the enclosing order's tipShow, not a field of this class.
         */
        public TipShow getTipShow() {  return tipShow; }
        public String getUseTime() {  return useTime; }
        public String getWorkId() {  return workId; }
        public boolean isDrvChatRoom() {  return isDrvChatRoom; }
    }

    public class TipShow implements Serializable{

        private String tipTitle;
        private String tipDesc;
        private ArrayList<Integer> tipList;
        private ArrayList<String> carTypeList;

        /**
         * Has no no-arg constructor and needs a non-null response.
         */
        public TipShow(JSONObject response){
            this.tipTitle = "";
            this.tipDesc = "";
            this.tipList = null;
            this.carTypeList = null;
            this.tipTitle = response.optString("TipTitle");

            this.tipDesc = response.optString("TipDesc");

            JSONArray tipSelection = response.optJSONArray("TipSelection");
            if (tipSelection != null && tipSelection.length() > 0){
                tipList = new ArrayList<>();
                for (int i = 0; i < tipSelection.length(); i++){
                    // Keeps only positive values, and optInt turns non-numeric entries into 0, so
                    // they are dropped too. Example: [0, 50, -10, 100] becomes [50, 100]. The list
                    // is null when the array is absent or empty, and empty when every entry is
                    // filtered out.
                    if (tipSelection.optInt(i) > 0) {
                        tipList.add(tipSelection.optInt(i));
                    }
                }
            }

            // Null when CarTypeChange is absent or empty; otherwise holds the entries in array
            // order.
            JSONArray carTypeChange = response.optJSONArray("CarTypeChange");
            if (carTypeChange != null && carTypeChange.length() > 0){
                carTypeList = new ArrayList<>();
                for (int i = 0; i < carTypeChange.length(); i++){
                    if (carTypeChange.optString(i) != null) {
                        carTypeList.add(carTypeChange.optString(i));
                    }
                }
            }
        }

        public ArrayList<String> getCarTypeList() {  return carTypeList; }
        public String getTipDesc() {  return tipDesc; }
        public ArrayList<Integer> getTipList() {  return tipList; }
        public String getTipTitle() {  return tipTitle; }
    }

    public class TextArray implements Serializable {
        private String title;
        private String titleColor;
        private String content;
        private String memo;
        private String color;
        private String backgroundColor;
        private BookingOrderDetailButton bookingOrderDetailButton;

        /**
         * The "false" defaults for content and memo survive only for instances built here. The
         * JSON constructor replaces them with optString, which yields "" for missing keys.
         */
        public TextArray(){
            this.title = "";
            this.titleColor = "";
            this.content = "false";
            this.memo = "false";
            this.color = "";
            this.backgroundColor = "";
            this.bookingOrderDetailButton = null;
        }

        public TextArray(JSONObject response) {
            this();
            title = response.optString("Title");
            titleColor = response.optString("TitleColor");
            content = response.optString("Content");
            memo = response.optString("Memo");
            color = response.optString("Color");
            backgroundColor = response.optString("BGColor");
            // The button is built only when a Button object is present and otherwise stays null.
            if (response.optJSONObject("Button") != null){
                bookingOrderDetailButton = new BookingOrderDetailButton(response.optJSONObject("Button"));
            }
        }

        public String getBackgroundColor() {  return backgroundColor; }
        public BookingOrderDetailButton getBookingOrderDetailButton() {  return bookingOrderDetailButton; }
        public String getColor() {  return color; }
        public String getContent() {  return content; }
        public String getMemo() {  return memo; }
        public String getTitle() {  return title; }
        public String getTitleColor() {  return titleColor; }
    }

    public class BookingOrderDetailButton implements Serializable  {
        private String display;
        private String color;
        private String action;
        private String value;
        private ArrayList<BookingOrderDetailSignbill> bookingOrderDetailSignBillList;
        private Alert alert;

        public BookingOrderDetailButton(){
            this.display = "";
            this.color = "";
            this.action = "";
            this.value = "";
            this.bookingOrderDetailSignBillList = null;
            this.alert = null;
        }

        /**
         * A null response keeps the defaults, including a null sign-bill list. Otherwise an Alert
         * is always built, with message "" and null buttons when the Alert key is missing, and the
         * sign-bill list is non-null but possibly empty.
         */
        public BookingOrderDetailButton(JSONObject response) {
            this();
            if (response != null) {
                this.display = response.optString("Display");
                this.color = response.optString("Color");
                this.action = response.optString("Action");
                this.value = response.optString("Value");
                this.alert = new Alert(response.optJSONObject("Alert"));
                JSONArray signBillArray = response.optJSONArray("Signbill");
                this.bookingOrderDetailSignBillList = new ArrayList<>();
                if(signBillArray != null && signBillArray.length() > 0){
                    for (int index = 0; index < signBillArray.length(); index++){
                        // optJSONObject returns null for a non-object entry, and the sign-bill
                        // constructor then keeps its defaults for it.
                        bookingOrderDetailSignBillList.add(new BookingOrderDetailSignbill(signBillArray.optJSONObject(index)));
                    }
                }
            }
        }

        public String getAction() {  return action; }
        public Alert getAlert() {  return alert; }
        public ArrayList<BookingOrderDetailSignbill> getBookingOrderDetailSignBillList() {  return bookingOrderDetailSignBillList; }
        public String getColor() {  return color; }
        public String getDisplay() {  return display; }
        public String getValue() {  return value; }

        /**
         * Alert buttons are full BookingOrderDetailButton objects, each with its own Alert and
         * sign bills, so the nesting depth follows the JSON.
         */
        public class Alert implements Serializable{
            private String message;
            private ArrayList<BookingOrderDetailButton> buttons;
            public Alert(){
                this.message = "";
                this.buttons = null;
            }
            public Alert(JSONObject response){
                this();
                try {
                    if (response != null) {
                        this.message = response.optString("Message");
                        JSONArray buttonsArray = response.optJSONArray("Buttons");
                        // buttons stays null when Buttons is missing and becomes an empty list
                        // when the array is empty.
                        if (buttonsArray != null) {
                            this.buttons = new ArrayList<>();
                            for (int i = 0; i < buttonsArray.length(); i++) {
                                // getJSONObject throws JSONException for a non-object element.
                                // rethrow passes it out unchecked, and it ends the whole enclosing
                                // parse.
                                buttons.add(new BookingOrderDetailButton(buttonsArray.getJSONObject(i)));
                            }
                        }
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            public ArrayList<BookingOrderDetailButton> getButtons() {  return buttons; }
            public String getMessage() {  return message; }
        }

        public class BookingOrderDetailSignbill implements Serializable  {
            private String status;
            private String statusString;
            private ArrayList<BookingOrderDetailPicture> bookingOrderDetailPictureList;
            public BookingOrderDetailSignbill(){
                this.status = "";
                this.statusString = "";
                this.bookingOrderDetailPictureList = null;
            }
            public BookingOrderDetailSignbill(JSONObject response){
                this();
                try {
                    if (response != null) {
                        this.status = response.optString("Status");
                        this.statusString = response.optString("StatusString");
                        // getJSONArray throws when PictureList is missing or not an array, so
                        // every non-null sign-bill object must carry one. The exception leaves
                        // through rethrow and aborts the outer parse.
                        JSONArray pictureList = response.getJSONArray("PictureList");
                        this.bookingOrderDetailPictureList = new ArrayList<>();
                        if(pictureList != null && pictureList.length() > 0){
                            for (int index = 0; index < pictureList.length(); index++){
                                // Null entries from optJSONObject produce pictures holding only
                                // the "" defaults.
                                bookingOrderDetailPictureList.add(new BookingOrderDetailPicture(pictureList.optJSONObject(index)));
                            }
                        }
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            public ArrayList<BookingOrderDetailPicture> getBookingOrderDetailPictureList() {  return bookingOrderDetailPictureList; }
            public String getStatus() {  return status; }
            public String getStatusString() {  return statusString; }
        }

        public class BookingOrderDetailPicture implements Serializable  {
            private String wid;
            private String phone;
            private String imgPath;
            private String mvpn;
            private String createTime;
            public BookingOrderDetailPicture(){
                this.wid = "";
                this.phone = "";
                this.imgPath = "";
                this.mvpn = "";
                this.createTime = "";
            }
            /**
             * A null response leaves every field as "".
             */
            public BookingOrderDetailPicture(JSONObject response){
                this();
                if (response != null) {
                    this.wid = response.optString("Wid");
                    this.phone = response.optString("Phone");
                    this.imgPath = response.optString("ImgPath");
                    this.mvpn = response.optString("MVPN");
                    this.createTime = response.optString("CreateTime");
                }
            }

            public String getCreateTime() {  return createTime; }
            public String getImgPath() {  return imgPath; }
            public String getMvpn() {  return mvpn; }
            public String getPhone() {  return phone; }
            public String getWid() {  return wid; }
        }
    }

    /**
     * A static nested class with no link to an enclosing order; it only pairs a display text with
     * a minute count set through its constructor.
     */
    public static class LastDispatchTime implements Serializable{
        private String display;
        private int minute;
        public LastDispatchTime(){
            this.display = "";
            this.minute = 0;
        }
        public LastDispatchTime(String display, int minute){
            this();
            this.display = display;
            this.minute = minute;
        }

        public String getDisplay() {  return display; }
        public int getMinute() {  return minute; }
    }
}
