/*
 * Holds a fare estimate whose fare bounds, messages and meter fare come from JSON, while the
 * caller supplies distance and duration. After construction, only distance and duration can be
 * changed from outside the class.
 */
package com.obtetec.gettaxi.bean

import java.io.Serializable
import org.json.JSONObject

class EstimateFare : Serializable {
    var minFare: Int = 0
        private set
    var maxFare: Int = 0
        private set
    var fareMsg: String = ""
        private set
    var newFareMsg: String = ""
        private set
    var rewardFareMsg: String = ""
        private set
    var offMsg: String = ""
        private set
    var meterFare: Int = 0
        private set
    var distance: Int = 0
    var duration: Int = 0

    /**
     * Leaves every field at 0 or an empty string.
     */
    constructor()

    /**
     * Missing keys read as 0 for numbers and as empty strings for messages.
     */
    constructor(jsonObject: JSONObject, distance: Int, duration: Int) {
        minFare = jsonObject.optInt("min_fare")
        maxFare = jsonObject.optInt("max_fare")
        fareMsg = jsonObject.optString("fare_msg")
        newFareMsg = jsonObject.optString("new_fare_msg")
        rewardFareMsg = jsonObject.optString("reward_fare_msg")
        offMsg = jsonObject.optString("off_msg")
        meterFare = jsonObject.optInt("meter_fare")
        this.distance = distance
        this.duration = duration
    }
}
