/*
 * Tracks whether the battery is sufficient as a broadcast-driven state source: battery okay and
 * battery low broadcasts push true or false through updateState, and isBatterySufficient reads the
 * sticky battery-changed intent to get the current value without waiting for a broadcast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * 監測電池電量是否充足，
 * 依據電池狀態，或電量百分比是否高於 15% 來判斷
 */
class BatteryLevelMonitor(context: Context, onBatteryStateChange: TrackerTaskExecutor) : BroadcastStateSource(context, onBatteryStateChange) {

    override fun createIntentFilter(): IntentFilter = IntentFilter().apply {
        addAction(Intent.ACTION_BATTERY_OKAY)
        addAction(Intent.ACTION_BATTERY_LOW)
    }

    override fun onReceiveIntent(intent: Intent) {
        // An intent with no action matches no case, so it returns before logging.
        if (null == intent.action) return
        WorkLogger.get()
        when(intent.action) {
            Intent.ACTION_BATTERY_OKAY -> updateState(true)
            Intent.ACTION_BATTERY_LOW  -> updateState(false)
        }
    }

    /**
     * Registering a null receiver only returns the last sticky battery-changed intent, and when
     * none is available the result is false; for example level 12 of scale 100 gives 0.12, not
     * above 0.15, so the result is false unless the status is unknown.
     */
    override fun isBatterySufficient(): Any = appContext.registerReceiver(
        null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    )?.let {
        val status = it.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val batteryLevel = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).toFloat()
        val batteryScale = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1).toFloat()
        // Check if the battery status is unknown or the battery level is greater than 15%
        status == BatteryManager.BATTERY_STATUS_UNKNOWN ||
                (batteryLevel / batteryScale) > 0.15f
    } ?: false.also { WorkLogger.get() }
}
