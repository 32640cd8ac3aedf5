package unnamed

import android.content.Context
import com.obtetec.gettaxi.login.SmsActivity

/**
 * Answer of the SMS login check after a successful SMS sign-in: an answer marks the SMS login as
 * confirmed, so the check is not run again at the next login.
 */
class LoginCallback(@JvmField val activity: SmsActivity) : ResultCallback5<String?> {
    override fun onResult(result: String?) {
        // A null answer writes nothing, so the flag keeps its earlier value. apply() stores it
        // without blocking the caller.
        if (result != null) {
            activity.app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit()
                .putBoolean("isSmsLoginSuccess", true).apply()
        }
    }
}
