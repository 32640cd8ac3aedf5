/*
 * Shows one booking's details and lets the rider act on it, including cancelling, adding a tip,
 * calling about the order and opening chat. onCreateView reads the order detail, booking state and
 * processing flag from the arguments, then builds the text list, the ad carousel and a
 * BookingDetailFragment2 bottom panel. While BookingStateFragment.isResumed holds, refreshRunnable
 * calls fetchBookingDetail every five seconds. Each successful fetch replaces the shared
 * orderDetail and pushes it into the adapter and, when key fields change, into the bottom panel.
 * Chat setup runs through subscribeMqtt and then loadCarArrivalInfo, and the MQTT info must be
 * loaded before the topics are fetched.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.MWebView
import com.obtetec.gettaxi.asynctask.CancellationFee
import com.obtetec.gettaxi.asynctask.DoBookingWithTip
import com.obtetec.gettaxi.asynctask.WorkListTask
import com.obtetec.gettaxi.bean.AdvertisementDatas
import com.obtetec.gettaxi.chatting.item.ChatMsgButton
import com.obtetec.gettaxi.chatting.item.MqttInfoItem
import com.obtetec.gettaxi.data.BookingOrderDetail
import com.obtetec.gettaxi.data.BookingRemind
import com.obtetec.gettaxi.data.BookingState
import com.obtetec.gettaxi.view.MtaxiButton
import com.obtetec.util.ClickableRecyclerView
import java.util.ArrayList
import java.util.concurrent.Executors

/**
 * Most methods dereference orderDetail and bookingState with !!. They therefore depend on
 * onCreateView having filled both from the arguments first.
 */
class BookingDetailFragment : BaseTaxiFragment() {
    var rootView: View? = null

    var btnBack: MtaxiButton? = null
    var btnTerm: MtaxiButton? = null
    var contentLayout: NestedScrollView? = null

    /**
     * Holds the value from the arguments at first. fetchBookingDetail replaces it, but only with
     * responses that carry a text array.
     */
    @JvmField
    var orderDetail: BookingOrderDetail? = null

    /**
     * The only bottom panel: showBottomFragment pops any previous one before adding a new one, and
     * onDestroy pops it.
     */
    var bottomFragment: BookingDetailFragment2? = null
    var recyclerView: ClickableRecyclerView?=null
    var textAdapter: BookingDetailAdapter? = null
    var bookingState: BookingState? = null
    var bookingRemind: BookingRemind? = null
    /**
     * Filled in onCreateView with three fixed choices of 30, 60 and 90, each paired with a display
     * label.
     */
    var lastDispatchTimes: ArrayList<BookingOrderDetail.LastDispatchTime>? = null

    var adViewPager: ViewPager2? = null
    var adPagerAdapter: PanelHolder? = null

    /**
     * Comes from the "isProcessing" argument. It decides whether the notification prompt appears
     * and is passed on to the bottom panel.
     */
    var isProcessing: Boolean = false
    @JvmField
    var isResumed: Boolean = false
    var cancelFeeFragment: CancellationFeeFragment? = null
    /** Told when the booking was cancelled here, so the list that opened this page reloads. */
    @JvmField
    var mqttInfo: ResultCallback5<Any?>? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. The
     * refresh loop and its removal both go through this one handler.
     */
    val handler: Handler = Handler()

    companion object {
        // Points to the most recently created view of this fragment, because onCreateView
        // overwrites it each time.
        @JvmField
        var instance: BookingDetailFragment? = null

        // Filled from ChatMsgButton.getInstance() in onCreateView. onActivityResult dereferences
        // it with !!.
        @JvmStatic
        var chatMsgButton: ChatMsgButton?=null
    }

