/*
 * Arms and cancels wake-up alarms that send a delay-met command to the system alarm service for
 * one generation of a work item. setAlarm looks up the stored system ID for the generational ID.
 * When an ID exists, it cancels and re-arms the alarm under that ID; otherwise it first allocates
 * a new ID and stores it. The alarm ID is used as the PendingIntent request code, so both methods
 * must build the same target, action and code for the system to match their intents.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService

/**
 * Sets and cancels the exact alarms that deliver ACTION_DELAY_MET for a work item. A new alarm ID
 * is allocated and stored when the work item has none yet.
 */
object DelayAlarmScheduler {
    const val DEFAULT_ID = 0
    private val TAG = Logger2.makeTag("Alarms")

    @JvmStatic
    fun setAlarm(context: Context, db: WorkDatabase, workGenerationalId: EntityId, triggerAt: Long) {
        val systemIdInfoDao = db.r()
        val idInfo = systemIdInfoDao.getSystemIdInfo(workGenerationalId)
        if (idInfo != null) {
            val alarmId = idInfo.systemId
            // Clears any alarm still pending under this ID before the new trigger time is set.
            cancelAlarm(context, workGenerationalId, alarmId)
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val intent = Intent(context, SystemAlarmService::class.java)
            intent.action = "ACTION_DELAY_MET"
            CommandIntents.writeGenerationalId(intent, workGenerationalId)
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent but refreshes its extras with
            // this generational ID.
            val pendingIntent = PendingIntent.getService(
                context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            if (am != null) {
                am.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
            }
        } else {
            // The transaction result is cast through Number, so it must be numeric; the new ID is
            // stored before the alarm is armed.
            val nextAlarmId = (db.m(NextIdTransaction(SystemIdAllocator(db))) as Number).toInt()
            systemIdInfoDao.insertSystemIdInfo(
                SystemIdInfo(workGenerationalId.workSpecId, workGenerationalId.generation, nextAlarmId)
            )
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val intent = Intent(context, SystemAlarmService::class.java)
            intent.action = "ACTION_DELAY_MET"
            CommandIntents.writeGenerationalId(intent, workGenerationalId)
            val pendingIntent = PendingIntent.getService(
                context, nextAlarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            if (am != null) {
                am.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
            }
        }
    }

    @JvmStatic
    fun cancelAlarm(context: Context, workGenerationalId: EntityId, alarmId: Int) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val intent = Intent(context, SystemAlarmService::class.java)
        intent.action = "ACTION_DELAY_MET"
        CommandIntents.writeGenerationalId(intent, workGenerationalId)
        // FLAG_NO_CREATE yields null when no matching PendingIntent exists, so nothing is
        // cancelled for an ID that was never armed.
        val pendingIntent = PendingIntent.getService(
            context, alarmId, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        if ((pendingIntent != null) && (am != null)) {
            val logger = Logger2.getInstance()
            workGenerationalId.toString()
            logger.javaClass
            am.cancel(pendingIntent)
        }
    }
}
