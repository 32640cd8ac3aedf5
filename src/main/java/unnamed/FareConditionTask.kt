/*
 * Builds a fare-condition request for one fleet from RequestParams on a background thread, posts
 * it as JSON, and turns an OK reply into a PreFareParser that the listener receives on the main
 * thread. doInBackground assembles the body in a fixed order: identity and version info, waypoints
 * through buildWaypoints (which may clear waypointsValid), an optional coupon block from
 * buildCouponJson, pay and time fields, then extra keys other than reservedKeys. The companion's
 * waitMillis and cancelled are shared by every instance and are read just before sending. A
 * successful parse writes conditions and busy flags into the shared DispatchInfo before the parser
 * is delivered; any failure delivers null.
 */
package unnamed

import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.bean.PayCouponBean
import com.obtetec.gettaxi.callcar.CallCarActivity
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.AddressStore
import com.obtetec.gettaxi.data.DispatchInfo
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * An AsyncTask instance can execute only once, so waypointsValid starts true for each request.
 */
class FareConditionTask(private val app: TaxiApp, private val dispatchInfo: DispatchInfo, private val listener: CallCarActivity.CallCarListener) : AsyncTask<Any, Any?, Any?>() {
    // Cleared as soon as one waypoint lacks postal code, city or district
    private var waypointsValid = true

    /**
     * Coordinates are written as text with six decimals; an address that throws before
     * jsonArray.put is left out of the array, and in every throwing case the whole set is marked
     * invalid.
     */
    private fun buildWaypoints(list: ArrayList<Address>): JSONArray {
        val jsonArray = JSONArray()
        for (address in list) {
            try {
                val json = JSONObject()
                json.put("lng", String.format(Locale.TAIWAN, "%.6f", address.location.longitude))
                json.put("lat", String.format(Locale.TAIWAN, "%.6f", address.location.latitude))
                json.put("PostalCode", address.postalCode)
                json.put("City", address.country)
                json.put("CityArea", address.district)
                json.put("Street", address.street)
                json.put("Full", address.display)
                jsonArray.put(json)
                // The emptiness check runs after the entry is added, so an incomplete address is
                // still sent; it only keeps use_waypoint_addr off.
                if (waypointsValid && (address.postalCode.isEmpty() || address.country.isEmpty() || address.district.isEmpty())) {
                    waypointsValid = false
                }
            } catch (e: Exception) {
                waypointsValid = false
                CrashlyticsLogger.logDefault()
            }
        }
        return jsonArray
    }

    /**
     * The result's gacha field is "1" when the request counts as gacha; null is returned if a put
     * throws, and the caller then treats the request as not gacha.
     */
    private fun buildCouponJson(bfleetId: String?, gacha: Boolean, payCouponBean: PayCouponBean?): JSONObject? {
        try {
            val json = JSONObject()
            json.put("gacha", "0")
            var isGacha = gacha
            // A bfleetId containing "gacha" forces the gacha branch even when the gacha flag is
            // false.
            if (bfleetId != null && bfleetId.contains("gacha")) {
                isGacha = true
            }
            if (isGacha) {
                val isVvipLocal = payCouponBean != null && payCouponBean.coupon != null && payCouponBean.coupon.startsWith("VVIP_")
                val isBfleetMismatch = payCouponBean == null || payCouponBean.coupon == null || payCouponBean.coupon == "VVIP" || dispatchInfo.selectedBusiness?.bfleetId == bfleetId
                // Example: coupon "VVIP_A" and a selected business with the same bfleetId make
                // both values true, giving a virtual coupon with gacha "1"; with a different
                // bfleetId isBfleetMismatch is false and the branch at 65 applies instead.
                if (isVvipLocal && isBfleetMismatch) {
                    json.put("gacha", "1")
                    json.put("callflag", payCouponBean?.callflag ?: "")
                    json.put("s_txt", if (payCouponBean != null && payCouponBean.s_txt != null) payCouponBean.s_txt else "")
                    json.put("isVirtualCoupon", true)
                } else if (payCouponBean != null && payCouponBean.coupon == "noUse") {
                    json.put("dynamic_flag", "0_")
                } else if (payCouponBean == null || payCouponBean.coupon == null || payCouponBean.coupon == "VVIP" || !isBfleetMismatch) {
                    json.put("gacha", "1")
                    json.put("dis_bzy_up", "1")
                } else {
                    json.put("callflag", payCouponBean.callflag)
                    json.put("amt", payCouponBean.amt)
                    json.put("dynamic_flag", payCouponBean.dynamic_flag)
                    json.put("dynamic_flag_flag", payCouponBean.dynamic_flag_flag)
                    json.put("s_txt", payCouponBean.s_txt)
                }
            } else {
                // gacha stays "0" here, and each field falls back to an empty string when there is
                // no coupon bean.
                json.put("callflag", if (payCouponBean != null) payCouponBean.callflag else "")
                json.put("amt", if (payCouponBean != null) payCouponBean.amt else "")
                json.put("dynamic_flag", if (payCouponBean != null) payCouponBean.dynamic_flag else "")
                json.put("dynamic_flag_flag", if (payCouponBean != null) payCouponBean.dynamic_flag_flag else "")
                json.put("s_txt", if (payCouponBean != null) payCouponBean.s_txt else "")
            }
            return json
        } catch (e: Exception) {
            CrashlyticsLogger.logDefault()
            return null
        }
    }

