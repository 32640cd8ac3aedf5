/*
 * Parses a tour-booking JSON tree into nested objects. The top level holds the car-type load
 * limits, the partner list and the tour groups; each group holds tours, and each tour holds its
 * detail page and order form. The nested types are inner classes, so every object built during
 * construction shares the enclosing BookingTour. TourOrderInformation reads that object's
 * carTypeLimitList to attach a passenger-to-baggage map to each car type by position. Lists whose
 * JSON array is missing or empty stay null rather than empty.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lombok.SneakyThrows;

/**
 * Each inner-class instance holds an implicit reference to this enclosing object, so serializing
 * any of them also serializes the BookingTour.
 */
public class BookingTour implements Serializable{

    private boolean isNeedSelectPartner = false;
    private ArrayList<PartnerInformationList> partnerInformationList = null;
    /**
     * One map per CarType object, in array order, from a passenger count to its maximum baggage.
     * Its index is matched against the Information entries of every TourOrderInformation.
     */
    private ArrayList<HashMap<Integer,Integer>> carTypeLimitList = null;

    public BookingTour(){

    }

    /**
     * These blocks must stay in this order. Tour parsing reaches TourOrderInformation, which reads
     * carTypeLimitList, so that list must be filled first or no limit maps get attached.
     * SneakyThrows lets getJSONObject's checked JSONException escape undeclared.
     */
    @SneakyThrows
    public BookingTour(JSONObject obj){
        // A missing key gives false.
        this.isNeedSelectPartner = obj.optBoolean("IsNeedSelectPartner");

        // One passengers -> max baggage map per car type
        JSONArray carTypeJsonArray = obj.optJSONArray("CarType");
        if (carTypeJsonArray != null && carTypeJsonArray.length() > 0) {
            carTypeLimitList = new ArrayList<>();
            for (int i = 0; i < carTypeJsonArray.length(); i++) {
                JSONObject carTypeJsonObject = carTypeJsonArray.optJSONObject(i);
                // Array entries that are not JSON objects are skipped and add no map.
                if (carTypeJsonObject != null) {
                    JSONArray carLoadJsonArray = carTypeJsonObject.optJSONArray("CarLoadMapping");
                    HashMap<Integer,Integer> carLoadMap = new HashMap<>();
                    // A repeated Passengers value overwrites the earlier entry. For example,
                    // [{Passengers:4,MaxBaggage:2},{Passengers:5,MaxBaggage:1}] gives {4=2, 5=1}.
                    for (int j = 0; j < carLoadJsonArray.length(); j++) {
                        carLoadMap.put(carLoadJsonArray.getJSONObject(j).optInt("Passengers"), carLoadJsonArray.getJSONObject(j).optInt("MaxBaggage"));
                    }
                    carTypeLimitList.add(carLoadMap);
                }
            }
        }

        JSONArray tourTravelListJsonArray = obj.optJSONArray("TourTravelList");
        if (tourTravelListJsonArray != null && tourTravelListJsonArray.length() > 0) {
            // The field's null initializer has already run before this constructor body, whatever
            // the field's position in the class, so this assignment is kept.
            tourTravelList = new ArrayList<>();
            for (int i = 0; i < tourTravelListJsonArray.length(); i++) {
                tourTravelList.add(new TourTravelList(tourTravelListJsonArray.optJSONObject(i)));
            }
        }

        JSONArray partnerJsonArray = obj.optJSONArray("PartnerInformationList");
        if (partnerJsonArray != null && partnerJsonArray.length() > 0) {
            partnerInformationList = new ArrayList<>();
            for (int i = 0; i < partnerJsonArray.length(); i++) {
                partnerInformationList.add(new PartnerInformationList(partnerJsonArray.optJSONObject(i)));
            }
        }
    }

    /**
     * Static accessor that returns the raw list itself, not a copy. Null means the JSON had no
     * non-empty CarType array.
     */
    public static ArrayList getCarTypeLimitList(BookingTour bookingTour){
        return bookingTour.carTypeLimitList;
    }

    public ArrayList<PartnerInformationList> getPartnerInformationList(){
        return partnerInformationList;
    }

    public boolean isNeedSelectPartner(){
        return isNeedSelectPartner;
    }

    /**
     * Holds one partner's serial number, id and display name.
     */
    public class PartnerInformationList implements Serializable {
        private int sn = -1;
        private String id = "";
        private String name = "";

        public PartnerInformationList(){

        }

