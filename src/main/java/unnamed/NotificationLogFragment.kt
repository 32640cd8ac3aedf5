/*
 * Shows stored push notification records in a clickable list, pruning them as it goes. onResume
 * first reloads the records from the database and drops those an hour old or more. It then starts
 * a background fetch of booking states. When that fetch finds no unfinished orders, records
 * pointing at the booking state page are deleted and the list is reloaded again. refreshList must
 * run before the callback, because the callback reads notificationList.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.bean.PushRecBean
import com.obtetec.gettaxi.data.BookingState
import com.obtetec.util.ClickableRecyclerView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.Executors

class NotificationLogFragment : BaseTaxiFragment() {
    /**
     * Assigned only in refreshList and replaced on every reload.
     */
    private lateinit var notificationList: ArrayList<PushRecBean>
    private var listView: ClickableRecyclerView? = null
    var adapter: NotificationLogAdapter? = null

    private lateinit var undoneOrderList: ArrayList<BookingState>
    private var loadTask: BookingStateFetchTask? = null

    /**
     * Runs with the fetch result. A null result leaves the list and database untouched.
     */
    private val loadCallback = object : ResultCallback5<ArrayList<ArrayList<BookingState>>> {

        override fun onResult(result: ArrayList<ArrayList<BookingState>>?) {
            if (result != null) {
                // Only the first inner list counts as unfinished orders. An empty outer list
                // leaves undoneOrderList empty.
                undoneOrderList = ArrayList()
                if (result.size > 0) {
                    undoneOrderList = result[0]
                }

                // With no unfinished orders, booking state notifications are stale. Only their
                // database rows are deleted here, and the reload below rebuilds the list without
                // them.
                if (undoneOrderList.size == 0) {
                    val iterator = notificationList.iterator()
                    while (iterator.hasNext()) {
                        val pushRecBean = iterator.next()
                        if (pushRecBean.pageId != null && pushRecBean.pageId == "bookingstatelist") {
                            val dbManager = PayDbManager(activity)
                            dbManager.open()
                            dbManager.deletePushRec(pushRecBean.notifyId)
                            dbManager.close()
                        }
                    }
                }
                refreshList()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_menu_notification_log, container, false)

        listView = rootView.findViewById(R.id.list_notification)
        listView?.setOnItemClickListener(NotificationItemClickListener(this))

        attachTouchListener(rootView)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Reloading before the fetch starts sets notificationList, so the callback never reads it
        // uninitialized.
        refreshList()

        val taxiApp = app

        loadTask = BookingStateFetchTask(taxiApp, loadCallback)
        // Each resume creates a new single thread executor for the task and queries with the
        // new-style app type string and the region phone number.
        loadTask!!.executeOnExecutor(Executors.newSingleThreadExecutor(), BookingStateFetchTask.OrderQuery(taxiApp.getString(R.string.appTypeNew), taxiApp.regionInfo.phone))
    }

    fun refreshList() {
        val taxiApp: TaxiApp = app
        var dbManager = PayDbManager(activity)
        dbManager.open()
        notificationList = dbManager.listPushRecs()
        dbManager.close()
        val iterator = notificationList.iterator()
        while (iterator.hasNext()) {
            val pushRec = iterator.next()
            // Only records with a non-empty saveTime are checked. Their date field is parsed for
            // the age test.
            if (pushRec.saveTime != null && !pushRec.saveTime.isEmpty()) {
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    val date = df.parse(pushRec.date)
                    val currentDate = Calendar.getInstance().time
                    val diff = currentDate.time - date.time
                    // Example: date 10:00:00 and now 11:00:00 gives 3,600,000 ms, which meets the
                    // limit, so the record is removed from the database and the list.
                    if (diff >= 60 * 60 * 1000) {
                        dbManager = PayDbManager(activity)
                        dbManager.open()
                        dbManager.deletePushRec(pushRec.notifyId)
                        dbManager.close()
                        iterator.remove() // Safely remove the item from the list.
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
        adapter = NotificationLogAdapter(activity, notificationList)
        // A new adapter starts with no selected row. The listView!! below needs onCreateView to
        // have run first.
        adapter!!.selectedPosition = -1
        adapter!!.app = taxiApp
        adapter!!.activity = activity
        listView!!.adapter = adapter
    }
}
