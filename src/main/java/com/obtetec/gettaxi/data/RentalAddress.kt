/*
 * Models a rental or pickup address as Taiwanese-style parts (postal code, county or city,
 * district, road, house number) plus a free-form address, full display text and map coordinates.
 * It can be built from explicit values, from the app's own JSON shape, or from HERE or Google
 * geocoder JSON. Every constructor except the primary one goes through a private no-argument
 * constructor, so strings start as "" and location as null before the caller's fields are filled.
 * Because LatLng is transient, Java serialization adds the coordinates by hand in writeObject and
 * reads them back in readObject.
 */
package com.obtetec.gettaxi.data

import com.google.android.gms.maps.model.LatLng
import com.obtetec.util.MapApiType

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

class RentalAddress : Serializable {
    /**
     * 郵遞區號
     */
    private var postalCode: String = ""

    private var country: String = ""

    private var district: String = ""

    private var streetNumber: String = ""

    var number: String = ""
        private set

    var address: String = ""
        private set

    private var full: String = ""

    // Not serialized by default; written and read manually in writeObject/readObject
    @Transient
    var location: LatLng? = null
    var addressId: String = ""
        private set
    var name: String = ""
    private var navi: String = ""
    private var isVisible = false
    var receiveMethodId: String = ""
        private set
    var memo: String = ""
        private set
    var desc: String = ""

    /**
     * Restores the default fields, then reads the two coordinates that writeObject appended. If
     * none were written because location was null, readDouble throws. The empty catch swallows
     * that, so location stays null.
     */
    private fun readObject(`in`: ObjectInputStream) {
        try {
            `in`.defaultReadObject()
            val lat = `in`.readDouble()
            val lng = `in`.readDouble()
            location = LatLng(lat, lng)
        } catch (e: Exception) {
        }
    }

