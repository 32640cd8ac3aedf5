/*
 * On click, stores isSmsLoginSuccess as false in the activity's preferences, then calls
 * requestSmsCode on that activity.
 */
package unnamed

import android.view.View

import com.obtetec.gettaxi.login.SmsActivity

class SmsSkipClickListener(private val activity: SmsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.pickTeamSetting.edit().putBoolean("isSmsLoginSuccess" , false).apply()
        activity.requestSmsCode()
    }

}
