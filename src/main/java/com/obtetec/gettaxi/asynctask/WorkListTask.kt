/*
 * Syncs the local works with the server's list for the region phone number, as an AsyncTask. A
 * "-1" status with msg "widNotFound" deletes every cached work flagged isTwdd from both the cache
 * and WorkDao. Otherwise each listed item is created locally if missing, flagged isTwdd, and has
 * its readonly flag raised when needed. Every path returns null, so the callback always receives
 * null and only signals that the task has finished.
 */
package com.obtetec.gettaxi.asynctask

import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.data.History
import com.obtetec.gettaxi.data.Work
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import unnamed.HistoryDao
import unnamed.TaxiHelper
import unnamed.WorkDao
import unnamed.ResultCallback5
import unnamed.WorkListRequest

class WorkListTask
    (val app: TaxiApp, val callback: ResultCallback5<Boolean>?) : AsyncTask<Void, Any, Boolean>() {

    override fun doInBackground(vararg params: Void?): Boolean? {
        try {
            val best = TaxiHelper.getBestLocation(app)
            val phone = app.regionInfo.phone
            val appType = app.getString(R.string.appTypeNew)
            val longitude = if (best != null) String.format(Locale.TAIWAN, "%.6f", best!!.longitude) else ""
            val latitude = if (best != null) String.format(Locale.TAIWAN, "%.6f", best!!.latitude) else ""
            val req = WorkListRequest(phone, appType, longitude, latitude)

            val r = runBlocking(EmptyCoroutineContext) { getWorkListResult(req) }
            val ex = r.exceptionOrNull()
            if (ex == null) {
                val list = r.getOrThrow()
                // Both status and msg must match. Only works with isTwdd set are dropped, and
                // app.currentWork is cleared when it is one of them.
                if (list.status == "-1" && list.msg == "widNotFound") {
                    val db = WorkDao(app)
                    db.open()
                    val iter = app.workCache.iterator()
                    while (iter.hasNext()) {
                        val entry = iter.next()
                        if (entry.value.dispatchState != null && entry.value.dispatchState.isTwdd) {
                            db.deleteWork(entry.key)
                            // Each entry is removed through the iterator that is walking the
                            // cache, right after its database row is deleted.
                            iter.remove()
                            if (app.currentWork != null && app.currentWork?.workId == entry.key) {
                                app.currentWork = null
                            }
                        }
                    }
                    db.close()
                    return null
                }
                for (item in list.items) {
                    val workId = item.workId
                    val state = item.state
                    val readonly = item.readOnly
                    if (workId.isEmpty()) continue
                    //not exist in local, create
                    if (!app.workCache.containsKey(workId)) {
                        if (TaxiApp.isCallcarApp()) {
                            val memberGroup = app.loginInfo.callcarInfo
                            if (memberGroup != null && memberGroup.onCarExpire) {
                                // In a callcar app whose member group has onCarExpire set, items
                                // not yet cached with a state outside 0..4 are not created, so
                                // state 5 or -1 is skipped.
                                if (state < 0 || state > 4) {
                                    continue
                                }
                            }
                        }

                        // The new work is cached first, then a History row and a Work row are
                        // inserted for it.
                        val newItem = Work(workId)
                        newItem.dispatchState.isTwdd = true
                        newItem.dispatchState.state = state
                        app.workCache[workId] = newItem
                        val hDao = HistoryDao(app)
                        hDao.open()
                        hDao.insertValid(History(workId))
                        hDao.close()
                        val db = WorkDao(app)
                        db.open()
                        db.insertWork(newItem, "")
                        db.close()
                    } else {
                        app.workCache[workId]?.dispatchState?.isTwdd = true
                    }

                    if (readonly == "1") {
                        // The !! holds because the id was either already cached or was just added
                        // above; skipped items continue before they reach this line.
                        val existItem = app.workCache[workId]!!
                        // Readonly only moves from "0" to "1", and the history row stores it as
                        // the integer 1.
                        if (existItem.dispatchState.readOnly == "0") {
                            existItem.dispatchState.readOnly = readonly
                            app.workCache[workId] = existItem

                            val hDao = HistoryDao(app)
                            hDao.open()
                            hDao.updateReadOnly(readonly.toInt(), workId)
                            hDao.close()
                        }
                    }
                }
            }
        } catch (throwable: Exception) {
        }

        // This return is also reached after any exception, which is caught here without logging.
        return null
    }

    override fun onPostExecute(value: Boolean?) {
        super.onPostExecute(value)
        callback?.onResult(value)
    }
}
