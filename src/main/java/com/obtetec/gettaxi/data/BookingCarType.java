/*
 * Holds one bookable car type, either empty from the no-arg constructor or filled from a JSON
 * object. The JSON constructor reads every key with opt lookups, so a missing key gives 0 or an
 * empty string instead of failing. It stores prices as decimal strings and builds a map from
 * passenger count to maximum baggage. Only reading the mapping array's elements as objects can
 * throw, and that JSONException is rethrown unchanged.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingCarType implements Serializable {
    private int id = 0;
    private String name = "";
    private String originalPrice =  "";
    private String price = "";
    private String carLoadBase = "";
    private int maxPassengers = 1;
    private int minPassengers = 0;
    private String content = "";
    /**
     * Passenger count to maximum baggage; stays null after the no-arg constructor until setHashMap
     * is called.
     */
    private HashMap<Integer, Integer> hashMap;

    public BookingCarType() {
    }

    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getOriginalPrice() { return originalPrice; }
    public String getPrice() {
        return price;
    }
    public String getCarLoadBase() {
        return carLoadBase;
    }
    public int getMaxPassengers() {
        return maxPassengers;
    }
    public int getMinPassengers() {
        return minPassengers;
    }
    public String getContent() {
        return content;
    }

    public HashMap<Integer, Integer> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<Integer, Integer> hashMap) {
        this.hashMap = hashMap;
    }

    public BookingCarType(JSONObject json) throws JSONException {
        this();
        try {
            this.id = json.optInt("Id");
            this.name = json.optString("Name");
            // A missing key gives optInt 0, so originalPrice becomes "0".
            this.originalPrice = String.valueOf(json.optInt("OrignalPrice"));
            // A nonzero AddPrice wins over Price: AddPrice 0 with Price 850 gives "850", and
            // AddPrice 120 gives "120".
            this.price = String.valueOf((json.optInt("AddPrice") == 0 ? json.optInt("Price") : json.optInt("AddPrice")));
            this.carLoadBase = json.optString("CarLoadBase");
            this.maxPassengers = json.optInt("BaseMaxPassengers");
            this.minPassengers = json.optInt("BaseMinPassengers");

            hashMap = new HashMap<>();
            JSONArray carLoadMappingJsonArray = json.optJSONArray("CarLoadMapping");
            if (carLoadMappingJsonArray != null) {
                for (int k = 0; k < carLoadMappingJsonArray.length(); k++) {
                    // A repeated Passengers value overwrites the earlier entry. A missing
                    // Passengers or MaxBaggage key maps as 0.
                    hashMap.put(carLoadMappingJsonArray.getJSONObject(k).optInt("Passengers"), carLoadMappingJsonArray.getJSONObject(k).optInt("MaxBaggage"));
                }
            }

            this.content = json.optString("Content");
        } catch (JSONException e)  {
            // The caller sees the original JSONException even though it is thrown as unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
