/*
 * Polls the short state of one cached work on a background thread and merges it into the Work in
 * app.workCache, using the same request pattern as WorkDetailTask but with fewer fields. On an
 * "OK" status it copies the dispatch state, car and pay state. It starts a WorkDetailTask when the
 * full detail is still needed, then saves the work to WorkDao and returns it. A "-1" status marks
 * the dispatch state as an error. callback gets this task's result, while detailCallback is passed
 * to the detail task and receives that task's result.
 */
package com.obtetec.gettaxi.asynctask

import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.data.Work
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.coroutines.EmptyCoroutineContext
import org.json.JSONObject
import kotlinx.coroutines.runBlocking
import unnamed.CrashlyticsLogger
import unnamed.ResultCallback5
import unnamed.TaxiHelper
import unnamed.WorkDao
import unnamed.WorkIdRequest

/**
 * params[0] must be the work id; a work missing from app.workCache yields null.
 */
class WorkStateTask
    (val app: TaxiApp, val callback: ResultCallback5<Work>?, val detailCallback: ResultCallback5<Work>?) : AsyncTask<String, Any, Work>() {

    override fun doInBackground(vararg params: String): Work? {
        var work: Work? = null
        try {
            val workId = params[0]
            val best = TaxiHelper.getBestLocation(app)
            val appType = app.getString(R.string.appTypeNew)
            val longitude = if (best != null) String.format(Locale.TAIWAN, "%.6f", best!!.longitude) else ""
            val latitude = if (best != null) String.format(Locale.TAIWAN, "%.6f", best!!.latitude) else ""
            val req = WorkIdRequest(workId, appType, longitude, latitude)

            val r = runBlocking(EmptyCoroutineContext) { getWorkIdStateResult(req) }
            val ex = r.exceptionOrNull()
            if (ex == null) {
                val state = r.getOrThrow()
                val status = state.status
                if (status == "OK") {
                    work = app.workCache[workId]
                    if (work == null) return null
                    if (state.dispatchState != null) {
                        val root = JSONObject()
                        root.put("state", state.dispatchState!!.state)
                        root.put("evtId", state.dispatchState!!.evtId)
                        root.put("readonly", state.dispatchState!!.readonly)
                        // msg and find_dt are put only when non-empty, so the node carries no key
                        // for blank values.
                        if (state.dispatchState!!.msg.length > 0) {
                            root.put("msg", state.dispatchState!!.msg)
                        }
                        if (state.dispatchState!!.findDt.length > 0) {
                            root.put("find_dt", state.dispatchState!!.findDt)
                        }
                        root.put("duration", state.dispatchState!!.duration)
                        root.put("distance", state.dispatchState!!.distance)
                        work.dispatchState.setFromDispatchState(root)
                    }
                    if (state.car != null) {
                        val root = JSONObject()
                        root.put("mid", state.car!!.mid)
                        root.put("lat", state.car!!.lat)
                        root.put("lng", state.car!!.lng)
                        root.put("afltid", state.car!!.afltid)
                        root.put("name", state.car!!.name)
                        root.put("car_no", state.car!!.carNo)
                        root.put("car_color", state.car!!.carColor)
                        root.put("car_type", state.car!!.carType)
                        // Only setTwddFromCar is called here; the detail-only car fields come from
                        // WorkDetailTask.
                        work.carInfo.setTwddFromCar(root)
                    }
                    if (state.payState != null) {
                        // As in the detail task, a zero state, a non-positive ts and an empty msg
                        // or ecid add no key, and no cancel is read from this response.
                        val root = JSONObject()
                        if (state.payState!!.state != 0) {
                            root.put("state", state.payState!!.state)
                        }
                        if (state.payState!!.ts > 0) {
                            root.put("ts", state.payState!!.ts.toString())
                        }
                        if (state.payState!!.msg.length > 0) {
                            root.put("msg", state.payState!!.msg)
                        }
                        if (state.payState!!.ecid.length > 0) {
                            root.put("ecid", state.payState!!.ecid)
                        }
                        work.payState.set(root)
                    }
                    // Fetch the detail when it was not fetched yet or the afltid name came back empty
                    if (!work.dispatchState.isTwddDetailFetched || (work.carInfo != null && work.carInfo?.afltidName != null && work.carInfo?.afltidName?.length == 0)) {
                        // The flag is set before the detail task starts, so later polls skip the
                        // fetch unless afltidName is an empty string; a null afltidName does not
                        // trigger it.
                        work.dispatchState.isTwddDetailFetched = true
                        // Each launch gets its own single-thread executor, so the detail fetch
                        // runs apart from this task and reports to detailCallback, not callback.
                        WorkDetailTask(app, detailCallback)
                                .executeOnExecutor(Executors.newSingleThreadExecutor(), work.workId)
                    }

                    // The save does not wait for the detail task, so it stores the state merged
                    // here.
                    val db = WorkDao(app)
                    db.open()
                    db.updateWork(work, null)
                    db.close()
                    return work
                } else if (status != null && status == "-1") {
                    work = app.workCache[workId]
                    if (work == null) return null
                    // On "-1" the dispatch state is set to error and saved; any other status falls
                    // through and returns null.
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
                CrashlyticsLogger.logDefault()
            }
        } catch (throwable: Exception) {
            // An exception thrown after the cache lookup returns the cached work as merged so far;
            // a failed request above returns null.
            CrashlyticsLogger.logDefault()
        }

        return work
    }

    override fun onPostExecute(result: Work?) {
        super.onPostExecute(result)
        callback?.onResult(result)
    }
}
