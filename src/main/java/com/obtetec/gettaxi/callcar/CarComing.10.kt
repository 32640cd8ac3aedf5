package com.obtetec.gettaxi.callcar

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.energyworldlmited.save.R
import com.google.android.gms.maps.SupportMapFragment
import com.obtetec.gettaxi.chatting.item.ChatItem
import com.obtetec.gettaxi.chatting.item.ChatMsgButton
import com.obtetec.gettaxi.data.DispatchState
import com.obtetec.gettaxi.data.History
import com.obtetec.gettaxi.data.PayState
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.view.MtaxiButton
import unnamed.AdAdapter
import unnamed.AdAutoScroller
import unnamed.AppSession
import unnamed.CarComingNotifier
import unnamed.ChatManager
import unnamed.ChatStorage
import unnamed.ConversationSyncThread
import unnamed.CrashlyticsLogger
import unnamed.DispatchTimerTask
import unnamed.ForegroundServices
import unnamed.FragmentTransactionHelper
import unnamed.HistoryDao
import unnamed.MapController
import unnamed.NoMeterAlertManager
import unnamed.TaxiHelper

class CarComing : AppSession(), MapController.EventListener, MapController.Callback {
    @JvmField
    var isPollingEnabled: Boolean = false

    @JvmField
    var work: Work? = null

    @JvmField
    var dispatchState: DispatchState? = null

    @JvmField
    var payState: PayState? = null

    @JvmField
    var advPaySuccessText: TextView? = null

    @JvmField
    var statusText: TextView? = null

    @JvmField
    var callCenterButton: MtaxiButton? = null

    @JvmField
    var callButton: MtaxiButton? = null

    @JvmField
    var cancelAllowed: Boolean = false

    @JvmField
    var actionLayout: LinearLayout? = null

    @JvmField
    var viewPager: ViewPager2? = null

    @JvmField
    var callDriverButton: MtaxiButton? = null

    @JvmField
    var chatButton2: ChatMsgButton? = null

    @JvmField
    var arriveTimeText: TextView? = null

    @JvmField
    var pointLayout: LinearLayout? = null

    @JvmField
    var lastUpdateTime: Long = 0

    @JvmField
    var lastRefreshTime: Long = 0

    @JvmField
    var bottomSheetVisible: Boolean = false

    @JvmField
    var bookingShown: Boolean = false

    @JvmField
    var fareText2: TextView? = null

    @JvmField
    var adAutoScroller: AdAutoScroller? = null

    @JvmField
    var adAdapter: AdAdapter? = null

    @JvmField
    var mapFragment: SupportMapFragment? = null

    @JvmField
    var dispatchTimer: DispatchTimerTask? = null

    @JvmField
    var statusUpdater: StatusUpdater? = null

    @JvmField
    var map: MapController? = null

    @JvmField
    val handler: Handler = Handler()

    @JvmField
    var firstLoad: Boolean = true

    @JvmField
    val locationListener: CarLocationListener = CarLocationListener()

    override fun onDestroy() {
        NoMeterAlertManager
            .getInstance()
            .release(this)
        // Drops the pending dispatch timer so it cannot fire on a destroyed screen.
        val runnable = dispatchTimer
        if (runnable != null) {
            handler.removeCallbacks(runnable)
        }
        stopService(Intent(this, CarComingService::class.java))
        CarComingNotifier.clear(this)
        map?.destroy()
        map = null
        // Removes the map fragment and clears the reference so it is not reused after destroy.
        if (mapFragment != null) {
            val fragmentManager = supportFragmentManager
            val transaction = FragmentTransactionHelper.begin(fragmentManager, fragmentManager)
            transaction.l(mapFragment!!)
            transaction.i(true, true)
            mapFragment = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        adAutoScroller?.pause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            901 -> {
                // zip stops at the shorter array, so pairs.size never exceeds grantResults and
                // grantResults[i] stays in range. Each granted entry repeats the click once.
                val pairs = permissions.indices.zip(grantResults.indices)
                var i = 0

                while (i < pairs.size && i < pairs.size) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        callDriverButton!!.performClick()
                    }
                    i++
                }
            }