    /**
     * Each run fetches the detail and reposts itself 5000 ms later. The loop stops by itself on
     * the first run that finds BookingStateFragment.isResumed false.
     */
    val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            if (BookingStateFragment.isResumed) {
                fetchBookingDetail()
                handler.postDelayed(this, 5 * 1000L)
            }
        }
    }

    /**
     * The order of steps matters. Arguments are read before any use of orderDetail or
     * bookingState, and bookingRemind is built before showBottomFragment puts it into the panel's
     * arguments. A missing "bookingOrderDetail" argument ends in an exception at the text-array
     * check.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.rootView = inflater.inflate(R.layout.fragment_booking_detail, container, false)
        this.btnBack = rootView!!.findViewById(R.id.btn_back)
        this.recyclerView = rootView!!.findViewById(R.id.recyclerView)
        this.adViewPager = rootView!!.findViewById(R.id.viewpager_ad)
        this.btnTerm = rootView!!.findViewById(R.id.btn_term)
        this.contentLayout = rootView!!.findViewById(R.id.layout_content)

        this.btnBack!!.setOnClickListener(FragmentBackClickListener(this))
        this.btnTerm!!.setOnClickListener(TermClickListener(this))

        // Published before any background task starts, so other code can reach this page through
        // instance.
        instance = this
        val args = arguments
        this.orderDetail = args!!.getSerializable("bookingOrderDetail") as BookingOrderDetail?
        this.bookingState = args.getSerializable("bookingState") as BookingState?
        this.isProcessing = args.getBoolean("isProcessing")

        var textArrayList = ArrayList<BookingOrderDetail.TextArray>()
        // With no text array the adapter is not created here; fetchBookingDetail creates it once a
        // refresh returns one.
        if (this.orderDetail!!.textArrayList != null) {
            textArrayList = this.orderDetail!!.textArrayList

            textAdapter = BookingDetailAdapter(this.activity, textArrayList)
            textAdapter!!.presenter = this

            this.recyclerView!!.layoutManager = LinearLayoutManager(this.activity)
            this.recyclerView!!.adapter = textAdapter
        }

        // Sends the booking's type and id on a fresh single-thread executor. Its result isn't read
        // here.
        val customerReadTask = CustomerReadTask()
        customerReadTask.executeOnExecutor(Executors.newSingleThreadExecutor(), CustomerReadTask.OrderParams().apply {
            type = bookingState!!.type
            orderId = bookingState!!.bookingId.toInt()
        })

        // Delivery orders carry 0 passengers and 1 baggage, and every other type carries 1
        // passenger and 0 baggage. For example, orderType "Delivery" gives passengers 0 and
        // baggage 1.
        bookingRemind = BookingRemind().apply {
            sn = orderDetail!!.orderData.id.toInt()
            type = orderDetail!!.orderData.orderType
            name = app.getString(R.string.menu_history_tab_booking_remind)
            pay = orderDetail!!.orderData.pay
            onLocation = orderDetail!!.orderData.onAddress
            offLocation = orderDetail!!.orderData.offAddress
            promoCode = orderDetail!!.orderData.promoCode
            setPassengers(if (orderDetail!!.orderData.orderType == "Delivery") 0 else 1)
            setBaggage(if (orderDetail!!.orderData.orderType == "Delivery") 1 else 0)
        }
        lastDispatchTimes = ArrayList()
        lastDispatchTimes!!.add(BookingOrderDetail.LastDispatchTime("30分鐘", 30))
        lastDispatchTimes!!.add(BookingOrderDetail.LastDispatchTime("60分鐘", 60))
        lastDispatchTimes!!.add(BookingOrderDetail.LastDispatchTime("90分鐘", 90))

        // Cached ads are shown at once. With none cached, the default ads fill the carousel
        // immediately and AdvertisementLoadTask asks for the "booking" ads, handing its result to
        // AdLoadCallback.
        val advertisements = app.configState.advertisements
        if (advertisements != null && advertisements.size > 0) {
            setupAdCarousel()
        } else {
            app.configState.advertisements = AdvertisementDatas.DefaultHaveCar(this.activity, "booking")
            setupAdCarousel()
            AdvertisementLoadTask(app, this.activity, AdLoadCallback(this, 0)).executeOnExecutor(Executors.newSingleThreadExecutor(), AdvertisementLoadTask.AdRequest("booking"))
        }
        // Must come after bookingRemind is built, since the bottom panel receives it through its
        // arguments.
        showBottomFragment()
        // The content area is sized to the screen height divided by 1.5. A 1920 px tall screen
        // gives 1280 px.
        val metrics = DisplayMetrics()
        this.activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        this.contentLayout!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (metrics.heightPixels / 1.5).toInt())
        StartupTasks.getInstance().activity = this.activity
        chatMsgButton = ChatMsgButton.getInstance()
        // A non-empty mvpn on the order starts the chat subscription chain.
        if (this.orderDetail!!.orderData != null && this.orderDetail!!.orderData.mvpn.length > 0) {
            subscribeMqtt()
        }
        // The prompt appears only for an order in process and only when notifications for the app
        // are turned off. The second button leads to the settings.
        if(isProcessing){
            val notificationHelper = NotificationHelper(this.activity!!)
            if(notificationHelper.notificationManager.areNotificationsEnabled()==false) {
                DialogHelper.showDialogForResult(this.activity, app.getString(R.string.note), app.getString(R.string.dispatch_push_msg), app.getString(R.string.dispatch_push_msg_cancel), DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                }, app.getString(R.string.dispatch_push_msg_setting), DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    // Tries the app's own notification settings first. If starting that intent
                    // throws, it falls back to the general settings screen in a new task.
                    try {
                        val intent = Intent()
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.activity!!.packageName)
                        startActivity(intent)
                    } catch (e: Exception) {
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        e.printStackTrace()
                    }
                })
            }
        }

        return this.rootView
    }

    /**
     * Stops the refresh loop and removes the bottom panel so neither outlives this page.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(refreshRunnable)
        if (this.bottomFragment != null) {
            this.bottomFragment!!.popBackStackOrFinish()
        }
        isResumed = false
    }

    /**
     * The loop is restarted only for statuses other than "delivered" and "cancelCsrCust".
     * removeCallbacksAndMessages(null) clears everything pending on the handler, so repeated
     * resumes never run two loops. One fetch always happens right away.
     */
    override fun onResume() {
        super.onResume()
        StartupTasks.getInstance().activity = this.activity
        if(this.adPagerAdapter!=null)
        this.adPagerAdapter!!.setExpanded(true)
        if (this.orderDetail!!.workOrderStatus != "delivered" &&
            this.orderDetail!!.workOrderStatus != "cancelCsrCust") {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(refreshRunnable, 5 * 1000L)
        }
        fetchBookingDetail()
        isResumed = true
    }

    /**
     * With the call permission and while attached, CallNumberTask runs with the order's workId and
     * reports to PickerResultCallback. Otherwise control goes to handleUnavailable.
     */
    fun checkOrderState() {
        if (this.activity!!.hasCallPhonePermission() && this.isAdded) {
            CallNumberTask().apply { app = this@BookingDetailFragment.app; listener = PickerResultCallback(this@BookingDetailFragment) }.executeOnExecutor(Executors.newSingleThreadExecutor(), *arrayOf(CallNumberTask.WorkIdRequest().apply { workId = this@BookingDetailFragment.orderDetail!!.orderData.workId }))
            return
        }
        handleUnavailable()
    }

    /** Without the call permission (or once detached) the permission is asked for instead. */
    fun handleUnavailable() {
        if (this.isAdded) {
            requestCallPermission()
        }
    }

    /** Opens the help page, through which customer service is reached in the app. */
    fun contactCustomerService() {
        MWebView.openUrl(this.activity, this.app.getString(R.string.help), this.app.settings.helpUrl)
    }

    /**
     * Airport pickups confirm in a dialog and then cancel directly. Every other order first asks
     * for the cancellation fee and continues in CancellationFeeFragment.
     */
    fun cancelBooking() {
        if (this.orderDetail!!.isPinAirportPickUp) {
            DialogHelper.showDialogForResult(this.activity,
                    this.app.getString(R.string.note),
                    this.app.getString(R.string.booking_cancel_mag),
                    this.app.getString(R.string.cancel),
                    DismissClickListener(),
                    this.app.getString(R.string.ok), DialogInterface.OnClickListener { dialogInterface, i ->
                try {
                    // A null response shows the failure dialog. Any non-null response triggers a
                    // refetch. "OK" also notifies mqttInfo and shows the success dialog, and any
                    // other string is shown as the message. Exceptions inside are swallowed.
                    val cancelOk: ResultCallback5<Any?> = object : ResultCallback5<Any?> {
                        override fun onResult(result: Any?) {
                            try {
                                val responseStr = result as String?
                                if (responseStr != null) {
                                    fetchBookingDetail()
                                    if (responseStr == "OK") {
                                        mqttInfo?.onResult(responseStr)
                                        DialogHelper.showDialogForResult(activity,
                                                app.getString(R.string.note),
                                                app.getString(R.string.booking_delivery_cancel_order_success),
                                                app.getString(R.string.ok),
                                                DialogInterface.OnClickListener { dialogInterface, i -> })
                                    } else {
                                        DialogHelper.showDialogForResult(activity,
                                                app.getString(R.string.note),
                                                responseStr, app.getString(R.string.ok),
                                                DialogInterface.OnClickListener { dialogInterface, i -> dialogInterface.dismiss() })
                                    }
                                } else {
                                    DialogHelper.showDialogForResult(activity, app.getString(R.string.note), app.getString(R.string.booking_delivery_cancel_order_failure), app.getString(R.string.ok), DialogInterface.OnClickListener { dialogInterface, i -> dialogInterface.dismiss() })
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // The cancel request uses the type and id from bookingState, not from
                    // orderDetail.
                    CancelBookingTask().apply { callback=cancelOk;executeOnExecutor(Executors.newSingleThreadExecutor(), CancelBookingTask.CancelBookingRequest().apply { type=bookingState!!.type;bookingId=bookingState!!.bookingId.toInt() }) }
                }catch (e:Exception){
                }
            })
            return
        }

        // The waiting dialog is dismissed in the callback before either outcome is handled.
        DialogHelper.showWaitingDialog(this.activity)
        // The fee query is keyed by the order's bookWid, with both other request fields set to
        // empty strings.
        CancellationFee(object : ResultCallback5<CancellationFee.Response?> {
            override fun onResult(result: CancellationFee.Response?) {
                val response = result
                DialogHelper.dismissProgressDialog()
                if (response != null) {
                    // The fee screen receives the bookWid, the response's confirmId and the whole
                    // response. Its listener is attached after addFragment.
                    this@BookingDetailFragment.cancelFeeFragment = CancellationFeeFragment()
                    val `args` = Bundle().apply {
                        putString("bwid", orderDetail!!.orderData.bookWid)
                        putString("confirmId", response.confirmId)
                        putSerializable("response", response)
                    }
                    this@BookingDetailFragment.cancelFeeFragment!!.arguments = `args`
                    addFragment(this@BookingDetailFragment.cancelFeeFragment!!, "cancelFeeFragment")
                    cancelFeeFragment!!.listener = CancelFeeResultListener(this@BookingDetailFragment)
                    return
                }
                // A null fee response, from no reply or a failure, only produces the no-response
                // notice.
                DialogHelper.showDialogForResult(this@BookingDetailFragment.activity,
                    this@BookingDetailFragment.app.getString(R.string.note),
                    this@BookingDetailFragment.app.getString(R.string.no_resp),
                    this@BookingDetailFragment.app.getString(R.string.understand),DialogInterface.OnClickListener { _, _ -> })
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor(),CancellationFee.FeeRequest(this.orderDetail!!.orderData.bookWid, "", ""))
    }

    /**
     * Queries by the type and id held in bookingState. A null response, or one without a text
     * array, is ignored completely and leaves orderDetail and the adapter untouched.
     */
    fun fetchBookingDetail(){
        BookingOrderDetailTask(this.app, object : ResultCallback<BookingOrderDetail?> {
            override fun onResult(response: BookingOrderDetail?) {
                val detail = response
                if (detail != null && detail.textArrayList != null) {
                    orderDetail = detail
                    // The adapter is created on the first text array that arrives, whether in
                    // onCreateView or here. Later arrivals clear it and refill it in place.
                    if (textAdapter == null) {
                        textAdapter = BookingDetailAdapter(activity, orderDetail!!.textArrayList)
                        textAdapter!!.presenter = this@BookingDetailFragment
                        recyclerView!!.layoutManager = LinearLayoutManager(activity)
                        recyclerView!!.adapter = textAdapter
                    } else {
                        textAdapter!!.clear()
                        textAdapter!!.setItems(orderDetail!!.textArrayList)
                    }
                    if (detail.orderData != null )
                        if( detail.orderData != null && detail.orderData.mvpn.length > 0) {
                            // Resubscribes when bookWid has no publish list yet, or when its first
                            // publish topic is an empty string.
                            if (ChatStorage.getPublishList(detail.orderData.bookWid) == null || ChatStorage.getPublishList(detail.orderData.bookWid) != null && ChatStorage.getPublishList(detail.orderData.bookWid).size > 0 && ChatStorage.getPublishList(detail.orderData.bookWid).get(0).length == 0) {
                                subscribeMqtt()
                            }

                        }
                    // The bottom panel rebinds only when the status, cash or mid differ from what
                    // it already shows, which keeps the five-second polls from rebuilding it each
                    // time.
                    if (bottomFragment != null) {
                        if (bottomFragment!!.bookingOrderDetail!!.workOrderStatus != orderDetail!!.workOrderStatus || (bottomFragment!!.bookingOrderDetail!!.orderData.cash != orderDetail!!.orderData.cash || bottomFragment!!.bookingOrderDetail!!.orderData.mid != orderDetail!!.orderData.mid)) {
                            bottomFragment!!.bindOrderDetail(orderDetail!!)
                        }
                    }

                    // While the app isn't busy, the four pickup statuses start WorkListTask, and
                    // its result goes to PickupCheckCallback.
                    if (!app.isBusy) {
                        if (orderDetail!!.workOrderStatus == "pickGo" || orderDetail!!.workOrderStatus == "pickNotGo" || orderDetail!!.workOrderStatus == "pickArrive" || orderDetail!!.workOrderStatus == "pickup") {
                            WorkListTask(app, PickupCheckCallback(this@BookingDetailFragment)).executeOnExecutor(Executors.newSingleThreadExecutor())
                        }
                    }
                }
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor(), BookingOrderDetailTask.OrderQuery(this.bookingState!!.type, this.bookingState!!.bookingId.toString()))
    }

    /**
     * Works only when the order has a non-empty carId. Topics are fetched when workId has no
     * publish list or its first topic is shorter than 5 characters. Otherwise, if a chat room
     * exists for workId, only its booking text is updated.
     */
    fun loadCarArrivalInfo() {
        if (this.orderDetail!!.orderData != null && this.orderDetail!!.orderData.carId != null && this.orderDetail!!.orderData.carId.length > 0) {
            val wid = this.orderDetail!!.orderData.workId
            if ((wid != null && ChatStorage.getPublishList(wid) == null) || (ChatStorage.getPublishList(wid) != null && ChatStorage.getPublishList(wid).size > 0 && ChatStorage.getPublishList(wid).get(0) != null && ChatStorage.getPublishList(wid).get(0).length < 5)) {
                val topicTask = MqttTopicTask(this.app, object : ResultCallback5<MqttTopicTask.TopicResponse?> {
                    override fun onResult(response: MqttTopicTask.TopicResponse?) {
                        val result = response
                        if (result != null) {
                            val subscribeList = result.subscribeTopics
                            // Inside the callback, the command topic is subscribed and the room is
                            // set up with the publish and subscribe topics. After that the room's
                            // booking text is written.
                            StartupTasks.getInstance().subscribeCmdTopic()
                            val publishList = result.publishTopics
                            ChatStorage.setupRoom(wid, publishList, subscribeList)
                            if (orderDetail!!.orderData != null && orderDetail!!.orderData.onAddress != null && orderDetail!!.orderData.offAddress != null) {
                                // The booking text is mvpn, " | ", the car label and the carId.
                                // For example, mvpn "0912" and carId "AB-1" give "0912 | "
                                // followed by the label and "AB-1".
                                val text = orderDetail!!.orderData.mvpn + " | " + app.getString(R.string.car_coming_car_no) + orderDetail!!.orderData.carId
                                ChatStorage.updateBookingInfo(wid, orderDetail!!.orderData.id, orderDetail!!.orderData.useTime, orderDetail!!.orderData.onAddress.display, orderDetail!!.orderData.offAddress.display, text)
                            }
                            // Each returned subscribe topic is subscribed on the shared
                            // ChatMqttManager. A null or empty list skips this step.
                            if (subscribeList != null && subscribeList.size > 0) {
                                for (topic in subscribeList) {
                                    ChatMqttManager.getInstance().subscribe(topic)
                                }
                            }
                            // Asks for chat answers for the room, using "mid." and the order's mid
                            // as the second argument. A mid of 42 gives "mid.42".
                            val chatInfoTask = ChatAnswerTask(wid, "mid.".plus(orderDetail!!.orderData.mid), ChatAnswerCallback())
                            chatInfoTask.executeOnExecutor(Executors.newSingleThreadExecutor())
                            return
                        }
                    }
                })
                topicTask.executeOnExecutor(Executors.newSingleThreadExecutor(), topicTask.TopicRequest(wid))
                return
            } else if (wid != null && ChatStorage.getChatRoomInfo(wid) != null) {
                if (this.orderDetail!!.orderData != null && this.orderDetail!!.orderData != null && this.orderDetail!!.orderData.onAddress != null && this.orderDetail!!.orderData.offAddress != null) {
                    val str = this.orderDetail!!.orderData.mvpn + " | " + this.app.getString(R.string.car_coming_car_no) + this.orderDetail!!.orderData.carId
                    ChatStorage.updateBookingInfo(wid, this.orderDetail!!.orderData.id, this.orderDetail!!.orderData.useTime, this.orderDetail!!.orderData.onAddress.display, this.orderDetail!!.orderData.offAddress.display, str)
                }
            }
        }
    }

    /**
     * Topic loading needs StartupTasks' mqttInfo. When that is missing, ChatInfoLoadTask fetches
     * it, and loadCarArrivalInfo runs only if the loaded topic list is non-empty. Otherwise
     * loadCarArrivalInfo runs at once.
     */
    fun subscribeMqtt() {
        // When the client is disconnected but topic info exists, the getInstance() call runs only
        // for its side effect, and the returned manager is discarded.
        if (!ChatMqttManager.getInstance().isClientConnected() && (StartupTasks.getInstance().mqttInfo != null && StartupTasks.getInstance().mqttInfo.get_topic_list() != null)) {
            ChatMqttManager.getInstance()
        }

        if (StartupTasks.getInstance().mqttInfo == null) {
            ChatInfoLoadTask(object : ResultCallback5<Any?> {
                override fun onResult(result: Any?) {
                    val mqttInfoItem = result as MqttInfoItem?
                    if (mqttInfoItem != null && mqttInfoItem.get_topic_list() != null && mqttInfoItem.get_topic_list().size > 0) {
                        StartupTasks.getInstance().mqttInfo = mqttInfoItem
                        loadCarArrivalInfo()
                    }
                }
            }).executeOnExecutor(Executors.newSingleThreadExecutor())
            return
        }
        loadCarArrivalInfo()
    }

    /**
     * Walks the configured ads and handles each video that isn't cached yet. For each one, it adds
     * a 1×1, fully transparent VideoView to the title bar, with its path set to the proxy URL. It
     * then removes the ad from the shared list if the video is still not cached. The carousel is
     * built only from what remains.
     */
    fun setupAdCarousel() {
        if (this.app.configState.advertisements != null) {
            // the list can shrink inside the loop, so its size is read on every pass
            var i = 0
            while (i < this.app.configState.advertisements.size) {
                val ad = this.app.configState.advertisements[i]
                if (ad.format == "video") {
                    var exist = false
                    // Inside this branch the format is always "video", so every conditional here
                    // picks ad.url.
                    exist = this.app.proxyServer.isCached(if (ad.format == "video") ad.url else ad.secondUrl)
                    if (!exist) {
                        val titleBar = rootView!!.findViewById(R.id.title_bar) as ConstraintLayout
                        val videoView = VideoView(activity)
                        videoView.setVideoPath(app.proxyServer.getProxyUrl(if (ad.format == "video") ad.url else ad.secondUrl))
                        videoView.layoutParams = ConstraintLayout.LayoutParams(1, 1)
                        videoView.alpha = 0f
                        titleBar.addView(videoView)
                    }
                    if (ad.format == "video") {
                        if (!this.app.proxyServer.isCached(if (ad.format == "video") ad.url else ad.secondUrl)) {
                            this.app.configState.advertisements.remove(ad)
                        }
                    }
                }
                i++
            }
        }
        // The adapter, page indicator and scroll listener are attached only when at least one ad
        // survives the pruning.
        if (this.app.configState.advertisements != null && this.app.configState.advertisements.size > 0) {
            this.adPagerAdapter = PanelHolder(this.app, this.activity, this.app.configState.advertisements,"have_car","booking","Booking")
            this.adViewPager!!.adapter = adPagerAdapter
            val adPageIndicator = PageIndicatorDecoration()
            this.adViewPager!!.addItemDecoration(adPageIndicator)
            val adPageScroller = AdPageScrollListener(this.app, this.adViewPager, this.adPagerAdapter,"Booking")
            this.adViewPager!!.registerOnPageChangeCallback(adPageScroller)
        }
    }

    /**
     * Passes the current orderDetail, bookingRemind and isProcessing to the new panel. Its
     * callback is an empty Callback implementation.
     */
    fun showBottomFragment() {
        if (this.bottomFragment != null) {
            this.bottomFragment!!.popBackStackOrFinish()
            this.bottomFragment = null
        }
        this.bottomFragment = BookingDetailFragment2().apply { arguments = Bundle().apply { putSerializable("bookingOrderDetail", this@BookingDetailFragment.orderDetail);putSerializable("bookingRemind", this@BookingDetailFragment.bookingRemind);putBoolean("isProcessing", this@BookingDetailFragment.isProcessing) }; this@BookingDetailFragment.addFragment(this, "bookingDetailBottomFragment"); setCallback(object : Callback {}) }
    }

    /**
     * Request code 2 only stops the chat button's animation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2 -> {
                chatMsgButton!!.clearAnimation()
            }
        }
    }

    fun showTipDialog() {
        if (this.orderDetail!!.orderData.tipShow != null && this.orderDetail!!.orderData.tipShow.tipList != null && this.orderDetail!!.orderData.tipShow.tipTitle.length > 0) {
            val fragment = AddTipFragment()
            val textList = ArrayList<String>().apply { for (tip in orderDetail!!.orderData.tipShow.tipList)add(app.getString(R.string.booking_estimate_add_tip_title).replace("@tip", tip.toString())); add(app.getString(R.string.booking_estimate_none_tip_title)) }
            // selectedIndex ends up at the last tipList entry equal to the order's current tip, or
            // 0 when none matches. For example, tipList [50, 100] with tip 100 gives index 1.
            fragment.arguments = Bundle().apply { putInt("mode", 1);putSerializable("title", this@BookingDetailFragment.orderDetail!!.orderData.tipShow.tipTitle);putSerializable("msg", this@BookingDetailFragment.orderDetail!!.orderData.tipShow.tipDesc);var selectedIndex = 0;for (i in 0 until this@BookingDetailFragment.orderDetail!!.orderData.tipShow.tipList.size)if (this@BookingDetailFragment.orderDetail!!.orderData.tipShow.tipList[i] == this@BookingDetailFragment.orderDetail!!.orderData.tip)selectedIndex = i;putInt("selectedIndex", selectedIndex);putInt("tip", this@BookingDetailFragment.orderDetail!!.orderData.tip);putSerializable("tipStringList", textList);putSerializable("tipList", this@BookingDetailFragment.orderDetail!!.orderData.tipShow.tipList) }
            this.addFragment(fragment, "bookingDetail")
            fragment.selectionListener = object : AddTipFragment.SelectionListener {
                override fun onSelected(index: Int) {

                    // An index past the tip amounts, which is the trailing "no tip" option, sends
                    // tip 0. With two amounts, index 2 sends 0.
                    var tip = 0
                    if (index < orderDetail!!.orderData.tipShow.tipList.size)
                        tip = orderDetail!!.orderData.tipShow.tipList[index]
                    DoBookingWithTip(app, object : ResultCallback5<DoBookingWithTip.TipBookingResult?> {
                        override fun onResult(result: DoBookingWithTip.TipBookingResult?) {
                            val tipResult = result
                            // A server alert is shown with its own title, message and button text.
                            // A missing result or a result without an alert shows the no-response
                            // notice.
                            if (tipResult != null && tipResult.alert != null) {
                                val alert = tipResult.alert
                                DialogHelper.showDialogForResult(activity, alert!!.title, alert.message, alert.buttonText, DialogInterface.OnClickListener { dialog, _ ->
                                    dialog.dismiss()
                                })
                            } else {
                                DialogHelper.showDialogForResult(activity, getString(R.string.note), getString(R.string.no_resp), getString(R.string.understand), DialogInterface.OnClickListener { _, _ -> })
                            }
                        }
                    }).executeOnExecutor(Executors.newSingleThreadExecutor(),DoBookingWithTip.TipBookingRequest(orderDetail!!.orderData.orderType, orderDetail!!.orderData.id, "", tip)) }
            }
        }
    }

    /** Receives the bottom panel's events; it has none of its own yet. */
    interface Callback

    /**
     * Closes a dialog without acting on it. It serves as the cancel button in the airport
     * cancellation dialog.
     */
    class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