    /**
     * Writes the coordinates after the default fields only when location is set, latitude first
     * then longitude. readObject must read them in the same order.
     */
    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        if (location != null) {
            out.writeDouble(location?.latitude!!)
            out.writeDouble(location?.longitude!!)
        }
    }

    fun getCountry(): String? {
        return country
    }

    fun setCountry(country: String) {
        this.country = country
    }

    fun getDistrict(): String? {
        return district
    }

    fun setDistrict(district: String) {
        this.district = district
    }

    fun getPostalCode(): String? {
        return postalCode
    }

    fun setPostalCode(postalCode: String) {
        this.postalCode = postalCode
    }

    /**
     * Prefers the full text and falls back to address when full is empty or whitespace. For
     * example, full "" and address "Main Rd" gives "Main Rd".
     */
    fun getDisplay(): String {
        return full.takeIf { !it.isNullOrBlank() } ?: address
    }

    fun getStreet(): String? {
        return streetNumber
    }

    /**
     * Copies only postal code, country, district and street from the other address. Number,
     * address, full text, name and location keep their current values, and a null argument changes
     * nothing.
     */
    fun setAddress(address: RentalAddress?) {
        if (address != null) {
            postalCode = address.getPostalCode() ?: ""
            country = address.getCountry() ?: ""
            district = address.getDistrict() ?: ""
            streetNumber = address.getStreet() ?: ""
        }
    }

    fun setStreet(street: String) {
        streetNumber = street
    }

    constructor(
        id: String, name: String, navi: String, isVisible: Boolean, full: String, address: String,
        latLng: LatLng?, number: String, streetNumber: String, district: String, country: String,
        postalCode: String, memo: String, receiveMethodId: String, desc: String
    ) : super() {
        addressId = id
        this.name = name
        this.navi = navi
        this.isVisible = isVisible
        this.full = full
        this.address = address
        location = latLng
        this.number = number
        this.streetNumber = streetNumber
        this.district = district
        this.country = country
        this.postalCode = postalCode
        this.memo = memo
        this.receiveMethodId = receiveMethodId
        this.desc = desc
    }

    /**
     * Fills every string with "" and location with null through the primary constructor, giving
     * the secondary constructors a blank base.
     */
    private constructor() : this("", "", "", false, "", "", null, "", "", "", "", "", "", "", "")

    /**
     * Builds a located address from raw coordinates. Postal code, number and full text stay empty.
     */
    constructor(
        lat: Double, lng: Double, country: String, district: String, streetNumber: String,
        address: String
    ) : this() {
        location = LatLng(lat, lng)
        this.country = country
        this.district = district
        this.streetNumber = streetNumber
        this.address = address
    }

    /**
     * With only full text and a location, getDisplay returns full and toString returns "".
     */
    constructor(full: String, location: LatLng?) : this() {
        this.full = full
        this.location = location
    }

    constructor(address: String, full: String, location: LatLng?) : this() {
        this.full = full
        this.address = address
        this.location = location
    }

    /**
     * Reads the app's own address JSON. Each optString falls back to the blank value from this(),
     * so missing keys leave "". The key names do not match the field names: "City" fills country,
     * "CityArea" fills district, "Street" fills streetNumber and "StreetNumber" fills number.
     */
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : this() {
        val component = jsonObject.optJSONObject("AddressComponent")
        val location = jsonObject.optJSONObject("Location")
        if (component != null) {
            postalCode = component.optString("PostalCode", postalCode) // 郵遞區號
            country = component.optString("City", country) // 縣市
            district = component.optString("CityArea", district) // 鄉鎮區
            streetNumber = component.optString("Street", streetNumber) // 路
            number = component.optString("StreetNumber", number) // 號
        }
        // Once "Location" is present, both "Lat" and "Lng" are required; getDouble throws
        // JSONException if either is missing or not numeric.
        if (location != null) {
            this.location = LatLng(location.getDouble("Lat"), location.getDouble("Lng"))
        }
        address = jsonObject.optString("Address", address)
        full = jsonObject.optString("Full", full)
        addressId = jsonObject.optString("AddressId", addressId)
        name = jsonObject.optString("Name", name)
        navi = jsonObject.optString("Navi", navi)
        memo = jsonObject.optString("Memo", memo)
        receiveMethodId = jsonObject.optString("ReceiveMethodId", receiveMethodId)
        desc = jsonObject.optString("Desc", desc)
    }

    /**
     * Parses one geocoder result by provider. A null or unlisted apiType falls to the empty branch
     * and leaves a fully blank address. Inside the branches, getJSONObject and getDouble throw
     * JSONException when required keys are missing.
     */
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject, apiType: MapApiType?) : this() {
        when (apiType) {
            MapApiType.here -> {
                val position = jsonObject.getJSONObject("DisplayPosition")
                val address_jo = jsonObject.getJSONObject("Address")

                postalCode = address_jo.optString("PostalCode", "")
                country = address_jo.optString("County", "")
                district = address_jo.optString("District", "")
                streetNumber = address_jo.optString("Street", "")
                number = address_jo.optString("HouseNumber", "")
                // Makes the house number end with "號": "12" becomes "12號" and "12號" is unchanged.
                // An empty number is left empty.
                if (number?.isNotEmpty() == true) {
                    val c = number!!.substring(number!!.length - 1)
                    if ("號" != c) {
                        number = number + "號"
                    }
                }

                location = LatLng(position.getDouble("Latitude"), position.getDouble("Longitude"))
            }

            // Each entry in address_components can carry several types, so the inner loop checks
            // every type of every entry. The loop variable shadows the constructor's jsonObject
            // parameter.
            MapApiType.google -> {
                val arr = jsonObject.getJSONArray("address_components")
                val locationJSONObject = jsonObject.getJSONObject("geometry").getJSONObject("location")

                for (i in 0 until arr.length()) {
                    val jsonObject = arr.getJSONObject(i)
                    val types = jsonObject.getJSONArray("types")
                    for (j in 0 until types.length()) {
                        when (types.getString(j)) {
                            "postal_code" -> {
                                postalCode = jsonObject.optString("long_name", "") // 郵遞區號
                            }

                            "administrative_area_level_1" -> {
                                country = jsonObject.optString("long_name", "") // 縣市
                            }

                            "administrative_area_level_2" -> {
                                // Level 2 fills country only while it is still empty. Level 1
                                // always overwrites, so level 1 wins whenever both are present,
                                // whatever their order.
                                if (country.isEmpty()) {
                                    country = jsonObject.optString("long_name", "") // 縣市
                                }
                            }

                            "administrative_area_level_3" -> {
                                district = jsonObject.optString("long_name", "") // 鄉鎮區
                            }

                            "street_number" -> {
                                // Uses the same "號" suffix rule as the HERE branch: "5" becomes
                                // "5號".
                                var n = jsonObject.optString("long_name", "")
                                if (n.isNotEmpty()) {
                                    val c = n.substring(n.length - 1)
                                    if ("號" != c) {
                                        n = "${n}號"
                                    }
                                }
                                number = n
                            }

                            "route" -> {
                                streetNumber = jsonObject.optString("long_name", "") // 路
                            }
                        }

                    }
                }

                location = LatLng(
                    locationJSONObject.getDouble("lat"),
                    locationJSONObject.getDouble("lng"),
                )
            }

            else -> {}
        }
    }

    /**
     * Joins the four parts with no separators. For example, "Taipei", "Daan", "Main Rd" and "5號"
     * give "TaipeiDaanMain Rd5號". Postal code, address and full text are left out.
     */
    override fun toString(): String {
        return String.format("%s%s%s%s", country, district, streetNumber, number)
    }


}
