/*
 * Callback that receives a list of booking settings, closes the progress dialog and opens
 * BookingMainActivity for result with request code 9. The tab index is the position of the first
 * setting whose type equals the given type, or 0 when none matches. The extras carry that index,
 * the whole list, the dispatch point and an isBookOnly flag taken from the dispatch origin and
 * destination. A null list shows the region alert text in a note dialog with an OK button instead,
 * and nothing happens when that text is null or empty.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.booking.BookingMainActivity
import com.obtetec.gettaxi.callcar.MainActivity
import com.obtetec.gettaxi.data.BookingSetting
import java.util.ArrayList

class BookingRedirectListener(
    activity: MainActivity,
    type: String?
) : ResultCallback5<Any> {

    val activity: MainActivity
    val type: String?

    init {
        this.activity = activity
        this.type = type
    }

    override fun onResult(result: Any?) {
        var selectedTabIndex = 0
        @Suppress("UNCHECKED_CAST")
        val ArrayList = result as ArrayList<Any>?
        DialogHelper.dismissProgressDialog()
        if (ArrayList != null) {
            var i = 0
            val size = ArrayList.size
            while (i < size) {
                // The search stops at the first match, and every element must be a BookingSetting
                // or this cast throws.
                if (type.equals((ArrayList[i] as BookingSetting).getTypes())) {
                    selectedTabIndex = i
                    break
                }
                i++
            }
            val bookintIntent = Intent(activity, BookingMainActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("tabPosition", selectedTabIndex)
            bundle.putSerializable("bookingSettings", ArrayList)
            bundle.putSerializable("point", AppSession.dispatchInfo.point)
            bundle.putBoolean(
                "isBookOnly",
                AppSession.dispatchInfo.origin != null && (AppSession.dispatchInfo.origin!!.isB330() || AppSession.dispatchInfo!!.origin!!.isB320()) || AppSession.dispatchInfo.destination != null && AppSession.dispatchInfo.destination!!.isB330()
            )
            bookintIntent.putExtras(bundle)
            activity.startActivityForResult(bookintIntent, 9)
        } else if (activity.app.regionInfo.alertText != null && activity.app.regionInfo.alertText.length > 0) {
            val msgTitle = activity.app.getString(R.string.note)
            val objects = arrayOfNulls<Any>(2)
            objects[0] = activity.app.getString(R.string.ok)
            objects[1] = OkClickListener()
            DialogHelper.showDialogForResult(activity, msgTitle, activity.app.regionInfo.alertText, *objects)
        }
    }
}