        /**
         * optInt gives 0 for a missing Sn, so the -1 default holds only for the no-arg
         * constructor.
         */
        public PartnerInformationList(JSONObject obj){
            this.sn = obj.optInt("Sn");
            this.id = obj.optString("Id");
            this.name = obj.optString("Name");
        }

        public int getSn(){
            return sn;
        }

        public String getId(){
            return id;
        }

        public String getName(){
            return name;
        }
    }

    /**
     * One entry per TourTravelList JSON object, in order. Null when that array is missing or
     * empty.
     */
    private ArrayList<TourTravelList> tourTravelList = null;

    public ArrayList<TourTravelList> getTourTravelList(){
        return tourTravelList;
    }

    /**
     * One tour group: its group name and the tours listed under it.
     */
    public class TourTravelList implements Serializable {
        private String tourGroup = "";
        private ArrayList<TourTravel> tourTravel = null;

        public TourTravelList(){

        }

        /**
         * The TourTravel objects created here are tied to the same outer BookingTour, and that
         * link is how their order information reaches the car-type limits.
         */
        public TourTravelList(JSONObject obj){
            this.tourGroup = obj.optString("TourGroup");

            JSONArray tourTravelJsonArray = obj.optJSONArray("TourTravel");
            if (tourTravelJsonArray != null && tourTravelJsonArray.length() > 0) {
                tourTravel = new ArrayList<>();
                for (int i = 0; i < tourTravelJsonArray.length(); i++) {
                    TourTravel tourTravelJsonObject = new TourTravel(tourTravelJsonArray.optJSONObject(i));
                    tourTravel.add(tourTravelJsonObject);
                }
            }
        }

        public String getTourGroup(){
            return tourGroup;
        }

        public ArrayList<TourTravel> getTourTravel(){
            return tourTravel;
        }
    }

    /**
     * Summary card for one tour, together with its detail page and order form.
     */
    public class TourTravel implements Serializable {
        private int sn = -1;
        private String tourGroup = "";
        private String name = "";
        private int nameSize = 12;
        private String image = "";
        private String originalPrice = "";
        private String price = "";
        private int tourHour = -1;
        private ArrayList<DescNote> descNoteList = null;
        private TourDetail tourDetail = null;
        private TourOrderInformation tourOrderInformation = null;

        public TourTravel(){

        }

        /**
         * optInt returns 0 for a missing key, so the 12 and -1 defaults become 0 here and hold
         * only for the no-arg constructor. The original price is read from the key "OrignalPrice",
         * spelled exactly as written.
         */
        public TourTravel(JSONObject obj){
            this.sn = obj.optInt("Sn");
            this.tourGroup = obj.optString("TourGroup");
            this.name = obj.optString("Name");
            this.nameSize = obj.optInt("NameSize");
            this.image = obj.optString("Image");
            this.originalPrice = obj.optString("OrignalPrice");
            this.price = obj.optString("Price");
            this.tourHour = obj.optInt("TourHour");

            JSONArray descNoteJsonArray = obj.optJSONArray("DescNote");
            if (descNoteJsonArray != null && descNoteJsonArray.length() > 0) {
                descNoteList = new ArrayList<>();
                for (int i = 0; i < descNoteJsonArray.length(); i++) {
                    DescNote descNote = new DescNote(descNoteJsonArray.optJSONObject(i));
                    descNoteList.add(descNote);
                }
            }

            // Both nested objects are built from the matching JSON objects, so they are non-null
            // once this constructor completes.
            this.tourDetail = new TourDetail(obj.optJSONObject("TourDetail"));

            this.tourOrderInformation = new TourOrderInformation(obj.optJSONObject("TourOrderInformation"));
        }

        public int getSn() {
            return sn;
        }

        public String getTourGroup() {
            return tourGroup;
        }

        public String getName() {
            return name;
        }

        public int getNameSize() {
            return nameSize;
        }

        public String getImage() {
            return image;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPrice() {
            return price;
        }

        public int getTourHour() {
            return tourHour;
        }

        public ArrayList<DescNote> getDescNoteList() {
            return descNoteList;
        }

        public TourDetail getTourDetail() {
            return tourDetail;
        }

        public TourOrderInformation getTourOrderInformation() {
            return tourOrderInformation;
        }
    }

