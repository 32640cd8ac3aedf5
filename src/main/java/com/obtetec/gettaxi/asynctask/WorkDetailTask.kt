/*
 * Fetches the full server detail of one work by its id on a background thread and merges it into
 * the cached Work object in app.workCache. doInBackground formats the best known location, sends a
 * WorkIdRequest, and on an "OK" status copies each optional section into the work through small
 * JSONObjects: dispatch state, event, twdd info, car, pay state, pay method, tip, card and
 * addresses. It then saves the work to WorkDao and HistoryDao. A "-1" status marks the dispatch
 * state as an error and saves only to WorkDao. The work, or null, goes to the optional callback in
 * onPostExecute.
 */
package com.obtetec.gettaxi.asynctask

import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.google.android.gms.maps.model.LatLng
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.Work
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import org.json.JSONObject
import kotlinx.coroutines.runBlocking
import unnamed.CrashlyticsLogger
import unnamed.HistoryDao
import unnamed.ResultCallback5
import unnamed.TaxiHelper
import unnamed.WorkDao
import unnamed.WorkIdRequest

/**
 * params[0] must be the work id, and that work must already be in app.workCache, or the task
 * yields null.
 */
class WorkDetailTask
    (val app: TaxiApp, val callback: ResultCallback5<Work>?) : AsyncTask<String, Void, Work>() {

    override fun doInBackground(vararg params: String): Work? {
        var work: Work? = null
        try {
            val workId = params[0]
            val best = TaxiHelper.getBestLocation(app)
            val appType = app.getString(R.string.appTypeNew)
            // Coordinates are formatted with six decimals, so a longitude of 121.5654 becomes
            // "121.565400"; with no known location both values are empty strings.
            val longitude = if (best != null) String.format(Locale.TAIWAN, "%.6f", best!!.longitude) else ""
            val latitude = if (best != null) String.format(Locale.TAIWAN, "%.6f", best!!.latitude) else ""
            val req = WorkIdRequest(workId, appType, longitude, latitude)

            // runBlocking holds this background thread until the request finishes and returns its
            // Result, so the branches below read success or failure directly.
            val r = runBlocking(EmptyCoroutineContext) { getWorkIdDetailResult(req) }
            val ex = r.exceptionOrNull()
            if (ex == null) {
                val detail = r.getOrThrow()
                val status = detail.status
                // Only "OK" and "-1" are handled; any other status falls through to the final
                // return while work is still null.
                if (status == "OK") {
                    work = app.workCache[workId]
                    // The detail only updates a work that is already cached; an unknown id returns
                    // null and nothing is saved.
                    if (work == null) return null
                    if (detail.dispatchState != null) {
                        // Each section is copied into a JSONObject under the keys its setter
                        // reads, and is skipped when the server left that section null.
                        val root = JSONObject()
                        root.put("state", detail.dispatchState!!.state)
                        root.put("evtId", detail.dispatchState!!.evtId)
                        root.put("readonly", detail.dispatchState!!.readonly)
                        root.put("duration", detail.dispatchState!!.duration)
                        root.put("distance", detail.dispatchState!!.distance)
                        work.dispatchState.setFromDispatchState(root)
                    }
                    if (detail.evtIdInfo != null) {
                        val root = JSONObject()
                        root.put("evtId", detail.evtIdInfo!!.evtId)
                        work.dispatchState.setFromEvent(root)
                    }
                    if (detail.twddInfo != null) {
                        val root = JSONObject()
                        root.put("calldriver_id", detail.twddInfo!!.calldriverId)
                        root.put("task_id", detail.twddInfo!!.taskId)
                        work.dispatchState.setFromTwddInfo(root)
                    }
                    if (detail.car != null) {
                        val root = JSONObject()
                        root.put("mid", detail.car!!.mid)
                        root.put("lat", detail.car!!.lat)
                        root.put("lng", detail.car!!.lng)
                        root.put("afltid", detail.car!!.afltid)
                        root.put("name", detail.car!!.name)
                        root.put("car_no", detail.car!!.carNo)
                        root.put("car_color", detail.car!!.carColor)
                        root.put("car_type", detail.car!!.carType)
                        root.put("photo_url", detail.car!!.photoUrl)
                        root.put("task_rating_score", detail.car!!.taskRatingScore)
                        // The same car node feeds both setters, so detail fields such as photo_url
                        // and task_rating_score are applied together with the basic car fields.
                        work.carInfo.setTwddFromDetail(root)
                        work.carInfo.setTwddFromCar(root)
                    }
                    var psPushNode: JSONObject? = null
                    if (detail.payState != null) {
                        // Default values are left out of the node: a state of 0, a ts of zero or
                        // below, an empty msg or ecid, and a null cancel add no key.
                        val root = JSONObject()
                        if (detail.payState!!.state != 0) {
                            root.put("state", detail.payState!!.state)
                        }
                        if (detail.payState!!.ts > 0) {
                            root.put("ts", detail.payState!!.ts.toString())
                        }
                        if (detail.payState!!.msg.length > 0) {
                            root.put("msg", detail.payState!!.msg)
                        }
                        if (detail.payState!!.ecid.length > 0) {
                            root.put("ecid", detail.payState!!.ecid)
                        }
                        if (detail.payState!!.cancel != null) {
                            root.put("cancel", detail.payState!!.cancel)
                        }
                        psPushNode = root
                    }
                    if (psPushNode != null) {
                        work.payState.set(psPushNode)
                    }
                    if (detail.pay != null) {
                        var payCancel = psPushNode != null && psPushNode.has("cancel")
                        // The pay method is only taken while the pay state is not 1 and no cancel came in
                        if (work.payState.state != 1 && !payCancel) {
                            val root = JSONObject()
                            root.put("pay_method", detail.pay!!.payMethod)
                            root.put("pay_method_v2", detail.pay!!.payMethodV2)
                            if (detail.pay!!.offsetEnable.length > 0) {
                                root.put("offsetEnable", detail.pay!!.offsetEnable)
                            }
                            work.payState.setPaymethod(root)
                        }
                        // The tip arrives as text: "50" sets a tip of 50, while "0", "-5" or a
                        // non-number leaves the current tip unchanged.
                        val tip = detail.pay!!.tip.toIntOrNull()
                        if (tip != null) {
                            val tipInt = if (tip > 0) tip else null
                            if (tipInt != null) {
                                work.payState.setTip(tipInt)
                            }
                        }
                    }
                    if (detail.ccard != null) {
                        val cardInfoNode = JSONObject()
                        cardInfoNode.put("card_no", detail.ccard!!.cardNo)
                        cardInfoNode.put("cc_reward", detail.ccard!!.ccReward)
                        work.payState.setCard(cardInfoNode)
                    }

                    if (detail.dispatch != null) {
                        val curPoint = work.dispatchState.point
                        // Addresses are filled only when the work has no points yet, so points
                        // that are already set are kept.
                        if (curPoint == null || curPoint.isEmpty()) {
                            val address = ArrayList<Address>()
                            if (detail.dispatch!!.startAddress.length > 0) {
                                val startCall = detail.dispatch!!.callLat
                                val startCall1 = detail.dispatch!!.callLng
                                // A call position of exactly 0.0, 0.0 counts as missing, so the
                                // start address gets no coordinate; the end address never gets one
                                // here.
                                val start = if (startCall == 0.0 && startCall1 == 0.0) null else LatLng(startCall, startCall1)
                                address.add(Address(detail.dispatch!!.startAddress, start))
                            }
                            if (detail.dispatch!!.endAddress.length > 0) {
                                address.add(Address(detail.dispatch!!.endAddress, null))
                            }
                            if (address.isNotEmpty()) {
                                work.dispatchState.point = address
                            }
                        }
                    }
                    // The work row is saved first, then the history row is refreshed from the same
                    // work; each DAO is opened and closed around its single call.
                    val db = WorkDao(app)
                    db.open()
                    db.updateWork(work, null)
                    db.close()

                    val hDao = HistoryDao(app)
                    hDao.open()
                    hDao.updateFromWork(work)
                    hDao.close()

                    return work
                } else if (status != null && status == "-1") {
                    work = app.workCache[workId]
                    if (work == null) return null
                    // On "-1" only the dispatch state changes to error, and only WorkDao is
                    // updated, unlike the OK path, which also updates HistoryDao.
                    work.dispatchState.setStateError()
                    val db = WorkDao(app)
                    db.open()
                    db.updateWork(work, null)
                    db.close()
                    return work
                }
            } else {
                if (ex !is Exception) {
                    ex?.let {
                        RuntimeException(it.message)
                    }
                }
                // A failed request is logged, and the task falls through to return the still-null
                // work.
                CrashlyticsLogger.logDefault()
            }
        } catch (throwable: Exception) {
            // An exception thrown after the cache lookup still returns the cached work, possibly
            // with only part of the detail merged.
            CrashlyticsLogger.logDefault()
        }

        return work
    }

    override fun onPostExecute(result: Work?) {
        super.onPostExecute(result)
        // The callback, when given, receives the work or null on the main thread.
        callback?.onResult(result)
    }
}