    override fun doInBackground(vararg objArr: Any?): Any? {
        // The cast happens outside the try, so a wrong argument type is not caught here.
        val requestParams = objArr[0] as RequestParams
        val httpRequest = HttpRequest()
        val json = JSONObject()
        var parsedResult: PreFareParser? = null
        var usedGacha = false
        var payload: JSONObject
        try {
            json.put("os_type", "android")
            json.put("app_type", app.getString(R.string.appTypeNew))
            json.put("bfleet_id", requestParams.bfleetId)
            payload = JSONObject()
            var role = "role"
            if (app.regionInfo.userRole != null && app.regionInfo.userRole.isNotEmpty()) {
                role = app.regionInfo.userRole
            }
            payload.put("user_role", role)
            json.put("version_info", payload)
            // payload is reused as a fresh object for the pay block, which is only filled after
            // the coupon step.
            payload = JSONObject()
            json.put("phone", app.regionInfo.phone)
            json.put("custid", app.regionInfo.custId)
            json.put("dynamic_flag", requestParams.dynamicFlag)
            json.put("car_class", requestParams.carClass)
            usedGacha = true
            json.put("enable_mult", true)
            // The same list is passed to AddressStore.completeAddresses and then serialized, so
            // whatever that call changes in those addresses is what buildWaypoints sees.
            AddressStore.completeAddresses(app, requestParams.point)
            json.put("waypoints", buildWaypoints(requestParams.point))
            if (waypointsValid) {
                json.put("use_waypoint_addr", true)
            }
            // With no coupon block the body has no coupon key and usedGacha is false.
            if (requestParams.useCoupon && (requestParams.isGacha || requestParams.coupon != null || requestParams.bfleetId.contains("gacha"))) {
                val couponJson = buildCouponJson(requestParams.bfleetId, requestParams.isGacha, requestParams.coupon)
                json.put("coupon", couponJson)
                usedGacha = couponJson != null && "1" == couponJson.optString("gacha")
            } else {
                usedGacha = false
            }
            payload.put("tip", requestParams.tip)
            payload.put("fix_tip", requestParams.fixTip)
            json.put("pay", payload)
            val format: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)
            json.put("need_time", format.format(Date(System.currentTimeMillis())))
            if (requestParams.book != null) {
                json.put("book", requestParams.book)
            }
            // Non-reserved extra keys overwrite anything already in the body, including coupon,
            // car_class and dynamic_flag, so usedGacha is re-read afterwards; if no coupon object
            // remains, optJSONObject yields null and usedGacha becomes false.
            if (requestParams.extra != null) {
                val keys: Iterator<*> = requestParams.extra.keys()
                while (keys.hasNext()) {
                    val next = keys.next() as String
                    if (!reservedKeys.contains(next)) {
                        json.put(next, requestParams.extra[next])
                    }
                }
                usedGacha = "1" == json.optJSONObject("coupon")?.optString("gacha")
            }
            // Removed after the merge, so this key is never sent even when extra carries it.
            json.remove("gacha_start_meter_dflag")
            // The delay and the cancel check come after the body is built, and cancelled is
            // checked after sleeping, so setting it during the wait still stops the send;
            // returning early also skips the DispatchInfo resets below.
            if (waitMillis > 0 || cancelled) {
                if (waitMillis > 0) {
                    Thread.sleep(waitMillis)
                }
                if (cancelled) {
                    return null
                }
            }
            httpRequest.url = "https://api.example/fixFareApi/cgi/get.do/condListBaseFareGetV2"
            httpRequest.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE)
        } catch (e: Exception) {
            usedGacha = false
        }
        // These are cleared on every path that gets here, before the response is examined.
        dispatchInfo.setExtDat(null)
        dispatchInfo.addUserMsg = null
        // A 200 reply whose body contains "<html>" is treated as a failure, leaving parsedResult
        // null.
        if (httpRequest.statusCode == 200 && !httpRequest.response.contains("<html>")) {
            try {
                payload = JSONObject(httpRequest.response)
                if (payload.optString("status") == "OK") {
                    // The exact body that was sent is stored for this fleet only when the status
                    // is OK.
                    dispatchInfo.setCondListRequest(requestParams.bfleetId, json.toString())
                    // When extra was merged, car_class and dynamic_flag are read back from the
                    // sent body so overrides reach the parser; optString falls back to the request
                    // value if the key is missing.
                    val carClass = if (requestParams.extra != null) json.optString("car_class", requestParams.carClass) else requestParams.carClass
                    val dynamicFlag = if (requestParams.extra != null) json.optString("dynamic_flag", requestParams.dynamicFlag) else requestParams.dynamicFlag
                    val parser = PreFareParser(payload, dispatchInfo, requestParams.bfleetId, usedGacha, carClass, dynamicFlag, requestParams.conditionCode, requestParams.useSpecialFare, requestParams.checkBusy, requestParams.useExtendedFare)
                    dispatchInfo.updateBusyList(parser.busyFlags)
                    dispatchInfo.updateConditionMap(requestParams.bfleetId, parser.conditionsByStatus, parser.busyFlags)
                    // The fetch time is recorded only when this fleet's condition list is
                    // non-empty and its first entry is non-null.
                    if (dispatchInfo.getConditionList(requestParams.bfleetId) != null && dispatchInfo.getConditionList(requestParams.bfleetId).size > 0 && dispatchInfo.getConditionList(requestParams.bfleetId)[0] != null) {
                        dispatchInfo.setLastGetConditionTime(requestParams.bfleetId, System.currentTimeMillis())
                    }
                    parsedResult = parser
                }
            } catch (e: Exception) {
                CrashlyticsLogger.logDefault()
            }
        }
        return parsedResult
    }

    override fun onPostExecute(result: Any?) {
        // A null result covers a non-OK status, a failed request or parse, and the cancelled early
        // return.
        val parser = result as PreFareParser?
        super.onPostExecute(parser)
        listener?.onResult(parser)
    }

    /**
     * Inputs for one request; point is both completed in place and serialized, and extra may
     * override body keys outside reservedKeys.
     */
    class RequestParams(
            val point: ArrayList<Address>,
            val bfleetId: String,
            val dynamicFlag: String,
            gachaStartMeterDflag: String,
            val carClass: String,
            val isGacha: Boolean,
            val coupon: PayCouponBean?,
            val tip: String,
            val fixTip: String,
            val book: JSONObject?,
            val useCoupon: Boolean,
            val conditionCode: String,
            val useSpecialFare: Boolean,
            val checkBusy: Boolean,
            val extra: JSONObject?,
            val useExtendedFare: Boolean)

    /**
     * These fields are shared by all instances and are volatile, so a write on another thread is
     * seen by the worker before it sends.
     */
    companion object {
        // Delay applied before the request is sent
        @JvmField
        @Volatile
        var waitMillis = 0L

        // When set, the request is skipped and no result is produced
        @JvmField
        @Volatile
        var cancelled = false

        // Keys of the extra params that never replace the request's own values
        @JvmField
        val reservedKeys = setOf("phone", "custid", "version_info", "app_type", "os_type")
    }
}