    /**
     * One styled text note: content, text and background colours with their alpha values, and a
     * text size.
     */
    public class DescNote implements Serializable{
        private String content = "";
        private String contentTextColor = "";
        private double contentTextAlpha = 1;
        private String contentBackGroundColor = "";
        private double contentBackGroundAlpha = 0.1;
        private int contentSize = 12;

        public DescNote(){

        }

        public DescNote(JSONObject obj){
            this.content = obj.optString("Content");
            this.contentTextColor = obj.optString("ContentTextColor");
            // optDouble yields NaN for a missing key, so the 1 and 0.1 alpha defaults do not
            // survive this constructor. Readers see NaN when the JSON omits them.
            this.contentTextAlpha = obj.optDouble("ContentTextAlpha");
            this.contentBackGroundColor = obj.optString("ContentBackGroundColor");
            this.contentBackGroundAlpha = obj.optDouble("ContentBackGroundAlpha");
            this.contentSize = obj.optInt("ContentSize");
        }

        public String getContent(){
            return content;
        }

        public String getContentTextColor(){
            return contentTextColor;
        }

        public double getContentTextAlpha() {
            return contentTextAlpha;
        }

        public String getContentBackGroundColor(){
            return contentBackGroundColor;
        }

        public double getContentBackGroundAlpha() {
            return contentBackGroundAlpha;
        }

        public int getContentSize(){
            return contentSize;
        }
    }

    /**
     * Detail page of a tour: image list, title, notes, price, duration, group and titled content
     * sections.
     */
    public class TourDetail implements Serializable {
        private ArrayList<String> imageList = null;
        private String name = "";
        private int nameSize = 12;
        private ArrayList<DescNote> descNoteList = null;
        private int price = -1;
        private int tourHour = 0;
        private String tourGroup = "";
        private ArrayList<DescContent> descContentList = null;

        public TourDetail(){

        }

        public TourDetail(JSONObject obj){
            JSONArray imageJsonArray = obj.optJSONArray("ImageList");
            if (imageJsonArray != null && imageJsonArray.length() > 0) {
                imageList = new ArrayList<>();
                for(int i=0; i<imageJsonArray.length(); i++){
                    imageList.add(imageJsonArray.optString(i));
                }
            }
            this.name = obj.optString("Name");
            this.nameSize = obj.optInt("NameSize");

            JSONArray descNoteJsonArray = obj.optJSONArray("DescNote");
            if (descNoteJsonArray != null && descNoteJsonArray.length() > 0) {
                descNoteList = new ArrayList<>();
                for(int i=0; i<descNoteJsonArray.length(); i++){
                    DescNote descNote = new DescNote(descNoteJsonArray.optJSONObject(i));
                    descNoteList.add(descNote);
                }
            }
            // Price is read as an int here, unlike TourTravel, which keeps it as text. A missing
            // key gives 0, not the -1 default.
            this.price = obj.optInt("Price");
            this.tourHour = obj.optInt("TourHour");
            this.tourGroup = obj.optString("TourGroup");

            JSONArray descContentJsonArray = obj.optJSONArray("DescContent");
            if (descContentJsonArray != null && descContentJsonArray.length() > 0) {
                descContentList = new ArrayList<>();
                for (int i = 0; i < descContentJsonArray.length(); i++) {
                    DescContent descContent = new DescContent(descContentJsonArray.optJSONObject(i));
                    descContentList.add(descContent);
                }
            }
        }

        public ArrayList<String> getImageList() {
            return imageList;
        }

        public String getName() {
            return name;
        }

        public int getNameSize() {
            return nameSize;
        }

        public ArrayList<DescNote> getDescNoteList() {
            return descNoteList;
        }

        public int getPrice() {
            return price;
        }

        public int getTourHour() {
            return tourHour;
        }

        public String getTourGroup() {
            return tourGroup;
        }

        public ArrayList<DescContent> getDescContentList() {
            return descContentList;
        }
    }

    /**
     * One titled paragraph with its own colours and sizes. Missing size keys give 0 instead of 12.
     */
    public class DescContent implements Serializable {
        private String title = "";
        private String titleColor = "";
        private int titleSize = 12;
        private String content = "";
        private String contentColor = "";
        private int contentSize = 12;

        public DescContent(){

        }

        public DescContent(JSONObject obj){
            this.title = obj.optString("Title");
            this.titleColor = obj.optString("TitleColor");
            this.titleSize = obj.optInt("TitleSize");
            this.content = obj.optString("Content");
            this.contentColor = obj.optString("ContentColor");
            this.contentSize = obj.optInt("ContentSize");
        }

