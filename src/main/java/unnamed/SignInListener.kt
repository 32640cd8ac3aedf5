package unnamed

import android.content.Intent
import android.widget.Toast
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.rent.RentLaunchActivity
import com.obtetec.gettaxi.rent.RentMainActivity

/**
 * Result of the rental sign-in started by [RentLaunchActivity]: on success the rental main screen
 * replaces the launch screen; on failure the user is told and the launch screen closes.
 */
class SignInListener(private val activity: RentLaunchActivity, private val app: TaxiApp) {

    fun onSignInResult(success: Boolean) {
        // A sign-in answer that arrives after the screen closed opens nothing and shows no toast.
        if (activity.isFinishing || activity.isDestroyed) return
        if (success) {
            activity.startActivity(Intent(activity, RentMainActivity::class.java))
        } else {
            Toast.makeText(activity, app.getString(R.string.no_resp), Toast.LENGTH_SHORT).show()
        }
        // Runs after both outcomes, so the launch screen never stays open after a sign-in answer.
        activity.finish()
    }
}
