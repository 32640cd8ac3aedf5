/*
 * Turns a JSON description of a ride order into a dispatch request, sends it through
 * doTwddDispatchResult and reports a small JSON status object to an optional listener. The input's
 * pay, ccard and cust_info sections are read with defaults. cust_info is merged with the app's
 * region customer info and default contact fields, and the rest of the request comes from region
 * info, shared preferences and app resources. The suspend call runs under runBlocking inside
 * doInBackground. Its Result, or any exception raised while building the request, is flattened
 * into a JSONObject carrying status and msg.
 */
package com.obtetec.gettaxi.asynctask

import android.content.Context
import android.os.AsyncTask

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.coroutines.EmptyCoroutineContext

import org.json.JSONObject

import unnamed.CCard2
import kotlinx.coroutines.runBlocking
import unnamed.DispatchListener
import unnamed.MemberProfile
import unnamed.MtaxiDispatchRequest
import unnamed.PayDetail

class TwddDispatchTask(val app: TaxiApp, val listener: DispatchListener?) : AsyncTask<JSONObject, Void, JSONObject>() {

    override fun doInBackground(vararg params: JSONObject): JSONObject {
        try {
            // Only the first argument is read; calling execute with none throws here and ends as
            // an ERR result.
            val p = params[0]
            // pay_detail
            val payObj = p.optJSONObject("pay")
            // A missing pay object gives every field its default. markupPrice comes from the
            // top-level markup_price and becomes "0" unless it is positive: 30 gives "30", while 0
            // or -5 give "0".
            val payDetail = PayDetail(
                newPay = payObj?.optBoolean("new_pay", true) ?: true,
                payMethod = payObj?.optString("pay_method", "") ?: "",
                payMethodV2 = payObj?.optString("pay_method_v2", "") ?: "",
                markupPrice = (p.optInt("markup_price", 0).let { if (it > 0) it.toString() else "0" }),
                memo = payObj?.optString("memo", "") ?: "",
                dynamicFlagFlag = payObj?.optString("dynamic_flag_flag", "0") ?: "0",
                dynamicFlag = payObj?.optString("dynamic_flag", "") ?: "",
                dispatchCondFlag = payObj?.optString("dispatch_cond_flag", "0") ?: "0",
                dispatchCond = payObj?.optString("dispatch_cond", "") ?: "",
                dataFleetFlag = payObj?.optString("data_fleet_flag", "0") ?: "0",
                dataFleet = payObj?.optString("data_fleet", "") ?: "",
                offsetEnable = payObj?.optString("offsetEnable", "1") ?: "1"
            )

            // ccard
            val ccardObj = p.optJSONObject("ccard")
            // Without a ccard object all card fields are empty and the gateway defaults to
            // "tappay".
            val ccard = CCard2(
                cardNo = ccardObj?.optString("card_no", "") ?: "",
                cardNo4 = ccardObj?.optString("card_no_4", "") ?: "",
                cardNo6 = ccardObj?.optString("card_no_6", "") ?: "",
                cardType = ccardObj?.optString("card_type", "") ?: "",
                ccReward = ccardObj?.optString("cc_reward", "") ?: "",
                ccKey = ccardObj?.optString("cc_key", "") ?: "",
                ccToken = ccardObj?.optString("cc_token", "") ?: "",
                ccGw = ccardObj?.optString("cc_gw", "tappay") ?: "tappay",
                appCardToken = ccardObj?.optString("app_card_token", "") ?: ""
            )

            // cust_info
            val custInfoObj = app.regionInfo?.custInfo
            val jsonObject = p.optJSONObject("cust_info")
            // Only string values are copied, so an entry holding a number or a nested object is
            // skipped.
            val custInfo = mutableMapOf<String, String>().let { map ->
                jsonObject?.keys()?.forEach { key ->
                    jsonObject.opt(key).let {
                        if (it is String) map[key] = it
                    }
                }
                // Region values are applied second and overwrite input values for the same key:
                // input group "A" and region group "B" leave "B".
                custInfoObj?.keys()?.forEach { key ->
                    custInfoObj.opt(key).let {
                        if (it is String) map[key] = it
                    }
                }
                // 以下參數default用
                app.regionInfo!!.apply {
                    // putIfAbsent fills only keys that neither source provided, and the region
                    // phone seeds phone, tel and callerid. A null regionInfo throws at this point
                    // and is reported as ERR.
                    map.putIfAbsent("group", group)
                    map.putIfAbsent("phone", phone)
                    map.putIfAbsent("custid", app.uuid)
                    map.putIfAbsent("tel", phone)
                    map.putIfAbsent("callerid", phone)
                }
                map
            }

            // request body
            val request = MtaxiDispatchRequest(
                phone = p.optString("member_phone", app.regionInfo!!.phone),
                name = p.optString("member_name", app.regionInfo!!.memberName),
                address = p.optString("start_address"),
                add2 = p.optString("end_address", ""),
                lat = p.optDouble("call_lat"),
                lng = p.optDouble("call_lng"),
                uuid = p.optString("uuid", app.uuid),
                couponValue = p.optString("coupon_value", ""),
                remark = p.optString("member_remark", ""),
                habits = p.optJSONArray("member_habits")?.let {
                    (0 until it.length()).map { index -> it.getInt(index) }
                },
                isMarkup = p.optInt("is_markup", 0),
                markupPrice = p.optInt("markup_price", 0),
                cinfo = custInfo,
                payDetail = payDetail,
                needTime = p.optString("need_time").takeIf { it.isNotEmpty() }
                    ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN).format(Date()),
                ccard = ccard,
                appType = app.getString(R.string.appTypeNew),
                isTest = if (app.regionInfo!!.phone in listOf("0900000001", "0900000002", "0900000003", "0900000004", "0900000005")) 1 else 0,
                twddFlag = if (app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getBoolean("twdd_flag", false)) 1 else 0,
                rewardFlag = app.getTwddRewardFlag().takeIf { it.isNotEmpty() }?.let { flag ->
                    mapOf("custid" to (if (app.getTwddRewardFlag().isEmpty()) "" else app.twddCustId), "dflag" to flag)
                },
            )

            // The request just built falls back to the region phone, the member name and app.uuid
            // when those keys are missing. It uses the current time as yyyy-MM-dd HH:mm:ss when
            // need_time is missing or empty, sets isTest to 1 only for the listed region phones,
            // and leaves rewardFlag null when the reward flag is empty. runBlocking holds this
            // worker thread until the suspend call finishes, so the result is ready for
            // onPostExecute.
            val result = runBlocking(EmptyCoroutineContext) { doTwddDispatchResult(request) }
            // Success copies status, wid, interval_secs, end_dt and msg; failure reports status
            // ERR with the error message or an empty string.
            return result.fold(
                onSuccess = {
                    JSONObject().apply {
                        put("status", it.status)
                        put("wid", it.wid)
                        put("interval_secs", it.intervalSecs)
                        put("end_dt", it.endDt)
                        put("msg", it.msg)
                    }
                },
                onFailure = {
                    JSONObject().apply {
                        put("status", "ERR")
                        put("msg", it.message ?: "")
                    }
                }
            )

        } catch (e: Exception) {
            // Exceptions get the same ERR shape as a failed call, so the listener checks one
            // status field in both cases.
            return JSONObject().apply {
                put("status", "ERR")
                put("msg", e.message ?: "")
            }
        }
    }

    override fun onPostExecute(result: JSONObject) {
        val jsonResult = result
        super.onPostExecute(jsonResult)
        // With a null listener the result is dropped.
        listener?.onDispatched(jsonResult)
    }
}
