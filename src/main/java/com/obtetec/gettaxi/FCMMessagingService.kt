/*
 * Handles Firebase Cloud Messaging callbacks for the app. For each incoming message it records the
 * receipt with a background task. For two page values it may dispatch work when the app is not in
 * the foreground. If the payload qualifies, it rewrites "mpay" payloads into a para JSON,
 * broadcasts "pushAction", may store the message in the PUSHRec table, and picks a notification
 * category by keyword matching. The data map is changed along the way, so the notification builder
 * and Zendesk see the added keys. New tokens are saved in the app and passed to Zendesk.
 */
package com.obtetec.gettaxi

import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.energyworldlmited.save.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obtetec.gettaxi.bean.PushRecBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject
import unnamed.CrashlyticsLogger
import unnamed.DispatchTask
import unnamed.NotificationHelper
import unnamed.PayDbManager
import unnamed.PushSaveTask
import unnamed.TaxiHelper
import zendesk.messaging.android.push.PushNotifications

open class FCMMessagingService : FirebaseMessagingService() {
    
    final override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        
        val data = message.data
        
        val app: TaxiApp = applicationContext as TaxiApp
        
        data.toString()
        
        // The receipt is logged with pushSn and the action "receive" on a fresh single-thread
        // executor, with the application set as the task's context before it runs.
        PushSaveTask().also {
            it.context = app
        }.executeOnExecutor(Executors.newSingleThreadExecutor(), data["pushSn"], "receive")

        val push = data["page"]
        if ("widStateGet" == push || "carArrive" == push) {
            var isInForeground = false
            // The run block lets return@run stop at the first process whose name matches the
            // package. isInForeground stays false if ActivityManager is null or no process
            // matches.
            run {
                val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                val before = activityManager?.runningAppProcesses
                before?.forEach {
                    if (it.processName == app.packageName) {
                        isInForeground =
                            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        return@run
                    }
                }
            }
            if (!isInForeground) {
                // DispatchTask is posted to the main looper only when the app process was not
                // found in the foreground.
                Handler(Looper.getMainLooper()).post(DispatchTask(0, app, push))
            }
        }

        var title = data["title"]
        var msg = data["msg"]
        var type = data["type"]
        val amt = data["amt"]
        val save = data["save"]
        val k1name = data["k1name"]
        val k1url = data["k1URL"]
        val k2name = data["k2name"]
        val k2url = data["k2URL"]
        val k3name = data["k3name"]
        val k3url = data["k3URL"]
        var para = data["para"]
        val qrcode = data["qrcode"]
        val saveTime = data["save_time"]
        val copyText = data["copyText"]

        // Marks the map so that NotificationHelper.buildData and Zendesk's displayNotification
        // both receive the "notification"="push" entry.
        data["notification"] = "push"

