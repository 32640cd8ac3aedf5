/*
 * Parses a fare estimate JSON response into busy flags, condition codes grouped by status, and
 * fare data written into a DispatchInfo. The secondary constructor does all the work: it collects
 * "Y" flags from rt_dphbusy, maps each condition code to the list entry naming it, then walks each
 * entry of "list" in order, writing fare ids, fare_info estimates, extra fields, per-car-class
 * PreFare maps, a gacha coupon and per-condition autotips into dispatchInfo. Later entries can
 * overwrite what earlier ones wrote, and entry objects are mutated in place while car class fares
 * are merged.
 */
package unnamed

import android.util.Log
import com.obtetec.gettaxi.bean.EstimateFare
import com.obtetec.gettaxi.data.DispatchInfo
import com.obtetec.gettaxi.data.PreFare
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PreFareParser {

    constructor()

    /**
     * Delegating to this() runs the property initializers first, so conditionsByStatus exists when
     * the body fills it. A missing busy entry field or dynamic_flag throws JSONException, leaving
     * dispatchInfo partly updated.
     */
    @Throws(JSONException::class)
    constructor(
        jsonObject: JSONObject,
        dispatchInfo: DispatchInfo,
        bfleetId: String,
        isGachaRequested: Boolean,
        requestCarClass: String,
        requestDynamicFlag: String,
        requestConditionCode: String,
        ignoreCachedFare: Boolean,
        welfareActive: Boolean,
        noDiscountPay: Boolean
    ) : this() {
        // An absent array gives null and its block is skipped, though busyFlags is still set to an
        // empty list.
        val jsonList = jsonObject.optJSONArray("list")
        val rtDphbusy = jsonObject.optJSONArray("rt_dphbusy")

        val busyFlags = arrayListOf<String>()
        rtDphbusy?.let { jsonArray ->
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.getJSONObject(i)
                    // Case is ignored: [{"val":"y","flag":"A"},{"val":"N","flag":"B"}] yields
                    // busyFlags ["A"].
                    if ("Y" == obj.getString("val").uppercase(Locale.getDefault())) {
                        busyFlags.add(obj.getString("flag"))
                    }
                }
            }
        }
        this.busyFlags = busyFlags

        jsonList?.let { jsonArray ->
            if (jsonArray.length() > 0) {
                // Build a condition→listIndex map from the entire response so that
                // carClassFare from one entry can't overwrite a different listIndex's value.
                val condToListIndex = HashMap<String, Int>()
                // When a code appears under several entries the later index wins; entries that are
                // not objects or lack cond are ignored.
                for (li in 0 until jsonArray.length()) {
                    val entry = jsonArray.optJSONObject(li) ?: continue
                    val condArr = entry.optJSONArray("cond") ?: continue
                    for (ci in 0 until condArr.length()) {
                        condToListIndex[condArr.optString(ci)] = li
                    }
                }

                // Accumulates car-class PreFares across all entries, so each stored snapshot also
                // holds fares from earlier entries, and a later entry's fare replaces an earlier
                // one with the same key.
                val preFareMap = HashMap<String, PreFare>()
                for (listIndex in 0 until jsonArray.length()) {
                    val orderObj = jsonArray.optJSONObject(listIndex)
                    val conditionList = ArrayList<String>()
                    val jsonArrayConditions = orderObj.optJSONArray("cond") ?: JSONArray()
                    for (i in 0 until jsonArrayConditions.length()) {
                        conditionList += jsonArrayConditions.optString(i)
                    }
                    // Two entries with status "S1" give one list holding both entries' codes in
                    // entry order; LinkedHashMap keeps statuses in first-seen order.
                    if (conditionsByStatus.containsKey(orderObj.optString("status"))) {
                        val existingList = conditionsByStatus[orderObj.optString("status")]!!
                        existingList.addAll(conditionList)
                        conditionsByStatus[orderObj.optString("status")] = existingList
                    } else {
                        conditionsByStatus[orderObj.optString("status")] = conditionList
                    }

                    // Coupon message from the first cond_info entry that carries one, otherwise
                    // from the entry itself when it has no car_class_fare
                    val welCouponJson: JSONObject? = run {
                        val condInfo = orderObj.optJSONObject("cond_info")
                        if (condInfo != null) {
                            val keys = condInfo.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val info = condInfo.optJSONObject(key)
                                if (info != null && info.has("coupon_overmsg")) {
                                    return@run JSONObject()
                                        .put("dynamic_flag", info.optString("dflag"))
                                        .put("coupon_overmsg", info.optString("coupon_overmsg"))
                                }
                            }
                        }
                        if (orderObj.has("coupon_overmsg") && !orderObj.has("car_class_fare")) {
                            // The fallback copy is made by reparsing the entry's text, so it stays
                            // detached from orderObj.
                            JSONObject(orderObj.toString())
                        } else null
                    }

                    // Only the first entry can set the fare id.
                    if (listIndex == 0 && orderObj.has("fareid")) {
                        dispatchInfo.fareId = orderObj.optString("fareid")
                    }

                    if (orderObj.has("fare_info") && orderObj.optJSONArray("fare_info").length() > 0) {
                        val jsonArrayFareInfo = orderObj.optJSONArray("fare_info")
                        // An existing fareInfoMap is extended in place, so estimates from earlier
                        // entries or parses remain unless the same key is written again.
                        var estimateFareMap: HashMap<String, EstimateFare>? = dispatchInfo.fareInfoMap
                        if (estimateFareMap == null) {
                            estimateFareMap = HashMap(jsonArrayFareInfo.length())
                        }
                        for (i in 0 until jsonArrayFareInfo.length()) {
                            val objFareInfo = jsonArrayFareInfo.getJSONObject(i)
                            val dynamicFlag = objFareInfo.getString("dynamic_flag")
                            val estimateFare = EstimateFare(
                                objFareInfo,
                                if (orderObj.has("distance")) orderObj.optInt("distance") else 0,
                                if (orderObj.has("duration")) orderObj.optInt("duration") else 0
                            )
                            // For bfleetId "b1" and flags "N" and "P", the keys are "b1_N", "b1_P"
                            // and the extra "b1_P_".
                            estimateFareMap[bfleetId + "_" + dynamicFlag] = estimateFare

                            if ("P" == dynamicFlag) {
                                estimateFareMap[bfleetId + "_P_"] = estimateFare
                            }
                        }

                        if (estimateFareMap.size > 0) {
                            dispatchInfo.fareInfoMap = estimateFareMap
                        }
                    }

                    // Each entry carrying these fields overwrites them, so the last such entry
                    // wins.
                    if (orderObj.has("ext_json")) {
                        dispatchInfo.meterExtJson = orderObj.optString("ext_json")
                    }

                    if (orderObj.has("ext_dat")) {
                        dispatchInfo.setExtDat(orderObj.optJSONObject("ext_dat").toString())
                    }

                    if (orderObj.has("add_user_msg")) {
                        dispatchInfo.addUserMsg = orderObj.optString("add_user_msg").toString()
                    }

                    if (orderObj.has("add_user_msg")) {
                        dispatchInfo.addUserMsg = orderObj.optString("add_user_msg").toString()
                    }

                    // Per-car-class fares from `car_class_fare` are merged into the order object
                    // and stored as PreFare entries keyed by car class
                    val carClassFareObj = orderObj.optJSONObject("car_class_fare")
                    // With several entries, one lacking car_class_fare or also having fare_info is
                    // skipped; as the only entry it is processed. The last branch logs when
                    // processing was allowed but car_class_fare is missing, not an object or
                    // empty.
                    if ((!orderObj.has("car_class_fare") || orderObj.has("fare_info")) && jsonArray.length() != 1) {
                        if (bfleetId.startsWith("gacha")) {
                            Log.i("GachaPreFareTrace", "[CAR_CLASS_FARE_BLOCK_SKIPPED] bfleetId=$bfleetId has(car_class_fare)=${orderObj.has("car_class_fare")} has(fare_info)=${orderObj.has("fare_info")} jsonList.length=${jsonArray.length()}")
                        }
                    } else if (carClassFareObj != null && carClassFareObj.length() > 0) {
                        if (bfleetId.startsWith("gacha")) {
                            Log.i("GachaPreFareTrace", "[CAR_CLASS_FARE_PRESENT] bfleetId=$bfleetId keys=${carClassFareObj.keys().asSequence().toList()}")
                        }
                        val carClassEstimateFre = HashMap<String, PreFare>(carClassFareObj.length())
                        val prevPreFareMap: HashMap<String, PreFare>? = dispatchInfo.allPreFareMap?.get(bfleetId)
                        val keyIter = carClassFareObj.keys()
                        while (keyIter.hasNext()) {
                            val carClassKey = keyIter.next()
                            val carClassFareJsonObj = carClassFareObj.optJSONObject(carClassKey) ?: continue
                            val orderObjCopy = carClassFareJsonObj

                            // orderObj itself is changed: reward_msg is dropped, then each
                            // non-null field of this class's object is copied over it, so each
                            // PreFare sees the entry plus its class overrides, fields from an
                            // earlier class remain unless overridden, and later reads of cond,
                            // distance and cond_info see merged values.
                            orderObj.remove("reward_msg")
                            val objIter = orderObjCopy.keys()
                            while (objIter.hasNext()) {
                                val key = objIter.next()
                                if (orderObjCopy.opt(key) != null) {
                                    orderObj.put(key, orderObjCopy.opt(key))
                                }
                            }
                            val carClassPreFare = PreFare(orderObj)
                            carClassPreFare.setBfeetId(bfleetId)
                            // Keys owned by another list entry are skipped; a cached fare is kept
                            // unless it is the requested condition or cached fares are ignored
                            val ownerIndex = condToListIndex[carClassKey]
                            // Under this outer test the inner (ownerIndex == null || ownerIndex !=
                            // listIndex) holds only for null, so a cached fare is kept only for a
                            // class in no entry's cond. At listIndex 0: "C1" in entry 0's cond
                            // gets the new fare; "C2" in no cond, cached, not requested, cache not
                            // ignored keeps the cached one; "C3" in entry 1's cond is left for
                            // entry 1.
                            if (ownerIndex == null || ownerIndex == listIndex) {
                                val prevPreFare = if (prevPreFareMap != null) prevPreFareMap[carClassKey] else null
                                if ((ownerIndex == null || ownerIndex != listIndex) &&
                                    carClassKey != requestConditionCode &&
                                    prevPreFare != null &&
                                    !ignoreCachedFare
                                ) {
                                    carClassEstimateFre[carClassKey] = prevPreFare
                                } else {
                                    carClassEstimateFre[carClassKey] = carClassPreFare
                                }
                            }
                        }

                        if (carClassEstimateFre.size > 0) {
                            preFareMap.putAll(carClassEstimateFre)
                            // Stored only when some class survived, as a fresh HashMap copy so
                            // later additions to preFareMap do not alter it.
                            dispatchInfo.setPreFareMap(bfleetId, HashMap(preFareMap))
                        }
                    } else if (bfleetId.startsWith("gacha")) {
                        Log.i("GachaPreFareTrace", "[CAR_CLASS_FARE_MISSING] bfleetId=$bfleetId has(car_class_fare)=${orderObj.has("car_class_fare")} has(fare_info)=${orderObj.has("fare_info")} jsonList.length=${jsonArray.length()}")
                    }

                    if (bfleetId.startsWith("gacha") && welCouponJson != null) {
                        val cachedWel = dispatchInfo.gachaCouponMap?.get(bfleetId)
                        val c = orderObj.optJSONArray("cond")
                        val rd = welCouponJson.optString("dynamic_flag")
                        val ro = welCouponJson.optString("coupon_overmsg")
                        val cd = cachedWel?.dynamicFlag
                        val co = cachedWel?.couponOverMsg
                        val dist = orderObj.optInt("distance")
                        Log.i("GachaPreFareTrace", "[GACHA_LOCK] bfleetId=$bfleetId cond=$c resp.dflag=$rd resp.overmsg=$ro existing=$cd/$co isGachaRequested=$isGachaRequested welfareActive=$welfareActive noDiscountPay=$noDiscountPay req.carClass=$requestCarClass req.dflag=$requestDynamicFlag distance=$dist")
                    }

                    // A stored gacha coupon is only replaced when its dflag is zero and the new one is not
                    val gachaCoupon = dispatchInfo.gachaCouponMap?.get(bfleetId)
                    // No cached coupon lets any new one through; a cached dflag for which
                    // isZeroGachaDflag holds is replaced only by a non-empty, non-zero one; any
                    // other cached coupon is kept. No coupon from this entry gives false.
                    val shouldStoreGachaCoupon = welCouponJson?.let { jsonWel ->
                        gachaCoupon == null || (
                            DispatchInfo.isZeroGachaDflag(gachaCoupon.dynamicFlag) &&
                            DispatchInfo.normalizeGachaDflag(jsonWel.optString("dynamic_flag")).isNotEmpty() &&
                            !DispatchInfo.isZeroGachaDflag(jsonWel.optString("dynamic_flag"))
                        )
                    } ?: false
                    // Storing also needs a gacha request, neither welfare nor no-discount pay
                    // active, and a non-empty coupon_overmsg; otherwise dispatchInfo keeps its
                    // current coupon.
                    if (isGachaRequested && shouldStoreGachaCoupon && !welfareActive && !noDiscountPay) {
                        welCouponJson?.let { wel ->
                            val overMsg = wel.optString("coupon_overmsg")
                            if (overMsg.isNotEmpty()) {
                                dispatchInfo.setGachaCoupon(bfleetId, wel)
                            }
                        }
                    }

                    val jsonObjectConditionInfo = orderObj.optJSONObject("cond_info")
                    if (jsonObjectConditionInfo != null) {
                        val keysIter = jsonObjectConditionInfo.keys()
                        while (keysIter.hasNext()) {
                            val key = keysIter.next()
                            val condInfoObj = jsonObjectConditionInfo.optJSONObject(key)
                            // A key whose value is not an object or has no tip gets 0.
                            dispatchInfo.setConditionAutotip(key, condInfoObj?.optInt("tip", 0) ?: 0)
                        }
                    }
                }
            }
        }
    }

    // Condition codes grouped by response status
    val conditionsByStatus = LinkedHashMap<String, ArrayList<String>>()

    // Flags marked "Y" in rt_dphbusy
    var busyFlags: ArrayList<String>? = null
}