            902 -> {
                val pairs = permissions.indices.zip(grantResults.indices)
                var i = 0

                while (i < pairs.size && i < pairs.size) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        callCenterButton!!.performClick()
                    }
                    i++
                }
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        ChatManager.getInstance().activity = this
        requestLocationUpdates(locationListener)
        var filter = IntentFilter()
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        registerReceiver(providersChangedReceiver, filter)
        updatePriceView()
        // The GPS error view is removed only when permission is held and location is enabled.
        if (hasLocationPermission() && TaxiHelper.isLocationEnabled(this)) removeGpsErrorView()
        work?.let {
            if (it.dispatchState != null) {
                // Chat is set up only when the dispatch has a non-empty redoWid and the app is not
                // ready.
                if (it.dispatchState!!.redoWid.isNotEmpty() && !app.isReady) {
                    initChat()
                }
            }
        }
        ChatManager.getInstance().activity = this
        adAdapter?.let {
            if (it.itemCount > 0) adAutoScroller?.resume(viewPager!!.getCurrentItem())
        }
        // A non-empty bookWid takes precedence over the work id for chat lookups.
        var wid: String? = null
        if (this.dispatchState != null && dispatchState!!.bookWid != null && dispatchState!!.bookWid!!.isNotEmpty()) {
            wid = dispatchState!!.bookWid
        } else {
            wid = work!!.workId
        }
        val unsendList: ArrayList<ChatItem?>? = ChatStorage.getUnsendList(wid)
        // Only the newest unsent message is shown on the chat button.
        if (unsendList != null && unsendList.size > 0) {
            val message: ChatItem? = unsendList.get(unsendList.size - 1)
            refreshChatMessage(message!!.getTextMsg(), wid)
        }
        // Action requested from outside the screen, e.g. a home screen widget
        val region: String? = app.cachedRegion
        if (region != null && region.isNotEmpty()) {
            when (region) {
                "wid_call_cs" ->{
                    if(hasCallPhonePermission()){
                        callService()
                    }else{
                        requestCallPermission()
                    }

                }
                "wid_call_driver" -> {
                    callDriverButton!!.performClick()
                }
                "wid_chatroom" -> {
                    chatButton2!!.button!!.performClick()
                }

                else -> {}
            }
            // Cleared so the outside action runs only once per request.
            app.cachedRegion = null
        }
        if (work != null && work!!.workId != null && work!!.workId!!.length > 0) {
            val dao = HistoryDao(this)
            // The DAO is closed before any delayed work is posted, so the runnable does not hold
            // it open.
            dao.open()
            val history: History? = dao.findByWorkId(work!!.workId)
            dao.close()
            if (history?.conversationId != null && history.conversationId!!.length > 0) {
                val workId = work!!.workId
                // A conversation sync is started 15 s later, and only when the stored history
                // already has a conversation id.
                val mainLooper = Handler(Looper.getMainLooper())
                val runnable = Runnable {
                    try {
                        ConversationSyncThread(app, workId).start()
                    } catch (ex: java.lang.Exception) {
                        throw RuntimeException(ex)
                    }
                }
                mainLooper.postDelayed(runnable, 15000.toLong())
            }
        }
        if (work != null) {
            if (CarComingService.isRunningState(work!!.state)) {
                // State 2 shows status text. Other running states show the car, and the flag is
                // true only for state 4.
                if ((work!!.state != 2)) CarComingNotifier.showCar(work!!.carInfo, (work!!.state== 4)) else CarComingNotifier.showStatus(
                    CarComingService.getStatusText(work)
                )
                try {
                    val carComingService = Intent(this, CarComingService::class.java)
                    // API 26 and later use the foreground-service start. An IllegalStateException
                    // from starting the service is logged instead of crashing the screen.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ForegroundServices.Api26.start(this, carComingService)
                    } else {
                        startService(carComingService)
                    }
                } catch (ex: IllegalStateException) {
                    CrashlyticsLogger.log("startCarComingService")
                }
            }
        }
    }

    override fun onStart() {
        try {
            super.onStart()
        } catch (_: Exception) {
            this.showArriveTime()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the listener that onResume registers. Updates stop in onStop, while registration
        // happens again on every resume.
        val locationManager = getSystemService("location") as LocationManager?
        locationManager?.removeUpdates(locationListener)
        adAutoScroller?.pause()
    }

    fun updateArriveTime() {
        val currentTimeMillis = System.currentTimeMillis() - lastUpdateTime
        // Redraws at most once every 3 s. lastUpdateTime starts at 0, so the first call always
        // passes the time check. A carArriveTime of 0 or less leaves the text untouched.
        if (currentTimeMillis > 3000 && work!!.dispatchState!!.carArriveTime > 0) {
            lastUpdateTime = System.currentTimeMillis()
            // carArriveTime is in seconds, so this is the time elapsed since it. For example, 125
            // s later gives i = 125, j = 2, k = 5, shown as "2:05".
            val l = System.currentTimeMillis() - 1000 * work!!.dispatchState!!.carArriveTime
            val i = (l / 1000).toInt()
            val j = i / 60
            val k = i % 60
            arriveTimeText!!.setText(
                this.app.getString(R.string.car_coming_arrive_time_title).replace("@time", String.format("%d:%02d", j, k))
            )
            // The text colour is changed for every appTypeNew other than "173".
            if ((app.getString(R.string.appTypeNew) != "173")) arriveTimeText!!.setTextColor(this.resources.getColor(R.color.text_btn))
        }
    }

    override fun onWorkUpdate(work: Work) {
        super.onWorkUpdate(work)
        // Updates for any other work id are ignored. The map is realigned only while the bottom
        // sheet is hidden.
        if (this.work != null && this.work!!.workId != null && (this.work!!.workId == work.workId)) {
            this.refreshWork()
            if (!bottomSheetVisible) alignMapToSheet()
        }
    }

    fun updateAdvPayVisibility() {
        // A missing work, pay state or value counts as 0. Only 1 shows the text.
        val advPayState: Int = work?.payState?.advPayState?:0
        val visible = (advPayState == 1)
        advPaySuccessText?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    fun refreshChatMessage(
        msg: String?,
        wid: String?,
    ) {
        val bookWid: String?
        if (dispatchState!!.bookWid != null && dispatchState!!.bookWid!!.length > 0) bookWid =
            dispatchState!!.bookWid!! else bookWid = work!!.workId
        // The chat button updates only for messages of the current booking's wid.
        if (wid != null && (bookWid == wid)) {
            if (chatButton2 != null) chatButton2!!.updateChatMsgButton(msg, wid)
        }

        if (dispatchState != null && dispatchState!!.bookWid != null && dispatchState!!.bookWid!!.length > 0) {
            val messages = ChatStorage.getChatItems(dispatchState!!.bookWid)
            // Booking id and origin are written only when stored messages already exist for
            // bookWid.
            if (messages != null) {
                ChatStorage.updateBookAndOrigin(
                    dispatchState!!.bookWid,
                    dispatchState!!.bookId,
                    dispatchState!!.origAddr
                )
            }
        }
    }
}
