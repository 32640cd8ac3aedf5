/*
 * Handles a click for one of two screens, chosen by the type code. For type 0 on MainActivity,
 * target position 0 opens GmapMainActivity with request code 10 and records map as the home page
 * mode. Any other position opens MapEditActivity for that point with request code 15. Any other
 * type runs TmcUtils goBack on the RegularEditTextFragment.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.obtetec.gettaxi.callcar.GmapMainActivity
import com.obtetec.gettaxi.callcar.MainActivity
import com.obtetec.gettaxi.callcar.MapEditActivity
import com.obtetec.gettaxi.rent.regular.RegularEditTextFragment
import com.obtetec.util.TmcUtils

import java.io.Serializable
import java.util.concurrent.Executors

class ClickHandler3(val target: Any?, val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> (target as MainActivity).let { activity ->
                activity.hideKeyboard()
                // Position 0 goes to the map screen, and any other position is looked up in the
                // dispatch point list in the else branch.
                if (activity.targetPosition == 0) {
                    activity.hideKeyboard()
                    activity.targetPosition = 0
                    val intent = Intent(activity, GmapMainActivity::class.java)
                    val bundle = Bundle()

                    // The origin is added only when both the point list and the origin are set;
                    // otherwise the extra is left out.
                    if ((AppSession.dispatchInfo.point != null) && (AppSession.dispatchInfo.origin != null)
                    ) {
                        bundle.putSerializable("origin_address", AppSession.dispatchInfo.origin)
                    }

                    bundle.putSerializable("isShowGpsAlert", true)
                    intent.putExtras(bundle)
                    activity.startActivityForResult(intent, 10)
                    // apply updates the in-memory value at once, so the read just below finds map
                    // and the task is handed map, not text.
                    activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit()
                        .putString("home_page_mode", "map").apply()
                    // A new single-thread executor is created for each click, and the mode string
                    // is the task's only argument.
                    HomePageModeTask(activity.app).executeOnExecutor(
                        Executors.newSingleThreadExecutor(),
                        *arrayOf(
                            if ((activity.getSharedPreferences(
                                    "PickTeam",
                                    Context.MODE_PRIVATE
                                ).getString("home_page_mode", "")
                                        != "map")
                            ) "text" else "map"
                        )
                    )
                } else {
                    val intent = Intent(activity, MapEditActivity::class.java)
                    val bundle = Bundle()
                    if ((AppSession.dispatchInfo.point != null) && (AppSession.dispatchInfo.origin != null)
                    ) {
                        bundle.putSerializable("originAddress", AppSession.dispatchInfo.origin)
                    }

                    // The !! means this branch needs AppSession.dispatchInfo.point to be set and
                    // to hold an entry at the target position, or the click throws.
                    bundle.putSerializable(
                        "address",
                        AppSession.dispatchInfo.point!!.get(activity.targetPosition) as Serializable?
                    )
                    bundle.putInt("target", activity.targetPosition)
                    intent.putExtras(bundle)
                    // Request code 15 differs from the map screen's 10, so the two results can be
                    // told apart when they come back.
                    activity.startActivityForResult(intent, 15)
                }
            }

            else -> (target as RegularEditTextFragment).let {
                // Any type other than 0 treats the target as a RegularEditTextFragment and calls
                // TmcUtils goBack on it.
                with(TmcUtils) { it.goBack() }
            }
        }
    }
}
