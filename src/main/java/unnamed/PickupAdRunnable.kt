/*
 * Decides whether to show a pickup ad and, if so, builds the ad dialog. It acts only when login
 * info enables pickup ads. The ad appears once pkupDay days have passed since the stored display
 * time, or for three fixed region phone numbers at any time. The referral level picks the ad list
 * and the preference key of its rotating index. After an entry is chosen, the index advances and
 * the current time is saved before the dialog is created.
 */
package unnamed

import android.content.Context
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.CarComing
import java.util.Calendar

class PickupAdRunnable(private val carComing: CarComing) : Runnable {
    override fun run() {
        val carComing = carComing
        if (carComing.app.loginInfo.pkupAd) {
            val mPref = carComing.app.getSharedPreferences("BusSetting", Context.MODE_PRIVATE)
            // A missing time reads as 0, so pkupDay days are counted from the epoch and the first
            // check passes.
            val lastPkupAdTime = mPref.getLong("lastPkupAdTime", 0L)
            val interval = carComing.app.loginInfo.pkupDay
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = lastPkupAdTime
            calendar.add(Calendar.DATE, interval)
            if ((System.currentTimeMillis() > calendar.time.time) ||
                (carComing.app.regionInfo.phone == "0900000001") ||
                (carComing.app.regionInfo.phone == "0900000002") ||
                (carComing.app.regionInfo.phone == "0900000003")
            ) {
                val pkupAdIdxKey: String
                // "vvip" and "temp_vvip" each have their own list and index key; any other level
                // uses the referral pickup list.
                val vipLevel = carComing.app.sessionState.referLevel
                val paramsList: MutableList<ReferralConfig.PromoItem>?
                when (vipLevel) {
                    "vvip"       -> { paramsList = carComing.app.sessionState.pickupList;            pkupAdIdxKey = "pkupAdIdx_vvip" }
                    "temp_vvip"  -> { paramsList = carComing.app.sessionState.referTempPickupList;        pkupAdIdxKey = "pkupAdIdx_temp_vvip" }
                    else         -> { paramsList = carComing.app.sessionState.referPickupList;           pkupAdIdxKey = "pkupAdIdx_no_vvip" }
                }
                // A null or empty list shows nothing and leaves the stored time unchanged.
                if (paramsList.isNullOrEmpty()) return

                val lastIdx = carComing.sharedPreferences!!.getInt(pkupAdIdxKey, 0)
                // an index past the end of the list is clamped to the last entry
                val idx = if (lastIdx >= paramsList.size) paramsList.size - 1 else lastIdx

                val title = paramsList[idx].title
                val text = paramsList[idx].text

                // update list pointer
                if (idx == paramsList.size - 1) {
                    carComing.sharedPreferences!!.edit().putInt(pkupAdIdxKey, 0).apply()
                }
                // For a list of size 3, idx 2 writes 0 and skips this branch, while idx 0 writes
                // 1, so the rotation wraps after the last entry.
                if ((idx + 1) < paramsList.size) {
                    carComing.sharedPreferences!!.edit().putInt(pkupAdIdxKey, idx + 1).apply()
                }
                // Saving the time restarts the pkupDay wait.
                carComing.sharedPreferences!!.edit().putLong("lastPkupAdTime", System.currentTimeMillis()).apply()

                // show ad dialog
                carComing.pickupAdDialog = DialogHelper.createDialog(
                    carComing,
                    title,
                    text,
                    null,
                    true,
                    0,
                    1,
                    -1,
                    false,
                    null,
                    carComing.app.getString(R.string.go),
                    PickupAdClickListener(carComing),
                    carComing.app.getString(R.string.next_time),
                    PickupAdDismissListener()
                )
            }
        }
    }
}