        public String getTitle() {
            return title;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public int getTitleSize() {
            return titleSize;
        }

        public String getContent() {
            return content;
        }

        public String getContentColor() {
            return contentColor;
        }

        public int getContentSize() {
            return contentSize;
        }
    }

    /**
     * Order form of a tour: fee options, notes, bookable car types with their load limits, and
     * pickup addresses.
     */
    public class TourOrderInformation implements Serializable {
        private String name = "";
        private int nameSize = 12;
        private ArrayList<BookingOtherFee> otherFeeList = null;
        private ArrayList<DescNote> descNoteList = null;
        private ArrayList<BookingCarType> bookingCarTypes = null;
        private ArrayList<OnAddress> onAddressList = null;

        public TourOrderInformation(){

        }

        /**
         * Reads the enclosing BookingTour's carTypeLimitList, so it relies on that list being
         * filled before the tour list is parsed.
         */
        public TourOrderInformation(JSONObject obj){
            this.name = obj.optString("Name");
            this.nameSize = obj.optInt("NameSize");

            JSONArray otherFeeJsonArray = obj.optJSONArray("OtherFee");
            if (otherFeeJsonArray != null && otherFeeJsonArray.length() > 0) {
                otherFeeList = new ArrayList<>();
                for(int i=0; i<otherFeeJsonArray.length(); i++){
                    // A fee entry that throws JSONException is logged and left out, so this list
                    // can be shorter than its JSON array, unlike bookingCarTypes below.
                    try {
                        BookingOtherFee otherFee = new BookingOtherFee(otherFeeJsonArray.optJSONObject(i));
                        otherFeeList.add(otherFee);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            JSONArray descNoteJsonArray = obj.optJSONArray("DescNote");
            if (descNoteJsonArray != null && descNoteJsonArray.length() > 0) {
                descNoteList = new ArrayList<>();
                for(int i=0; i<descNoteJsonArray.length(); i++){
                    DescNote descNote = new DescNote(descNoteJsonArray.optJSONObject(i));
                    descNoteList.add(descNote);
                }
            }

            JSONArray informationJsonArray = obj.optJSONArray("Information");
            if (informationJsonArray != null && informationJsonArray.length() > 0) {
                bookingCarTypes = new ArrayList<>();
                for (int i = 0; i < informationJsonArray.length(); i++) {
                    BookingCarType information;
                    try {
                        // A car type that fails to parse is still added as null so the list
                        // indices keep matching the JSON array. setHashMap below skips that null
                        // entry.
                        information = new BookingCarType(informationJsonArray.optJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        information = null;
                    }
                    bookingCarTypes.add(information);
                    // Maps are matched by position, so the n-th Information entry gets the n-th
                    // CarType map. No map is attached when the limits list is null or empty.
                    if(information != null && carTypeLimitList != null && carTypeLimitList.size() > 0 && carTypeLimitList.get(i) != null){
                        information.setHashMap(carTypeLimitList.get(i));
                    }
                }
            }

            JSONArray onAddressJsonArray = obj.optJSONArray("OnAddressList");
            if (onAddressJsonArray != null && onAddressJsonArray.length() > 0) {
                onAddressList = new ArrayList<>();
                for (int i=0; i<onAddressJsonArray.length(); i++){
                    OnAddress onAddress = new OnAddress(onAddressJsonArray.optJSONObject(i));
                    onAddressList.add(onAddress);
                }
            }
        }

        public String getName() {
            return name;
        }

        public int getNameSize() {
            return nameSize;
        }

        public ArrayList<BookingOtherFee> getOtherFeeList() {
            return otherFeeList;
        }

        public ArrayList<DescNote> getDescNoteList() {
            return descNoteList;
        }

        public ArrayList<BookingCarType> getBookingCarTypes(){
            return bookingCarTypes;
        }

        public ArrayList<OnAddress> getOnAddressList() {
            return onAddressList;
        }
    }

    /**
     * A selectable pickup address with its display name and serial number. The serial number is 0
     * when AddressSn is missing.
     */
    public class OnAddress implements Serializable{
        private String name = "";
        private int addressSn = -1;

        public OnAddress(JSONObject obj){
            this.name = obj.optString("Name");
            this.addressSn = obj.optInt("AddressSn");
        }

        public String getName() {
            return name;
        }

        public int getAddressSn() {
            return addressSn;
        }
    }
}
