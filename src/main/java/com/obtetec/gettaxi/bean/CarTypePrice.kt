/*
 * Holds one car type's price entry read from JSON, where optInt gives 0 for a missing number and
 * optString gives an empty string for a missing text.
 */
package com.obtetec.gettaxi.bean

import java.io.Serializable
import org.json.JSONObject

class CarTypePrice (jsonObject: JSONObject) : Serializable {
    var id = jsonObject.optInt("Id")
    private var name: String? = jsonObject.optString("Name")
    var totalPrice = jsonObject.optInt("TotalPrice")
    val orignalPrice = jsonObject.optInt("OrignalPrice")
    private var condition: String? = jsonObject.optString("Condition")
    var luxuryAddFee = jsonObject.optInt("LuxuryAddFee")

    // Read back as nullable, but only non-null values may be set
    fun getName(): String? = name

    fun setName(name: String) {
        this.name = name
    }

    fun getCondition(): String? = condition

    fun setCondition(condition: String) {
        this.condition = condition
    }
}