        // Everything in this block needs either para or all three of title, msg and type. A
        // payload with only title and msg skips the broadcast, the storage and the notification,
        // but it still reaches the Zendesk check below.
        if (para != null || (title != null && msg != null && type != null)) {
            if ("mpay" == push && para != null && qrcode != null) {
                // 转化pushdata
                title = app.getString(R.string.mpay_push_title)
                msg = app.getString(R.string.mpay_push_msg)
                val uri = Uri.parse(qrcode)
                val dynamicMapObj = JSONObject()
                for (key in uri.queryParameterNames) {
                    try {
                        dynamicMapObj.put(key, uri.getQueryParameter(key))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                var para1: JSONObject? = null
                try {
                    para1 = JSONObject()
                    para1.put("Qrid", uri.getQueryParameter("xc"))
                    para1.put("encode", uri.getQueryParameter("xb"))
                    para1.put("amt", uri.getQueryParameter("xd"))
                    para1.put("dynamicMap", dynamicMapObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The rebuilt para is written back into data, and type is set to "5", so the
                // category chain below always produces at least the "other" notification.
                para = para1.toString()
                data["para"] = para
                type = "5"
            } else if ("referpage" == push && para != null) {
                var jpara: JSONObject? = null
                try {
                    jpara = JSONObject(para)
                } catch (ignore: Exception) {
                }
                if (jpara?.optString("alert", "") == "1") {
                    val intent = Intent("pushAction")
                    intent.putExtra("msg", msg)
                    intent.putExtra("pageId", push)
                    app.sendBroadcast(intent)
                    para = ""
                }
            }
            
            /**
             * 推送廣播
             */
            val intent = Intent("pushAction")
            // pageId and para are added only when they are non-null and non-empty, while msg is
            // always added, even when it is null.
            intent.putExtra("msg", msg)
            if (push != null && push.isNotEmpty()) {
                intent.putExtra("pageId", push)
            }
            if (para != null && para.isNotEmpty()) {
                intent.putExtra("para", para)
            }

            app.sendBroadcast(intent)
            //save push message to db
            if ("Y".equals(save, ignoreCase = true)) {
                TaxiHelper.CONTACT_PROJECTION
                // rec is a ten-digit month, day, hour, minute and second stamp passed as the
                // bean's first argument. The row's NotifyId is then read back from bean.notifyId.
                val rec =
                    SimpleDateFormat("MMddHHmmss").format(Date())
                val date =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                val bean = PushRecBean(
                    rec,
                    title,
                    msg,
                    k1name,
                    k1url,
                    k2name,
                    k2url,
                    k3name,
                    k3url,
                    date,
                    push,
                    para,
                    amt,
                    saveTime,
                    copyText
                )
                // The database is opened before the insert and closed after it. Any exception from
                // the insert is caught, so close still runs.
                val payDbManager = PayDbManager(app)
                payDbManager.open()
                try {
                    val db: SQLiteDatabase? = payDbManager.database
                    val cv = ContentValues()
                    cv.put("NotifyId", bean.notifyId)
                    cv.put("Title", bean.title)
                    cv.put("Msg", bean.msg)
                    cv.put("K1Name", bean.k1name)
                    cv.put("K1URL", bean.k1url)
                    cv.put("K2Name", bean.k2name)
                    cv.put("K2URL", bean.k2url)
                    cv.put("K3Name", bean.k3name)
                    cv.put("K3URL", bean.k3url)
                    // The Date column gets a fresh timestamp instead of the bean's date, and
                    // saveTime sits in the bean but is not written to a column.
                    cv.put("Date", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
                    // New rows start with Status 0.
                    cv.put("Status", 0)
                    cv.put("PageId", bean.pageId)
                    cv.put("Para", bean.para)
                    cv.put("Amt", bean.amt)
                    cv.put("CopyText", bean.copyText)
                    db!!.insert("PUSHRec", null, cv)
                } catch (ex: Exception) {
                    ex.fillInStackTrace()
                }
                payDbManager.close()
            }

            /**
             * 通知栏推送
             */
            val id = System.currentTimeMillis().toInt()

            // The id comes from the current time in milliseconds cut to an Int. The first matching
            // branch wins, so a title containing both the car-call keyword and a pay-success
            // keyword gets "call_car". If nothing matches, the page is not "remind" and type is
            // null, no notification is shown.
            if (title.orEmpty().contains(app.getString(R.string.push_sound_keyword_car_call)) ||
                title.orEmpty().contains(app.getString(R.string.push_sound_keyword_find_car))
            ) {
                NotificationHelper.show(this, NotificationHelper.buildData(data), title, msg, id, "call_car")
                
            } else if (msg.orEmpty().contains(app.getString(R.string.push_sound_keyword_car_arrive))) {
                NotificationHelper.show(this, NotificationHelper.buildData(data), title, msg, id, "car_arrive")
                
            } else if (title.orEmpty().contains(app.getString(R.string.push_sound_keyword_urge_user))) {
                NotificationHelper.show(this, NotificationHelper.buildData(data), title, msg, id, "hurry_user")
                
            } else if (title.orEmpty().contains(app.getString(R.string.push_sound_keyword_on_car))) {
                NotificationHelper.show(this, NotificationHelper.buildData(data), title, msg, id, "on_car")
                
            } else if (title.orEmpty().contains(app.getString(R.string.push_sound_keyword_pay_success_type1)) ||
                title.orEmpty().contains(app.getString(R.string.push_sound_keyword_pay_success_type2))
            ) {
                NotificationHelper.show(this, NotificationHelper.buildData(data), title, msg, id, "pay_success")
                
            } else if ("remind" == push) {

                NotificationHelper.show(this, NotificationHelper.buildData(data), title, msg, id, "remind")

            } else if (type != null) {
                NotificationHelper.show(this, NotificationHelper.buildData(data), title, msg, id, "other")
            }
        }

        // This runs for every message, outside the qualifying block, and is skipped when loginInfo
        // is null or zendeskEnabled is not true.
        if (app.loginInfo?.zendeskEnabled == true) {
            PushNotifications.setSmallIconId(R.drawable.ic_notification_small)
            PushNotifications.displayNotification(this, data)
        }
    }
    
    final override fun onNewToken(token: String) {
        super.onNewToken(token)
        (applicationContext as TaxiApp).storeFcmToken(token)
        PushNotifications.updatePushNotificationToken(token)
    }

    final override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
        // Only a default entry is logged; msgId and the exception are not passed on.
        CrashlyticsLogger.logDefault()
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}
