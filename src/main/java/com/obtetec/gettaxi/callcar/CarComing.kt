/*
 * Runs the screen a rider sees after a car has been dispatched: the order details, the driver and
 * car, the fare and coupon rows, an advertisement pager, and a map showing the car, the pickup
 * point, the route and an arrival bubble. onCreate binds the views and listeners and calls
 * refreshWork, which copies app.currentWork into work, carInfo, dispatchState and payState and
 * redraws the bottom sheet. Most later methods dereference those fields with !!, so refreshWork
 * has to run first. Work changes come back through onWorkUpdated and checkWorkState, which branch
 * on work.state, start or stop CarComingService and, unless they leave early for initChat, post a
 * new DispatchRunnable2 on handler one second later. The map arrives later in onMapReady;
 * refreshMapState and refreshMapRoute then clear and redraw every marker, and fitCameraToCar,
 * updateMapPadding and alignMapToSheet keep the car and the pickup point visible above the sheet.
 */
package com.obtetec.gettaxi.callcar

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.evnonix.sdk.TwddKmmApiClient
import com.energyworldlmited.save.R
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obtetec.gettaxi.MWebView
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.asynctask.WorkIdCancelTask
import com.obtetec.gettaxi.bean.AdvertisementDatas
import com.obtetec.gettaxi.bean.DirectionBean
import com.obtetec.gettaxi.bean.PayCardBean
import com.obtetec.gettaxi.bean.TwddCancelReason
import com.obtetec.gettaxi.bean.Welfare
import com.obtetec.gettaxi.chatting.activity.ChatActivity
import com.obtetec.gettaxi.chatting.item.ChatItem
import com.obtetec.gettaxi.chatting.item.ChatMsgButton
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.CarInfo
import com.obtetec.gettaxi.data.DispatchState
import com.obtetec.gettaxi.data.History
import com.obtetec.gettaxi.data.Page
import com.obtetec.gettaxi.data.PayMethod
import com.obtetec.gettaxi.data.PayState
import com.obtetec.gettaxi.data.PreFare
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.twdd.TWDDCancelReasonFragment
import com.obtetec.gettaxi.view.MtaxiButton
import com.obtetec.util.AdapterLinearLayout
import com.obtetec.util.MapApiType
import com.obtetec.util.StrikeThroughSpanTextView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.math.max
import kotlinx.coroutines.launch
import unnamed.ActionClickListener4
import unnamed.AdPageScrollListener
import unnamed.AdvertisementLoadTask
import unnamed.AppSession
import unnamed.BaseActivity2
import unnamed.CallCarNFM
import unnamed.CameraUpdate
import unnamed.CameraUpdates
import unnamed.CancelCallTask
import unnamed.CancelCheckTask
import unnamed.CancelMatchCallback
import unnamed.CancelResponse
import unnamed.CarArrivingTask
import unnamed.CarCancelTask
import unnamed.CarComingBackgroundTarget
import unnamed.CarComingClickListener
import unnamed.CarComingClickListener2
import unnamed.CarComingShareListener
import unnamed.CarFinishTask
import unnamed.ChatLoadTask
import unnamed.ChatSession
import unnamed.ChatStorage
import unnamed.ConversationSyncThread
import unnamed.CrashlyticsLogger
import unnamed.DangerAlertListener
import unnamed.DialogHelper
import unnamed.DispatchRunnable2
import unnamed.ExtraPointsTask
import unnamed.FoundSoundListener
import unnamed.HistoryDao
import unnamed.LicenseImageDialogClickListener
import unnamed.LocationUtils
import unnamed.MapResizeRunnable
import unnamed.MapUtils
import unnamed.MarkerFactory
import unnamed.MarkerItem
import unnamed.MarkerOptions
import unnamed.MessageHub
import unnamed.NoMeterAlertManager
import unnamed.NoMeterLogger
import unnamed.OffsetButtonClickListener
import unnamed.PageIndicatorDecoration
import unnamed.PageOtherClickListener
import unnamed.PanelHolder
import unnamed.PayDbManager
import unnamed.PayMethodClickListener4
import unnamed.PendingCallback
import unnamed.PreFareTask
import unnamed.RequestTicket
import unnamed.ResultCallback5
import unnamed.RouteCallback
import unnamed.RouteDirectionTask
import unnamed.RouteDoneListener
import unnamed.ServicePhoneCallback
import unnamed.SoundPlayer
import unnamed.StartupTasks
import unnamed.StatusLoader
import unnamed.StoreSigningTask
import unnamed.TaxiHelper
import unnamed.TicketCache
import unnamed.UpdatePointConfirmListener
import unnamed.WorkActionTask
import unnamed.WorkDao
import unnamed.WorkIdCallback
import unnamed.WorkListAdapter

/**
 * 車輛前來途中畫面
 *   顯示訂單內容及車輛資訊
 */
class CarComing : AppSession(), MarkerFactory.CameraMoveStartedListener, MarkerFactory.CameraIdleListener {
    /**
     * Holds the waiting line, which is either the pickup-address message or the baby-seat message.
     * onCameraMoveStarted hides it while the map moves, and onCameraIdle shows it again.
     */
    var statusText: TextView? = null
    var carNumberText: TextView? = null
    var carModelText: TextView? = null
    var carIdText: TextView? = null
    /**
     * Refers to the same view as preFarePriceText, because onCreate assigns one to the other.
     * updatePriceView writes the negotiated or pre-fare price through this name.
     */
    var addressText: TextView? = null
    var memoText: TextView? = null
    /**
     * Bound to text_work_id in onCreate. It shows the work id, and a click copies that id to the
     * clipboard through copyWorkId.
     */
    var fareText: TextView? = null
    var distanceInfoText: TextView? = null
    var arriveTimeText: TextView? = null
    /**
     * Shows carInfo.oldTerminal for some pay methods only. The nested checks near the end of
     * refreshWork decide when that happens.
     */
    var payHintText: TextView? = null
    var foundTimeView: TextView? = null
    var driverRatingText: TextView? = null
    var carInfoText: TextView? = null
    var taskIdText: TextView? = null
    var advPaySuccessText: TextView? = null
    var fareText2: TextView? = null
    /**
     * Shows the old fare struck through. updatePriceView fills it only when the old fare is above
     * zero and differs from the current fare, and clears it while a negotiated price is shown.
     */
    var originalFareText: StrikeThroughSpanTextView? = null
    var carImage: ImageView? = null
    var viewPager: ViewPager2? = null
    var adAdapter: PanelHolder? = null
    /**
     * alignMapToSheet sets the peek height to the vertical offset of the call-driver button.
     * updateMapPadding reads the same peek height to work out how much of the map the sheet
     * covers.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var actionScroll: HorizontalScrollView? = null
    /**
     * Holds the address rows that TaxiHelper.addAddressViews rebuilds on every refreshWork. The
     * edit-destination image performs a click on the last child of this layout.
     */
    var pointLayout: LinearLayout? = null
    var actionLayout: LinearLayout? = null
    var etaLayout: LinearLayout? = null
    var cancelLayout: LinearLayout? = null
    var arriveTimeLayout: LinearLayout? = null
    var adapterLayout: AdapterLinearLayout? = null
    var mapFragment: SupportMapFragment? = null
    /**
     * refreshWork sets work, carInfo, dispatchState and payState from app.currentWork.
     * dispatchState and payState are the same objects that hang off work, so changing one of them
     * also changes the work itself.
     */
    var work: Work? = null
    var carInfo: CarInfo? = null
    /**
     * Icon for the car marker when the work is not a Twdd work. drawCarMarker renders Twdd works
     * from a layout instead of using this icon.
     */
    var carIconDescriptor: BitmapDescriptor? = null
    var requestTicket: RequestTicket? = null
    /**
     * Icon that refreshMapRoute puts on the pickup marker.
     */
    var mapOverlay: BitmapDescriptor? = null
    var dispatchState: DispatchState? = null
    var bottomLayout: ConstraintLayout? = null
    var payState: PayState? = null
    var callButton: MtaxiButton? = null
    /**
     * The refresh runnable posted on handler 1000 ms after onCreate and again after each full
     * checkWorkState. onDestroy removes the instance held here.
     */
    var dispatchTimer: DispatchRunnable2? = null
    var callCenterButton: MtaxiButton? = null
    /**
     * Wraps the map, and stays null until onMapReady runs. Every method that draws or moves the
     * map checks it first, and onDestroy destroys it and sets it back to null.
     */
    var map: MarkerFactory? = null
    var changeButton: MtaxiButton? = null
    /**
     * Route handed to refreshMapRoute as its polyline source. refreshWork resets it to null, so
     * the next redraw draws no stale route.
     */
    var carMarker: DirectionBean? = null
    var chatButton: MtaxiButton? = null
    /**
     * refreshMapState compares this value with the current time, so a new car-to-pickup route is
     * requested at most once every 15000 ms.
     */
    var lastDispatchMillis: Long = 0
    var carTypeView: MtaxiButton? = null
    var lastRefreshTime: Long = 0
    var actionButton: MtaxiButton? = null
    /**
     * Time of the last arrival-timer update. updateArriveTime ignores calls that come within 3000
     * ms of it.
     */
    var lastUpdateTime: Long = 0
    var callDriverButton: MtaxiButton? = null
    /**
     * The last camera update built by fitCameraToCar, which is sent through sendRequest.
     */
    var cameraUpdate: CameraUpdate? = null
    var cancelCallButton: MtaxiButton? = null
    /**
     * The rider's latest fix, taken from CarLocationListener. addMarkerAtPosition draws it, and
     * stays silent while it is null.
     */
    var currentLatLng: LatLng? = null
    var cancelButton: MtaxiButton? = null
    var chatButton2: ChatMsgButton? = null
    var cancelButton2: MtaxiButton? = null
    var scrollView: NestedScrollView? = null
    var cancelCallHintButton: MtaxiButton? = null
    /**
     * Set to true in onMapReady.
     */
    var mapReady = false
    var cancelButton3: MtaxiButton? = null
    var isPollingEnabled = false
    var callCenterHintButton: MtaxiButton? = null
    /**
     * Makes sure HistoryDao.markPreFare runs at most once per activity instance, on the first
     * refreshWork that sees a pre-fare above zero.
     */
    var paymentPending = false
    var callCenterButton2: MtaxiButton? = null
    /**
     * Set to true by showNoneMeterAlert. checkWorkState will not start the no-meter check again
     * while it is true, and refreshWork then skips onFoundCarSoundCompleted when the found-car
     * sound does not play.
     */
    var cancelAllowed = false
    var bottomButton: MtaxiButton? = null
    /**
     * Set to true by the first requestRoute. Later calls return at once, so the pre-fare route
     * request runs once per activity instance.
     */
    var confirmed = false
    var sideButton: MtaxiButton? = null
    /**
     * True while alignMapToSheet has a layout listener waiting. It stops further calls from
     * stacking more listeners, and the listener clears it when it runs.
     */
    var fareLoaded = false
    var menuButton: MtaxiButton? = null
    /**
     * Set to true once alignMapToSheet finds the chat button on screen. While it is false,
     * checkWorkState, refreshWork, onWorkUpdated and updateInfoViews each call alignMapToSheet
     * again.
     */
    var bottomSheetVisible = false
    var stopPolling = false
    /**
     * Set to true when the found-car sound ends, or when it could not play while the no-meter
     * alert was already up. It only appears in the no-meter log lines.
     */
    var bookingShown = false
    /**
     * The PickTeam preferences. They hold one-time flags such as isCarArriveRequest,
     * isDangerAlertShow and showBookToDispatchChat, plus the per-work acknowledgement keys.
     */
    var prefs: SharedPreferences? = null
    var bankSettings: SharedPreferences? = null
    var statusResult: StatusLoader.Result? = null
    /**
     * The car marker currently on the map. drawCarMarker removes it and adds a new one, and
     * refreshMapRoute drops the reference after clearing the map.
     */
    var carMarkerOverlay: MarkerItem? = null
    /**
     * keepMarkerOnScreen does nothing while this is zero or less, or while it is at least as wide
     * as the map view.
     */
    var iconSize = 0
    /**
     * Checked only by the B330 fare-title rule in refreshWork. It is a separate value from
     * dispatchState.preFare.
     */
    var preFare: PreFare? = null
    /**
     * Auto-scroller for the advertisement pager. It exists only when there is more than one ad,
     * and it is stopped in onPause and onStop and restarted in onResume.
     */
    var adAutoScroller: AdPageScrollListener? = null
    /**
     * The danger-time alert dialog. While it is showing, refreshWork skips the danger check so a
     * second alert is not stacked on top.
     */
    var dialog: Dialog? = null
    /**
     * The near-pickup dialog. showArriveDialog will not open another one while this one is
     * showing.
     */
    var arriveDialog: Dialog? = null
    /**
     * The dialog asking the rider to confirm changed stop points. refreshMapState opens a new one
     * only when none is showing.
     */
    var confirmDialog: Dialog? = null
    /**
     * onCreate schedules the delayed customer-service hint only while this is null or not showing.
     */
    var callCsDialog: Dialog? = null
    /**
     * The cancel dialog. cancelCarByChat dismisses it and sets it to null before opening the chat.
     */
    var cancelDialog: Dialog? = null
    var messageHub: MessageHub? = null
    var couponContainer: View? = null
    /**
     * True when the cached copy of this work has a read-only dispatch ("1"). It hides the cancel,
     * more-car and edit-destination controls, disables editing of the address rows, and skips the
     * danger alert and the destination icon.
     */
    var destinationLocked = false
    var networkEnabled = false
    /**
     * The arrival-bubble marker at the pickup point. refreshMapRoute sets it to null after
     * clearing the map, and keepMarkerOnScreen scrolls the camera so it stays inside the map
     * horizontally.
     */
    var guideMarker: MarkerItem? = null
    /**
     * Handler() binds to the looper of the thread that creates the activity, so dispatchTimer runs
     * on the main thread.
     */
    val handler = Handler()
    /**
     * When true, the next refreshMapRoute refits the camera and then sets this back to false. The
     * relocate button sets it to true again, so the camera follows the car only when the rider
     * asks.
     */
    var autoRefresh = true
    val locationListener = CarLocationListener()
    var driverInfoButton: MtaxiButton? = null
    var offsetButton: MtaxiButton? = null
    var helpButton: MtaxiButton? = null
    var couponButtonRef: MtaxiButton? = null
    var preFarePriceText: TextView? = null
    var callCsButton2: MtaxiButton? = null
    var callButton2: MtaxiButton? = null
    var prefs2: SharedPreferences? = null
    var firstLoad: Boolean = true
    /**
     * Arrival time in epoch milliseconds. getArriveMinutesText uses it for works that are not Twdd
     * works.
     */
    var arriveTimeMillis: Long = 0
    var adapter: WorkListAdapter? = null
    var isAnimBottom: Boolean = false
    var isFareShowed: Boolean = false
    var isPaxDone: Boolean = false
    /** The last cancel check; the confirm-cancel buttons send its cancel id. */
    var cancelCheckResult: CancelCheckTask.Result? = null
    /**
     * The latest PreFareTask. requestRoute cancels it if it is still running before starting a new
     * one.
     */
    var pendingRequest: PreFareTask? = null
    /**
     * Makes sure the found-car sound logic in refreshWork runs once per activity instance. It is
     * set to true before the sound is played.
     */
    var chatEnabled: Boolean = false
    var adPager: ViewPager2? = null
    var infoLayout: LinearLayout? = null
    var lastLocationTime: Long = 0L
    var lastStatusTime: Long = 0L
    var lastLatLng: LatLng? = null
    var refreshCount: Int = 0
    var isFirstShow: Boolean = true
    var action_scroll: HorizontalScrollView? = null
    var chatShown: Boolean = false
    var dialogShown: Boolean = false
    var routeShown: Boolean = false
    var callCsButton: MtaxiButton? = null
    @JvmField var confirmButton: MtaxiButton? = null
    @JvmField var refreshPending: Boolean = false
    var clientHolder: BitmapDescriptor? = null
    var arriveNotified: Boolean = false
    var paused: Boolean = false
    /**
     * Width in pixels of the last arrival-bubble bitmap.
     */
    var mGuideSize: Int = 0
    var savedPreFare: PreFare? = null

    /**
     * The order of the steps matters here. refreshWork has to run before the code below that reads
     * work, dispatchState and carInfo, and the map fragment is only created near the end, so map
     * stays null for the rest of onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the app has not finished starting, the activity gets no layout and nothing below
        // runs, so every view field stays null.
        if (!app.isStarted) return
        setContentView(R.layout.activity_car_coming)

        // The view ids and the field names do not match, for example btn_pay is bound to
        // cancelButton and text_work_id to fareText. All later code uses the field names, so check
        // the id here before changing what a field refers to.
        cancelButton = findViewById(R.id.btn_pay)
        chatButton = findViewById(R.id.btn_personal)
        callButton = findViewById(R.id.btn_retarget)
        adapterLayout = findViewById(R.id.view_other_work_main)
        actionScroll = findViewById(R.id.view_other_work)
        driverInfoButton = findViewById(R.id.btn_driver_info)
        callDriverButton = findViewById(R.id.btn_call_driver)
        callCenterButton = findViewById(R.id.btn_call_cs)
        changeButton = findViewById(R.id.btn_share)
        cancelButton2 = findViewById(R.id.btn_cancel)
        statusText = findViewById(R.id.text_on_address)
        distanceInfoText = findViewById(R.id.text_driver)
        driverRatingText = findViewById(R.id.text_driver_rating)
        carIdText = findViewById(R.id.text_car_no)
        carInfoText = findViewById(R.id.text_driver_no)
        carTypeView = findViewById(R.id.img_driver)
        memoText = findViewById(R.id.text_pay_method)
        advPaySuccessText = findViewById(R.id.text_adv_pay_success)

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.view_slide_menu))

        fareText2 = findViewById(R.id.text_fare)
        preFarePriceText = findViewById(R.id.text_pre_fare_price)
        // Both fields now refer to the same TextView, so anything written through addressText
        // appears in the pre-fare price slot.
        addressText = preFarePriceText
        payHintText = findViewById(R.id.text_pay_hint)

        val mapLayout: ConstraintLayout = findViewById(R.id.layout_map)
        callCsButton2 = findViewById(R.id.btn_open_coupon)
        cancelButton3 = findViewById(R.id.btn_other)
        pointLayout = findViewById(R.id.layout_point)
        carImage = findViewById(R.id.img_edit_dest)
        bottomLayout = findViewById(R.id.view_work)
        actionLayout = findViewById(R.id.view_contact_driver)
        couponButtonRef = findViewById(R.id.btn_coupon_share)
        helpButton = findViewById(R.id.btn_invite)
        scrollView = findViewById(R.id.view_slide_menu)
        etaLayout = findViewById(R.id.layout_estimate)
        carNumberText = findViewById(R.id.text_coupon)
        cancelLayout = findViewById(R.id.layout_fare)
        originalFareText = findViewById(R.id.text_original_fare)
        cancelCallHintButton = findViewById(R.id.btn_cancel_call_car_hint)
        taskIdText= findViewById(R.id.text_tip)
        viewPager = findViewById(R.id.viewpager_ad)
        offsetButton = findViewById(R.id.btn_offset)
        couponContainer= findViewById(R.id.view_offset)
        actionButton= findViewById(R.id.btn_dispatch_info)
        arriveTimeText = findViewById(R.id.text_title)
        fareText = findViewById(R.id.text_work_id)
        carModelText = findViewById(R.id.text_task_id)
        foundTimeView = findViewById(R.id.text_time)
        callButton2 = findViewById(R.id.btn_more_car)
        arriveTimeLayout = findViewById(R.id.layout_car_info)

        callCsButton2!!.setOnClickListener { goToPage(Page.PAGE_COUPON, null, null) }
        cancelButton!!.setOnClickListener(PayMethodClickListener4(this))
        chatButton!!.setOnClickListener { goToPage(Page.PAGE_MY, null, null) }
        cancelButton3!!.setOnClickListener(PageOtherClickListener(this))
        // The relocate button turns autoRefresh back on, so the next map redraw also refits the
        // camera. It also refits the camera at once through fitCameraToCar.
        callButton!!.setOnClickListener { autoRefresh = true; fitCameraToCar() }
        adapterLayout!!.setOnItemClickListener(OtherWorkClickListener())
        driverInfoButton!!.setOnClickListener(LicenseImageDialogClickListener(this))
        // Request code 901 matches the branch in onRequestPermissionsResult, which clicks this
        // button again once the permission is granted. The second click then takes the callDriver
        // path.
        callDriverButton!!.setOnClickListener { if (hasCallPhonePermission()) callDriver() else requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 901) }
        callCenterButton!!.setOnClickListener(CarComingClickListener2(this))
        changeButton!!.setOnClickListener(CarComingShareListener(this))
        cancelButton2!!.setOnClickListener(CancelCarClickListener(this))
        // Clicks the last address row built by TaxiHelper.addAddressViews. When the layout is
        // empty, getChildAt(-1) returns null and nothing happens.
        carImage!!.setOnClickListener { pointLayout?.getChildAt(pointLayout!!.childCount - 1)?.performClick() }
        couponButtonRef!!.setOnClickListener { goToPage(Page.PAGE_SHARE, null, null) }
        helpButton!!.setOnClickListener { goToPage(Page.PAGE_MGM_DIPLOMAT, null, null) }
        cancelCallHintButton!!.setOnClickListener(ActionClickListener4(this, 0))
        offsetButton!!.setOnClickListener(OffsetButtonClickListener(this))
        fareText!!.setOnClickListener { copyWorkId() }
        // Starts a new call from this work's pickup point with the same pay method. The pay method
        // is 0 when payState is null.
        callButton2!!.setOnClickListener { startCallCarActivity(this, dispatchState?.origin, false, payState?.paymethod ?: 0, null) }

        // Three preference files are used. prefs2 is BusSetting, bankSettings is BankSetting, and
        // prefs is PickTeam, where this screen keeps its one-time flags.
        prefs2 = getSharedPreferences("BusSetting", Context.MODE_PRIVATE)
        bankSettings = getSharedPreferences("BankSetting", Context.MODE_PRIVATE)
        prefs = getSharedPreferences("PickTeam", Context.MODE_PRIVATE)
        // The ticket selection is cleared in three places: the app field, the BankSetting
        // preference and TicketCache. This way no ticket from an earlier order stays selected on
        // this screen.
        prefs2!!.edit().putBoolean("isCallOnCarRequest", false).apply()
        app.selectedTicketId = ""
        bankSettings!!.edit().putString("selectedTicketId", "").apply()
        TicketCache.selected = null

        // 기본 광고 외의 광고가 없으면 기본 광고를 표시하고 서버에서 광고를 다시 받아온다.
        var isShow = false
        // Null entries and the defaultHaveCarMap entry do not count. A list of [null,
        // defaultHaveCarMap] leaves isShow false, so the default set is shown and a reload is
        // requested below.
        if (app.configState.advertisements != null) {
            for (i in app.configState.advertisements) {
                if (i == null || i.name == "defaultHaveCarMap")
                    continue
                else {
                    isShow = true
                    break
                }
            }
            if(isShow) {
                showAdvertisements()
            }
        }
        if (!isShow) {
            // The default ads are shown at once. AdvertisementLoadTask then fetches the
            // "after_ride" ads, and its callback calls showAdvertisements again, which redraws the
            // pager with whatever the config holds by then.
            app.configState.advertisements = AdvertisementDatas.DefaultHaveCar(this, "have_car_car_coming")
            showAdvertisements()
            AdvertisementLoadTask(app, this, ResultCallback5<ArrayList<AdvertisementDatas>> { showAdvertisements() })
                .executeOnExecutor(Executors.newSingleThreadExecutor(), *arrayOf(AdvertisementLoadTask.AdRequest("after_ride")))
        }
        // Fills work, carInfo, dispatchState and payState and draws the sheet. Everything below
        // that reads those fields depends on this call.
        refreshWork()

        // 기간이 설정된 경우 그 기간 안에서만 배차 안내 버튼을 표시한다.
        if (app.loginInfo.inDispatchButton != null && app.loginInfo.inDispatchButton.getStartDate() != null && app.loginInfo.inDispatchButton.getEndDate() != null) {
            val field = Calendar.getInstance().time
            if (field.after(app.loginInfo.inDispatchButton.getStartDate()) && field.before(app.loginInfo.inDispatchButton.getEndDate())){
                if(app.loginInfo.inDispatchButton != null && app.loginInfo.inDispatchButton.display != null && app.loginInfo.inDispatchButton.display.length > 0){
                    actionButton!!.visibility = View.VISIBLE
                    actionButton!!.text = app.loginInfo.inDispatchButton.display
                    // Color.parseColor throws on a null or malformed color, so the default text
                    // color is kept when the configured color is not valid.
                    try {
                        actionButton!!.setTextColor(Color.parseColor(app.loginInfo.inDispatchButton.color))
                    } catch (e: RuntimeException) {
                        // Keep the default text color
                    }
                    actionButton!!.setOnClickListener(CarComingClickListener(this))
                }
            }
        }else if(app.loginInfo.inDispatchButton != null && app.loginInfo.inDispatchButton.display != null && app.loginInfo.inDispatchButton.display.length > 0){
            actionButton!!.visibility = View.VISIBLE
            actionButton!!.text = app.loginInfo.inDispatchButton.display
            try {
                actionButton!!.setTextColor(Color.parseColor(app.loginInfo.inDispatchButton.color))
            } catch (e: RuntimeException) {
                // Keep the default text color
            }
            actionButton!!.setOnClickListener(CarComingClickListener(this))
        }
        // Registers this screen with StartupTasks. onResume and checkWorkState register it again,
        // so it stays current after other screens were on top.
        StartupTasks.getInstance().activity = this
        // The topic list is requested only once per session and only when MQTT info exists.
        // Otherwise nothing is fetched here.
        if (!ChatSession.getInstance().isTopicListLoaded() && StartupTasks.getInstance().mqttInfo != null) {
            StartupTasks.getInstance().mqttInfo.get_topic_list()
        }
        // Outside on-car mode, the runtime permissions are checked here. The method name says the
        // screen finishes when they are missing.
        if (!isOnCarMode) {
            checkPermissionsOrFinish()
        }
        showArriveDialog()
        // The first scheduled refresh starts 1000 ms after creation. After that, each full pass of
        // checkWorkState posts a new instance and keeps it in dispatchTimer.
        dispatchTimer = DispatchRunnable2(this, 0)
        handler.postDelayed(dispatchTimer!!, 1000)
        // In on-car mode with GPS enabled, the customer-service lookup runs at once. Otherwise the
        // GPS error view is shown, and onResume or providersChangedReceiver remove it once
        // location is available.
        if (isOnCarMode && LocationUtils.isGpsEnabled(this)) {
            callService()
        } else {
            showGpsErrorView()
        }

        // The map fragment is created in code and put into map_container. getMapAsync hands the
        // map to onMapReady later, which is why every map method checks map for null.
        val fm: FragmentManager = supportFragmentManager
        mapFragment = SupportMapFragment()
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.map_container, mapFragment!!, null)
        transaction.commit()
        MarkerFactory.getMapAsync(mapFragment!!, PendingCallback { onMapReady(it) })
        // 채팅 버튼 등록
        chatButton2 = ChatMsgButton.getInstance()
        chatButton2!!.button = findViewById(R.id.btn_chatting)
        chatButton2!!.button.setOnClickListener { openChat(this, null) }

        // destinationLocked was set by refreshWork above, so these controls are hidden only for a
        // read-only dispatch.
        if (work != null && this.destinationLocked) {
            // 콜 취소 버튼 숨김
            cancelButton2!!.visibility = View.GONE
            // 추가 차량 버튼 숨김
            callButton2!!.visibility = View.GONE
            // 목적지 변경 버튼 숨김
            carImage!!.visibility = View.GONE
        }
        // B330 그룹 차량일 때 배차 안내 얼럿 출력
        val travelPreference = getSharedPreferences("PickTeam", Context.MODE_PRIVATE)
        // isShowFindCarAlert is a one-time flag in PickTeam. It is set only when the rider taps
        // the alert button, so dismissing the alert in any other way lets it appear again on the
        // next creation.
        val isFirst = travelPreference.getBoolean("isShowFindCarAlert", false)
        if (isFirst == false && carInfo?.groupId != null) {
            if (carInfo?.groupId == "B330") {
                if (dispatchState?.origin != null) {
                    if (dispatchState?.dph != null) {
                        if (dispatchState?.dph?.alert != null) {
                            if (dispatchState?.dph?.alert?.length!! > 0) {
                                val noti = app.getString(R.string.note)
                                val yes = app.getString(R.string.understand)
                                DialogHelper.showAlert(
                                    this@CarComing,
                                    noti,
                                    dispatchState?.dph?.alert!!,
                                    yes,
                                    DialogInterface.OnClickListener { d, _ -> travelPreference.edit().putBoolean("isShowFindCarAlert", true).apply(); d.dismiss() }
                                )
                            }
                        }
                    }
                }
            }
        }
        topActivity = this
        if (!app!!.loginInfo.hideEstimate) {
            showArriveTime()
        } else {
            etaLayout!!.visibility = View.GONE
        }
        // 작업 번호 표시
        if (app.currentWork != null && app.currentWork!!.workId != null) {
            fareText!!.visibility = View.VISIBLE
            fareText!!.text = work!!.workId
        }
        // 일정 시간 후 고객센터 안내 실행
        if (!destinationLocked) {

            // Shows the customer-service button after callCsHintDelay seconds, for example 30
            // gives 30000 ms. The history check at the end of onCreate may hide the button now,
            // but this delayed post can still show it later.
            if (callCsDialog == null || callCsDialog!!.isShowing == false) {
                Handler().postDelayed(
                    Runnable { callCenterButton!!.visibility = View.VISIBLE },
                    (app.loginInfo.callCsHintDelay * 1000).toLong()
                )
            }
        }
        // 온라인 상담 서비스 사용 여부에 따라 콜센터 버튼 문구를 변경해야 한다.
        callCenterButton!!.setText(app.getString(if (app.loginInfo.zendeskEnabled) R.string.travel_help_online_cs else R.string.slide_call_cs))

        // 기사와 연락한 이력이 있을 때만 고객센터 버튼을 표시한다.
        val thisHistory = HistoryDao(this)
        thisHistory.open()
        var history: History? = null
        if (app.currentWork != null)
            history = thisHistory.findByWorkId(app.currentWork!!.workId)
        thisHistory.close()
        callCenterButton!!.visibility = if (history == null || history.isContactedDrv() == false) View.GONE else View.VISIBLE
    }

    /**
     * Cleanup runs in this order: the no-meter reminders, the pending refresh, CarComingService,
     * the CallCarNFM state, then the map and its fragment. The fragment is removed with
     * commitAllowingStateLoss because the state may already have been saved at this point.
     */
    override fun onDestroy() {
        NoMeterAlertManager
            .getInstance()
            .release(this)
        val runnable = dispatchTimer
        if (runnable != null) {
            handler.removeCallbacks(runnable)
        }
        stopService(Intent(this, CarComingService::class.java))
        CallCarNFM.cancel(this)
        map?.destroy()
        map = null
        if (mapFragment != null) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(mapFragment!!)
            transaction.commitAllowingStateLoss()
            mapFragment = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        adAutoScroller?.stopAutoScroll()
        // Pairs with registerReceiver in onResume, so the location-provider receiver is active
        // only while the screen is resumed.
        unregisterReceiver(providersChangedReceiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            901 -> {
                // Zipping the two index ranges gives as many pairs as the shorter array has, so
                // grantResults is only read at valid indexes. Each granted entry clicks the button
                // again, which now passes hasCallPhonePermission.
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
                // The same handling for request code 902, except that a grant clicks
                // callCenterButton.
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
        StartupTasks.getInstance().activity = this
        // Location updates start here and are removed in onStop, so the rider marker is updated
        // only while the screen is visible.
        requestLocationUpdates(locationListener)
        var filter = IntentFilter()
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        // Registered here and unregistered in onPause. The receiver shows or hides the GPS error
        // view when location providers change.
        registerReceiver(providersChangedReceiver, filter)
        updatePriceView()
        if (hasLocationPermission() && TaxiHelper.isLocationEnabled(this)) removeGpsErrorView()
        work?.let {
            if (it.dispatchState != null) {
                // A non-empty redoWid means the work was dispatched again. The chat is then loaded
                // through initChat, which sets app.ready once ChatLoadTask reports success, so
                // this runs only until that happens.
                if (it.dispatchState!!.redoWid.isNotEmpty() && !app.ready) {
                    initChat()
                }
            }
        }
        StartupTasks.getInstance().activity = this
        adAdapter?.let {
            if (it.itemCount > 0) adAutoScroller?.startAutoScroll(viewPager!!.getCurrentItem())
        }
        // The chat id is the booking work id when one exists, and the work id otherwise.
        // refreshChatMessage, checkWorkState and openChat choose it the same way.
        var wid: String? = null
        if (this.dispatchState != null && dispatchState!!.bookWid != null && dispatchState!!.bookWid!!.isNotEmpty()) {
            wid = dispatchState!!.bookWid
        } else {
            wid = work!!.workId
        }
        // When unsent chat items remain for this id, the last one is shown on the chat button
        // through refreshChatMessage.
        val unsendList: ArrayList<ChatItem?>? = ChatStorage.getUnsendList(wid)
        if (unsendList != null && unsendList.size > 0) {
            val message: ChatItem? = unsendList.get(unsendList.size - 1)
            refreshChatMessage(message!!.getTextMsg(), wid)
        }
        // Action requested from outside the screen, e.g. a home screen widget
        val region: String? = app.cachedRegion
        // cachedRegion carries a one-off request: calling customer service, calling the driver, or
        // opening the chat room. It is cleared below after one use, so each request runs once.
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
            app.cachedRegion = null
        }
        if (work != null && work!!.workId != null && work!!.workId!!.length > 0) {
            val dao = HistoryDao(this)
            dao.open()
            val history: History? = dao.findByWorkId(work!!.workId)
            dao.close()
            // For works that already have a conversation, ConversationSyncThread starts 15000 ms
            // later on the main looper. The work id is captured now, so a later change of work
            // does not affect it.
            if (history?.conversationId != null && history.conversationId!!.length > 0) {
                val workId = work!!.workId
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
            if (CarComingService.isActiveState(work!!.state)) {
                // State 2 records the near-pickup flag. Other running states record the car, and
                // the flag is true only for state 4.
                if ((work!!.state != 2)) CallCarNFM.setLastState(work!!.carInfo, (work!!.state== 4)) else CallCarNFM.setNearFlag(
                    CarComingService.isNearPickup(work!!)
                )
                // From Android O on, a service started while the app may be in the background must
                // go through startForegroundService. The IllegalStateException that a disallowed
                // start throws is only logged.
                try {
                    val carComingService = Intent(this, CarComingService::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(this, carComingService)
                    } else {
                        startService(carComingService)
                    }
                } catch (ex: IllegalStateException) {
                    CrashlyticsLogger.logMessages("startCarComingService")
                }
            }
        }
    }

    /**
     * If the base onStart throws, the exception is dropped and the ETA row is filled instead of
     * the exception being rethrown.
     */
    override fun onStart() {
        try {
            super.onStart()
        } catch (_: Exception) {
            this.showArriveTime()
        }
    }

    override fun onStop() {
        super.onStop()
        val locationManager = getSystemService("location") as LocationManager?
        locationManager?.removeUpdates(locationListener)
        adAutoScroller?.stopAutoScroll()
    }

    fun updateArriveTime() {
        val currentTimeMillis = System.currentTimeMillis() - lastUpdateTime
        if (currentTimeMillis > 3000 && work!!.dispatchState!!.carArriveTime > 0) {
            lastUpdateTime = System.currentTimeMillis()
            val l = System.currentTimeMillis() - 1000 * work!!.dispatchState!!.carArriveTime
            val i = (l / 1000).toInt()
            val j = i / 60
            val k = i % 60
            arriveTimeText!!.setText(
                this.app.getString(R.string.car_coming_arrive_time_title).replace("@time", String.format("%d:%02d", j, k))
            )
            // The text color is changed unless the appTypeNew resource equals the value checked
            // here.
            if ((app.getString(R.string.appTypeNew) != "173")) arriveTimeText!!.setTextColor(this.resources.getColor(R.color.text_btn))
        }
    }

    /**
     * The other-works list is refreshed for any updated work. The sheet is redrawn only when the
     * update is for the work this screen shows.
     */
    override fun onWorkUpdated(work: Work) {
        super.onWorkUpdated(work)
        onWorkChanged(work)
        if (this.work != null && this.work!!.workId != null && (this.work!!.workId == work.workId)) {
            this.refreshWork()
            if (!bottomSheetVisible) alignMapToSheet()
        }
    }

    fun updateAdvPayVisibility() {
        // advPayState 1 shows the advance-payment success text. Any other value, and a missing
        // payState, hides it.
        val advPayState: Int = work?.payState?.advPayState?:0
        val visible = (advPayState == 1)
        advPaySuccessText?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Needs dispatchState and work to be set. The chat button is updated only when wid matches
     * this screen's chat id, and the booking details are copied into ChatStorage when chat items
     * exist for the booking work.
     */
    fun refreshChatMessage(
        msg: String?,
        wid: String?,
    ) {
        val bookWid: String?
        if (dispatchState!!.bookWid != null && dispatchState!!.bookWid!!.length > 0) bookWid =
            dispatchState!!.bookWid!! else bookWid = work!!.workId
        if (wid != null && (bookWid == wid)) {
            if (chatButton2 != null) chatButton2!!.updateChatMsgButton(msg, wid)
        }

        if (dispatchState != null && dispatchState!!.bookWid != null && dispatchState!!.bookWid!!.length > 0) {
            val messages = ChatStorage.getChatItems(dispatchState!!.bookWid)
            if (messages != null) {
                ChatStorage.updateBookAndOrigin(
                    dispatchState!!.bookWid,
                    dispatchState!!.bookId,
                    dispatchState!!.origAddr
                )
            }
        }
    }

    /**
     * Runs on each refresh of the work's state. It relies on refreshWork having set work,
     * dispatchState and carInfo, and on onCreate having bound the views.
     */
    override fun checkWorkState() {
        val chatManager = StartupTasks.getInstance()
        // An activity already registered with StartupTasks is left in place.
        if ( chatManager.activity == null) {
            StartupTasks.getInstance().activity = this
        }

        // States 2, 3 and 4 keep CarComingService running, since resume is true. State 9 stops it
        // and any other state leaves it as it is. The task for each transition is posted 2000 ms
        // later, and only while processState still differs from the state.
        val resume = when (work!!.state) {
            // 座標追蹤
            2 -> {
                CallCarNFM.clearState()
                CallCarNFM.setNearFlag(CarComingService.isNearPickup(work!!))
                if (work!!.processState != 2) {
                    work!!.processState = 2
                }
                true
            }
            // 前往上車點
            3 -> {
                CallCarNFM.setLastState(work!!.carInfo, false)
                if (work!!.processState != 3 && dispatchState != null) Handler().postDelayed(CarArrivingTask(this, 0), 2000)
                updateArriveTime()
                true
            }
            // 抵達上車點
            4 -> {
                CallCarNFM.setLastState(work!!.carInfo, true)
                if (work!!.processState != 4) {
                    Handler().postDelayed(CarCancelTask(this), 2000)
                }
                updateArriveTime()
                true
            }
            // 訂單已完成
            9 -> {
                stopService(Intent(this, CarComingService::class.java))
                CallCarNFM.cancel(this)
                if (work!!.processState != 9) {
                    Handler().postDelayed(CarFinishTask(this, 0),2000)
                }
                false
            }
            else -> false
        }

        // A car-id text shorter than five characters is treated as not yet filled, so "" or "AB"
        // trigger a refresh. Diversified cars are refreshed on every call.
        if (carIdText!!.text.length < 5 || (carInfo != null && carInfo!!.isDiversified)) updateInfoViews()

        if (work!!.payState.offset != null) {
            if (work!!.payState.offset!!.name.isNotEmpty()) {
                offsetButton!!.text = work!!.payState.offset!!.name
            } else {
                offsetButton!!.text = app.getString(R.string.slide_call_offset_select)
            }
        } else {
            offsetButton!!.text = app.getString(R.string.slide_call_offset_select)
        }
        updateAdvPayVisibility()

        if (!bottomSheetVisible) {
            alignMapToSheet()
        }

        // 顯示等待訊息
        if (dispatchState != null && dispatchState!!.isBaby) {
            statusText!!.text = app.getString(R.string.car_coming_baby_msg)
        } else {
            // The origin's name is preferred, and display is used when the name is empty.
            val origin = dispatchState!!.origin
            if (origin != null) {
                val addr = origin.name
                val pickupAddr = if (addr.isNotEmpty()) {
                    origin.name
                } else {
                    origin.display
                }
                statusText!!.visibility = View.VISIBLE
                statusText!!.text = app.getString(R.string.car_coming_on_address).replace("@addr", pickupAddr!!)
            }
        }

        if (resume) {
            try {
                val intent = Intent(this,CarComingService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(this, intent)
                } else {
                    startService(intent)
                }
            } catch (e: IllegalStateException) {
                CrashlyticsLogger.logMessages("startCarComingService")
            }
        }

        // A re-dispatched work hands over to initChat and returns here. That skips the no-meter
        // check, the chat room, the new refresh timer and super.checkWorkState for this pass.
        if (work != null && work!!.dispatchState != null && work!!.dispatchState.redoWid.isNotEmpty() && !app.isDispatching) {
            initChat()
            return
        }

        bindActivity(this)
        // Debug Log: 無錶車判斷
        if (carInfo?.meter == CarInfo.METER_NONE) {
            NoMeterLogger.log("NoMeterAlert",
                "CarComing無錶車判斷 isShowNoneMeterAlert=$cancelAllowed preFare=${dispatchState?.preFare != null} isFoundCarSoundCompleted=$bookingShown points=${dispatchState?.pointSummary()}")
        }
        // Starts the no-meter check only when there is no pre-fare, no negotiated price or fixed
        // fee, a known meter type that is METER_NONE, and no alert shown yet. With a valid
        // destination a pre-fare route is requested, and otherwise the rider is asked for a
        // destination.
        if (dispatchState != null && dispatchState!!.preFare == null && !isFareResolved() && carInfo!!.meter != null) {
            if (carInfo!!.meter == CarInfo.METER_NONE && !cancelAllowed) {
                val pointList = ArrayList<Address>()
                pointList.addAll(dispatchState!!.point)
                val iterator = pointList.iterator()
                while (iterator.hasNext()) {
                    if (!(iterator.next()).isVisible) {
                        iterator.remove()
                    }
                }

                if (dispatchState?.hasValidDestination() == true) {
                    requestRoute()
                } else {
                    showNoneMeterAlert("")
                }

            }
        }

        // 價格估計
        if (dispatchState != null && (dispatchState!!.preFare != null || getNegoPrice() != null)) {
            // The price row is refreshed only while etaLayout is not on screen, so an already
            // visible price is left as it is here.
            if (etaLayout != null && !etaLayout!!.isShown) {
                updatePriceView()
            }
        }
        updateFareViews()
        showArriveDialog()
        updateChatButton()
        // 進入聊天室
        if (carInfo != null && carInfo!!.carNo5 != null && carInfo!!.carNo5.isNotEmpty()) {
            StartupTasks.getInstance().enterChatRoom(this,
                if (dispatchState != null && dispatchState!!.bookWid != null && dispatchState!!.bookWid.isNotEmpty()) {
                    dispatchState!!.bookWid
                } else work!!.workId
            )

            val room = ChatStorage.getChatRoomInfo(
                if (dispatchState != null && dispatchState!!.bookWid != null && dispatchState!!.bookWid.isNotEmpty()) {
                    dispatchState!!.bookWid
                } else work!!.workId
            )
            if (room != null && room.status != 0) {
                // The booking-to-dispatch notice is sent once, because showBookToDispatchChat
                // stays set in PickTeam. It needs an open chat room, a booking and a work id.
                if (!prefs!!.getBoolean("showBookToDispatchChat", false) && work!!.workId != null && dispatchState != null && dispatchState!!.book != null && dispatchState!!.book.isNotEmpty() ) {
                    prefs!!.edit().putBoolean("showBookToDispatchChat", true).apply()
                    notifyWork(app.getString(R.string.car_coming_booking_to_dispatch), false)
                }
            }
        }
        // 開始定時更新 Dispatch
        dispatchTimer = DispatchRunnable2(this, 0)
        handler.postDelayed(dispatchTimer!!, 1000)

        refreshCarStatus()

        super.checkWorkState()
    }

    /**
     * Does nothing until the map exists. After the camera move, keepMarkerOnScreen nudges the view
     * so the arrival bubble is not cut off, and any exception from the map is logged.
     */
    fun sendRequest(request: CameraUpdate) {
        val map = map ?: return
        try {
            map.moveCamera(request)
            keepMarkerOnScreen()
        } catch (ex: Exception) {
            CrashlyticsLogger.logDefault()
        }
    }

    /**
     * The negotiated price counts only when it parses as a number above zero. "350" is returned as
     * it is, while "0", "abc" or a missing price give null.
     */
    fun getNegoPrice(): String? = payState
        ?.nego
        ?.price
        ?.takeIf { (it.toDoubleOrNull() ?: 0.0) > 0 }

    /**
     * Called after the found-car sound, or directly when it could not play. It continues only for
     * a no-meter car with no pre-fare and no resolved fare, and then either requests a pre-fare
     * for the destination or asks for one.
     */
    fun onFoundCarSoundCompleted() {
        bookingShown = true
        // Debug Log: 無錶車判斷
        if (carInfo?.meter == CarInfo.METER_NONE) {
            NoMeterLogger.log("NoMeterAlert",
                "CarComing無錶車判斷 isShowNoneMeterAlert=$cancelAllowed preFare=${dispatchState?.preFare != null} isFoundCarSoundCompleted=$bookingShown points=${dispatchState?.pointSummary()}")
        }
        if (dispatchState == null || dispatchState!!.preFare != null || isFareResolved() || carInfo?.meter != CarInfo.METER_NONE)
            return

        if (dispatchState!!.hasValidDestination()) {
            requestRoute()
        } else {
            showNoneMeterAlert("")
        }
    }

    /**
     * Video ads that the proxy has not cached yet are left out of this pass. Each of them gets a
     * hidden 1x1 VideoView pointed at its proxy URL, added to title_bar.
     */
    fun showAdvertisements() {
        app.configState.advertisements?.let { advs ->
            val adList = advs.filterNotNull()
                .filter { if (it.format == "video" && app.proxyServer.isCached(it.url) == false) {
                    val layout: LinearLayout = findViewById(R.id.title_bar)
                    val videoView = VideoView(this)
                    videoView.setVideoPath(app.proxyServer.getProxyUrl(it.url))
                    videoView.layoutParams = ConstraintLayout.LayoutParams(1, 1)
                    videoView.alpha = 0f
                    layout.addView(videoView)
                    false
                } else true }
                .toCollection(ArrayList()).let {
                    // An empty list with no adapter yet falls back to the placeholder. An empty
                    // list when an adapter already exists leaves the current pager as it is.
                    if (it.isEmpty() && adAdapter == null) AdvertisementDatas.defaultPlaceholder(this) else it
                }
            if (adList.isNotEmpty()) {
                // The old scroller and indicator decorations are removed before the adapter is
                // replaced, so callbacks and page indicators do not pile up across reloads.
                adAutoScroller?.let { scroller ->
                    scroller.stopAutoScroll()
                    viewPager!!.unregisterOnPageChangeCallback(scroller)
                }
                adAutoScroller = null
                while (viewPager!!.itemDecorationCount > 0) viewPager!!.removeItemDecorationAt(0)
                adAdapter = PanelHolder(app, this, adList, "have_car", "carComing", "Waiting")
                viewPager!!.adapter = adAdapter
                viewPager!!.addItemDecoration(PageIndicatorDecoration())
                adAdapter!!.apply { setExpanded(false) }
                // 輪播起點交錯顯示，避免每次都從第一個開始
                val adCount = adAdapter!!.itemCount
                val prefs = getSharedPreferences("PickTeam", MODE_PRIVATE)
                // Rotates the first page across visits. A stored value of 5 with 3 ads starts at
                // page 2 and stores 0, so the next visit starts at 0 and stores 1.
                val startIndex = (prefs.getInt("ad_carcoming_start_index", 0)) % adCount
                prefs.edit().putInt("ad_carcoming_start_index", (startIndex + 1) % adCount).apply()
                if (startIndex > 0) viewPager!!.setCurrentItem(startIndex, false)
                // Auto-scrolling is set up only when there is more than one page.
                if (adAdapter!!.itemCount > 1) {
                    adAutoScroller = AdPageScrollListener(app,viewPager,adAdapter, "Waiting")
                    viewPager!!.registerOnPageChangeCallback(adAutoScroller!!)
                }
            }
        }
    }

    /**
     * Runs the in-dispatch button's action from the server: 1 opens target as a web page titled
     * display, 2 opens the app page named target; any other action does nothing.
     */
    fun performButtonAction(coming: CarComing, action: Int, target: String?, display: String?) {
        when (action) {
            1 -> if (!target.isNullOrEmpty()) {
                MWebView.openUrl(coming, display ?: "", target)
            }
            2 -> try {
                // Page.valueOf throws IllegalArgumentException for an unknown name, and also for a
                // null target, which is turned into "". That case is logged and no page opens.
                coming.goToPage(Page.valueOf(target ?: ""), null, null)
            } catch (e: IllegalArgumentException) {
                CrashlyticsLogger.logMessages("page", target)
            }
        }
    }

    /**
     * The central redraw of the sheet. It copies the current work's parts into fields, rebuilds
     * the address rows, the pay method, price and coupon views, and starts the one-time sound and
     * pre-fare bookkeeping. Without a work or work id it ends in showError.
     */
    fun refreshWork() {
        val tempWork = app.currentWork
        work = tempWork
        if (tempWork != null) {
            if (work!!.workId.length != 0) {
                if (work!!.dispatchState != null) {
                    if (work!!.state == 100) {
                        // The cast picks the showError overload that takes a String. A dispatched
                        // work in state 100 ends the screen here, before any field besides work is
                        // updated.
                        showError(null as String?)
                        return
                    }
                }
                refreshWorkList()
                carInfo = work!!.carInfo
                dispatchState = work!!.dispatchState
                payState = work!!.payState
                updateAdvPayVisibility()
                val tempDispatchState = dispatchState
                if (tempDispatchState != null) {
                    updateDestinationIcon(tempDispatchState!!.point)
                }
                // The read-only flag comes from the cached copy of this work in workCache, not
                // from the current work object. A work that is not in the cache is never locked.
                val tempWork2 = app.workCache
                if (tempWork2[work!!.workId] != null) {
                    val tempWork3 = app.workCache
                    val finalValue = tempWork3[work!!.workId]
                    destinationLocked = finalValue!!.dispatchState.readOnly == "1"
                } else {
                    destinationLocked = false
                }
                if (dispatchState!!.isBaby) {
                    statusText!!.setText(app.getString(com.energyworldlmited.save.R.string.car_coming_baby_msg))
                } else {
                    val origin = dispatchState!!.origin
                    if (origin != null) {
                        val originName: String?
                        if (origin.name.length > 0) {
                            originName = origin.name
                        } else {
                            originName = origin.display
                        }
                        if (originName != null) {
                            if (originName.length != 0) {
                                statusText!!.setVisibility(View.VISIBLE)
                                val atAddressString = app.getString(com.energyworldlmited.save.R.string.car_coming_on_address)
                                statusText!!.setText(atAddressString.replace("@addr", originName))
                            }
                        }
                    }
                }
                pointLayout!!.removeAllViews()
                // The offset button appears only when offsetting is enabled and the work is not a
                // Twdd work. updateFareViews applies the same rule.
                val targetVisibility = if (payState!!.isOffsetEnable && !dispatchState!!.isTwdd) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                offsetButton!!.setVisibility(targetVisibility)
                foundTimeView!!.setText(SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(dispatchState!!.carFoundTime))
                // The address rows can be edited unless the destination is locked or the work is a
                // Twdd work. A tap on a row runs the listener below.
                TaxiHelper.addAddressViews(
                    pointLayout,
                    dispatchState!!.point,
                    if (destinationLocked) false else !dispatchState!!.isTwdd,
                    View.OnClickListener {
                        // 預約行程不可變更地點
                        if (dispatchState != null) {
                            if (dispatchState!!.book != null) {
                                if (dispatchState!!.book.length > 0) {
                                    DialogHelper.showDialogForResult(
                                        this,
                                        app.getString(com.energyworldlmited.save.R.string.note),
                                        app.getString(com.energyworldlmited.save.R.string.car_coming_change_point_disable),
                                        app.getString(com.energyworldlmited.save.R.string.understand),
                                        DialogDismissListener()
                                    )
                                    return@OnClickListener
                                }
                            }
                        }
                        val intentPlace = Intent(this, PlaceActivity::class.java)
                        val bundlePlace = Bundle()
                        bundlePlace.putSerializable("point", dispatchState!!.point)
                        bundlePlace.putSerializable("pre_fare", dispatchState!!.preFare)
                        bundlePlace.putSerializable("bfleetId", dispatchState!!.bfleetId)

                        // disable_point is 1 when arrivePoint is 0, and otherwise arrivePoint
                        // minus 1. For example, arrivePoint 3 gives 2.
                        var disablePoint = 1
                        if (dispatchState!!.arrivePoint != 0) {
                            disablePoint = (dispatchState!!.arrivePoint - 1)
                        }

                        bundlePlace.putInt("disable_point", disablePoint)
                        bundlePlace.putBoolean("isOriginLock", true)
                        bundlePlace.putBoolean("isMidLock", dispatchState!!.isMeterCallCar && dispatchState!!.isMeterDiscount)
                        bundlePlace.putBoolean("isFixfare", !needsMeterFare(this))
                        bundlePlace.putBoolean("isPreFareDestLock", dispatchState!!.preFare != null)
                        // The target row is the last point, but never below index 1. One point
                        // gives target 1 and four points give target 3.
                        var targetIndex = max(dispatchState!!.point.size, 2)
                        bundlePlace.putInt("target", targetIndex - 1)
                        intentPlace.putExtras(bundlePlace)
                        // The result comes back in the REQUEST_CHANGE_POINT branch of
                        // onActivityResult.
                        startActivityForResult(intentPlace, REQUEST_CHANGE_POINT)
                    })
                updateInfoViews()
                updatePriceView()
                if (carInfo != null) {
                    // The hint shows oldTerminal only when newMidFlag is not "Y", oldTerminal is
                    // non-empty, and the pay method is not 0, 2 or 3. With a null newMidFlag or
                    // null oldTerminal, the hint's visibility is left unchanged.
                    if (carInfo!!.oldTerminal != null) {
                        if (carInfo!!.newMidFlag != null) {
                            if (carInfo!!.newMidFlag != "Y") {
                                if (carInfo!!.oldTerminal.length > 0) {
                                    if (payState!!.paymethod != 0) {
                                        if (payState!!.paymethod != 2) {
                                            if (payState!!.paymethod != 3) {
                                                payHintText!!.setVisibility(View.VISIBLE)
                                                payHintText!!.setText(carInfo!!.oldTerminal)
                                            } else {
                                                payHintText!!.setVisibility(View.GONE)
                                            }
                                        } else {
                                            payHintText!!.setVisibility(View.GONE)
                                        }
                                    } else {
                                        payHintText!!.setVisibility(View.GONE)
                                    }
                                } else {
                                    payHintText!!.setVisibility(View.GONE)
                                }
                            }
                        }
                    }
                }
                updateChatButton()
                // 上車地點位於危險時段時提醒乘客
                run {
                    // The danger check runs only when the destination is unlocked, no dialog is
                    // already showing, the isDangerAlertShow preference is unset, and the origin's
                    // danger action is "alert". startTime and endTime, 24-hour "HH:mm" of today,
                    // are split on ":"; the alert shows while the time now lies between them. An
                    // entry without a minute part, or with non-numeric parts, throws here.
                    var isDangerCheckEnabled = true
                    if (!destinationLocked) {
                        if (dialog != null) {
                            if (dialog!!.isShowing) {
                                isDangerCheckEnabled = false
                            }
                        }
                        if (isDangerCheckEnabled) {
                            var isDangerAlertShow = prefs!!.getBoolean("isDangerAlertShow", false)
                            if (!isDangerAlertShow) {
                                if (dispatchState!!.origin != null) {
                                    if (dispatchState!!.origin!!.danger != null) {
                                        if (dispatchState!!.origin!!.danger!!.action != null) {
                                            if (dispatchState!!.origin!!.danger!!.action == "alert") {
                                                if (dispatchState!!.origin!!.danger != null) {
                                                    val startParts = dispatchState!!.origin!!.danger!!.startTime.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                                    val endParts = dispatchState!!.origin!!.danger!!.endTime.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                                    val calendar = Calendar.getInstance()
                                                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startParts[0]))
                                                    calendar.set(Calendar.MINUTE, Integer.parseInt(startParts[1]))
                                                    val calendar1 = Calendar.getInstance()
                                                    calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endParts[0]))
                                                    calendar1.set(Calendar.MINUTE, Integer.parseInt(endParts[1]))
                                                    val now = Calendar.getInstance()
                                                    if (now.after(calendar) && now.before(calendar1)) {
                                                        val title = app.getString(com.energyworldlmited.save.R.string.focus_on)
                                                        val msg = dispatchState!!.origin!!.danger!!.postMessage
                                                        val buttonTitle = app.getString(com.energyworldlmited.save.R.string.call_car_danger_location_agree)
                                                        // The dialog is kept in dialog, so later refreshWork
                                                        // calls skip the check while it is showing.
                                                        // DangerAlertListener handles the rider's answer.
                                                        dialog = DialogHelper.showDialogForResult(this, title, msg, buttonTitle, DangerAlertListener(this))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // For a booking whose chat room is not yet marked as a booking, ChatStorage gets
                // the booking id and origin address.
                var bookDispatchState = dispatchState
                if (bookDispatchState != null) {
                    if (dispatchState!!.bookWid != null) {
                        if (dispatchState!!.bookWid.length > 0) {
                            var itemList = ChatStorage.getChatItems(dispatchState!!.bookWid)
                            if (itemList != null) {
                                var roomInfo = ChatStorage.getChatRoomInfo(dispatchState!!.bookWid)
                                if (roomInfo != null) {
                                    var roomInfo = ChatStorage.getChatRoomInfo(dispatchState!!.bookWid)
                                    if (!roomInfo.isBook) {
                                        ChatStorage.updateBookAndOrigin(dispatchState!!.bookWid, dispatchState!!.bookId, dispatchState!!.origAddr)
                                    }
                                }
                            }
                        }
                    }
                }
                if (!bottomSheetVisible) {
                    alignMapToSheet()
                }
                if (scrollView != null) {
                    // Each call adds a one-shot listener that refits the camera and collapses the
                    // ads after the next layout. The listener removes itself the first time it
                    // runs.
                    scrollView!!.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            fitCameraToCar()
                            scrollView!!.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                            if (adAdapter != null) {
                                adAdapter!!.setExpanded(false)
                            }
                        }
                    })
                }
                var card: PayCardBean? = null
                // Pay method 1 looks up a third-party card by paymethodV2, or a card by its
                // encoded number. Pay method 8 looks up the card saved under reimbursedCardNum in
                // PickTeam. Any other method binds the view without a card.
                if (payState!!.paymethod == 1) {
                    val payDbManager = PayDbManager(app)
                    payDbManager.open()
                    if (payState!!.paymethodV2.length > 0) {
                        card = payDbManager.findThirdPayCardByCardNum(payState!!.paymethodV2)
                    } else {
                        if (payState!!.encodeCardNo.length > 0) {
                            card = payDbManager.findCardByEncodeNum(payState!!.encodeCardNo)
                        }
                    }
                    payDbManager.close()
                } else {
                    if (payState!!.paymethod == 8) {
                        if (prefs!!.contains("reimbursedCardNum")) {
                            if (prefs!!.getString("reimbursedCardNum", "")!!.length > 0) {
                                val payDbManager = PayDbManager(app)
                                payDbManager.open()
                                card = payDbManager.findCardByCardNum(prefs!!.getString("reimbursedCardNum", ""))
                                payDbManager.close()
                            }
                        }
                    }
                }
                TaxiHelper.bindPayMethodView(app, memoText, PayMethod(payState!!.paymethod, ""), card, false, Welfare(payState!!.welfare, payState!!.welfareUrl).name)
                // Clearing the route makes the following map refresh draw no old polyline.
                carMarker = null
                refreshCarStatus()
                if (!chatEnabled) {
                    chatEnabled = true
                    // The found-car sound is played once per instance, with a volume of 0.7 and a
                    // key per work from buildPrefKey("found"). If play returns false, the
                    // completion step runs here instead: the no-meter check, or only bookingShown
                    // when the alert is already up.
                    if (!SoundPlayer.play(app, com.energyworldlmited.save.R.raw.car_coming, buildPrefKey("found"), 0.7f, FoundSoundListener(this))) {
                        if (!cancelAllowed) {
                            onFoundCarSoundCompleted()
                        } else {
                            bookingShown = true
                        }
                    }
                }
                if (carInfo != null) {
                    if (dispatchState != null) {
                        if (dispatchState!!.preFare != null) {
                            if (dispatchState!!.preFare!!.fare > 0) {
                                // The pre-fare is recorded in history once per activity instance,
                                // and only when its fare is above zero.
                                if (!paymentPending) {
                                    val dao = HistoryDao(this)
                                    dao.open()
                                    dao.markPreFare(work!!.workId)
                                    dao.close()
                                    paymentPending = true
                                }
                            }
                        }
                    }
                }
                if (addressText!!.isShown) {
                    // When both the price and the offset button are visible, all three fare texts
                    // drop to 14sp so they fit together.
                    if (offsetButton!!.isShown) {
                        fareText2!!.textSize = 14f
                        originalFareText!!.textSize = 14f
                        addressText!!.textSize = 14f
                    }
                }
                if (carInfo != null) {
                    if (carInfo!!.groupId != null) {
                        if (carInfo!!.groupId == "B330") {
                            // B330 cars with a non-zero preFare field show the confirm-fare title
                            // in place of the usual fare label.
                            if (preFare != null) {
                                if (preFare!!.fare != 0) {
                                    fareText2!!.setText(app.getString(com.energyworldlmited.save.R.string.mpay_confirm_fare_title))
                                }
                            }
                        }
                    }
                }
                updateFareViews()
                return
            }
        }
        // Reached when there is no current work or its work id is empty.
        showError(null as String?)
    }

    fun refreshMapState() {
        val currentWork = work
        if (currentWork != null && currentWork.extraMidUdt != null && currentWork.extraMidUdt.length > 0) {
            // The changed-points value is compared with the one acknowledged under
            // updatePointAck_<workId>. A missing acknowledgement reads as "", so any non-empty
            // value that differs opens the confirm dialog once at a time.
            val ackMid = prefs?.getString("updatePointAck_" + currentWork.workId, "")
            // the changed points have not been acknowledged yet
            if (ackMid != currentWork.extraMidUdt) {
                val dialog = confirmDialog
                if (dialog == null || !dialog.isShowing) {
                    confirmDialog = DialogHelper.showDialogForResult(
                        this,
                        app.getString(com.energyworldlmited.save.R.string.note),
                        app.getString(com.energyworldlmited.save.R.string.car_coming_update_point),
                        app.getString(com.energyworldlmited.save.R.string.ok),
                        UpdatePointConfirmListener(this)
                    )
                    // A no-meter dialog that is still open is closed and its reminders stopped, so
                    // the two prompts do not overlap.
                    val meterDialog = BaseActivity2.activeDialog
                    if (meterDialog != null && meterDialog.isShowing) {
                        meterDialog.dismiss()
                        NoMeterAlertManager.getInstance().stop()
                    }
                }
            }
        }
        if (map != null && work != null) {
            val marker = carMarker
            if (marker != null) {
                // An existing route is redrawn first. The car-marker flag is true only when
                // carInfo is null.
                refreshMapRoute(marker, carInfo == null)
            }
            val info = carInfo
            if (info != null) {
                val state = dispatchState
                if (info.location != null && state != null && state.origPosition != null) {
                    // With both the car and the pickup point known, the car marker and ETA row are
                    // refreshed. When the car is near, refreshMapRoute below clears the map and
                    // draws the car again itself.
                    drawCarMarker()
                    updateArriveInfo()
                    if (!dispatchState!!.isBaby) {
                        // ask for a new route when the car is far from the pickup point, at most once every 15 s
                        if (LocationUtils.distance(dispatchState!!.origPosition, carInfo!!.location) > 200.0) {
                            if (System.currentTimeMillis() - lastDispatchMillis > 15000L) {
                                val task = RouteDirectionTask(false, RouteCallback(this))
                                task.executeOnExecutor(Executors.newSingleThreadExecutor(), carInfo!!.location, dispatchState!!.origPosition)
                            }
                            return
                        }
                        refreshMapRoute(null, true)
                    }
                    return
                }
                refreshMapRoute(carMarker, true)
            }
        }
    }

    fun onWorkChanged(work: Work) {
        adapter?.notifyDataSetChanged()
    }

    fun getArriveMinutesText(): String {
        val state = dispatchState
        // Twdd works use the route duration in seconds, while other works use the time left until
        // arriveTimeMillis. The result is rounded up, at least 1, and anything above 20 is shown
        // as 15. So 90 s gives "2", a past time gives "1" and 25 minutes gives "15".
        val ceil = if (state != null && state.isTwdd) {
            Math.ceil(dispatchState!!.duration / 60.0)
        } else {
            Math.ceil(((arriveTimeMillis - System.currentTimeMillis()) / 60000.0f).toDouble())
        }
        var minutes = 1
        val ceilMinutes = ceil.toInt()
        if (ceilMinutes > 0) {
            minutes = ceilMinutes
        }
        return (if (minutes > 20) 15 else minutes).toString() + app.getString(com.energyworldlmited.save.R.string.minute_msg)
    }

    /**
     * Corrects only horizontally, and only while the bubble's anchor is inside the map view. With
     * iconSize 200 and a density of 2, itemWidth is 116, so an anchor at x=50 scrolls by -66. In a
     * view 1080 wide, x=1000 scrolls by 36.
     */
    fun keepMarkerOnScreen() {
        val marker = guideMarker ?: return
        val map = map ?: return
        if (iconSize <= 0) {
            return
        }
        val mapView = mapFragment?.view ?: return
        val width = mapView.width
        val height = mapView.height
        if (width <= 0 || height <= 0 || iconSize >= width) {
            return
        }
        try {
            val point = map.projection.toScreenLocation(marker.position)
            if (point.x < 0 || point.x > width || point.y < 0 || point.y > height) {
                return
            }
            val itemWidth = iconSize / 2 + (8 * resources.displayMetrics.density).toInt()
            val leftDist = point.x - itemWidth // if negetive, out of screen
            val rightDist = point.x + itemWidth - width // if positive, out of screen
            val xMove = if (leftDist < 0) {
                leftDist.toFloat()
            } else if (rightDist > 0) {
                rightDist.toFloat()
            } else {
                0f
            }
            if (xMove != 0f) {
                map.moveCamera(CameraUpdates.scrollBy(xMove, 0f))
            }
        } catch (e: Exception) {
            CrashlyticsLogger.logDefault()
        }
    }

    fun requestRoute() {
        // Runs once per activity instance because of confirmed, and not at all once the fare is
        // resolved.
        if (isFareResolved() || confirmed) {
            return
        }
        confirmed = true

        val orgPoints = dispatchState!!.point
        val points = ArrayList<Address>(orgPoints)
        val ds = app.currentWork.dispatchState
        val currentCarInfo = app.currentWork.carInfo
        var arrivePoint = ds.arrivePoint
        // The route starts at the point before arrivePoint, or at the first point when arrivePoint
        // is 0.
        val routeStartLocation = points[if (arrivePoint > 0) arrivePoint - 1 else 0].location

        // When the app's point list is longer than the copy, arrivePoint just drops by one.
        // Otherwise it drops by one for each hidden point in the list. For example, arrivePoint 2
        // with one hidden point gives 1.
        arrivePoint = if (ds.point.size > points.size) {
            ds.arrivePoint - 1
        } else {
            //從arrivePoint往前數扣掉所有不可顯點，就是點的index
            for (a in ds.point) {
                if (a.isVisible == false) {
                    arrivePoint -= 1
                }
            }
            arrivePoint
        }
        points.removeAll { !it.isVisible }

        // In state 5, the car's location is inserted at that index as an extra stop, unless it
        // equals the start location.
        if (ds.state == 5) {
            if (routeStartLocation != currentCarInfo!!.location) {
                points.add(arrivePoint, Address("", currentCarInfo.location, false))
            }
        }

        DialogHelper.showProgressDialog(this, getString(com.energyworldlmited.save.R.string.waiting))

        val p = pendingRequest
        // An earlier request that is still running is cancelled, so only the newest result reaches
        // a RouteDoneListener.
        if (p != null && p.status == AsyncTask.Status.RUNNING) {
            p.cancel(true)
        }
        // The listener gets the dispatch state and car info as they are now. The request uses the
        // work's fleet id and the here map API.
        pendingRequest = PreFareTask(app, RouteDoneListener(this@CarComing, ds, currentCarInfo))
        pendingRequest!!.executeOnExecutor(Executors.newSingleThreadExecutor(), PreFareTask.Request(points, ds.bfleetId, work!!.workId, MapApiType.here))
    }

    fun showArriveTime() {
        // Shows the ETA row. The title is the minutes text from getArriveMinutesText and the
        // comment is the arrival label.
        arriveTimeLayout!!.setVisibility(View.VISIBLE)
        val viewById = arriveTimeLayout!!.findViewById<TextView>(R.id.text_infowindow_title)
        val viewById2 = arriveTimeLayout!!.findViewById<TextView>(R.id.text_comment)
        viewById.setText(durationText)
        viewById2.setText(appContext.getString(R.string.car_coming_arrive_time))
    }

    override fun onWorkListChanged() {
        // A re-dispatched work reloads the chat, as long as no dispatch is in progress. Otherwise
        // only the other-works list is rebuilt.
        if (work!!.dispatchState.redoWid.length > 0 && !appContext.isDispatching) {
            initChat()
        } else {
            refreshWorkList()
        }
    }

    fun fitCameraToCar() {
        try {
          // The padding is updated first, so the bounds are fitted into the part of the map that
          // the top block and the sheet leave free.
          updateMapPadding()
            var num: CameraUpdate
            if (carInfo != null) {
                num = if (carInfo!!.location != null && dispatchState!!.origPosition != null) {
                    val builder = LatLngBounds.Builder()
                    val origPosition = dispatchState!!.origPosition.latitude
                    val origPosition2 = dispatchState!!.origPosition.longitude
                    // Push the bounds beyond the car and the pickup point so neither sits on the edge
                    val location = if (origPosition2 < carInfo!!.location.longitude) {
                        origPosition2 - (carInfo!!.location.longitude - origPosition2) / 2.5
                    } else {
                        origPosition2 + (origPosition2 - carInfo!!.location.longitude) / 3.0
                    }
                    val location2 = if (origPosition < carInfo!!.location.latitude) {
                        origPosition - (carInfo!!.location.latitude - origPosition) / 3.0
                    } else {
                        origPosition + (origPosition - carInfo!!.location.latitude) / 3.0
                    }
                    val latLng = LatLng(location2, location)
                    val latLng2 = LatLng(
                        if (carInfo!!.location.latitude < origPosition) carInfo!!.location.latitude - (origPosition - carInfo!!.location.latitude) / 3.0 else carInfo!!.location.latitude + (carInfo!!.location.latitude - origPosition) / 3.0,
                        location
                    )
                    builder.include(carInfo!!.location)
                    builder.include(dispatchState!!.origPosition)
                    builder.include(latLng)
                    builder.include(latLng2)
                    // The padding uses the density truncated to an integer, so a density of 2.75
                    // gives 2 × 102 = 204 px.
                    CameraUpdates.newLatLngBounds(builder.build(), resources.displayMetrics.density.toInt() * 102)
                } else {
                    // Without both positions, the camera goes to the last known location at zoom
                    // 17.
                    CameraUpdates.newLatLngZoom(LocationUtils.getLastLatLng(this), 17.0f)
                }
            } else {
                num = CameraUpdates.newLatLngZoom(LocationUtils.getLastLatLng(this), 17.0f)
            }
            cameraUpdate = num
            this.sendRequest(cameraUpdate!!)
        } catch (ignored: Exception) {
        }

    }

    fun addMarkerAtPosition() {
        // A new marker is added on each call. Only refreshMapRoute clears the old ones, by
        // clearing the whole map first.
        if (currentLatLng != null && map != null) {
            val markerOptions = MarkerOptions()
            markerOptions.icon = MapUtils.fromResourceId(R.drawable.ic_marker_point)
            markerOptions.position(currentLatLng!!)
            markerOptions.zIndex = 2.0f
            map!!.addMarker(markerOptions)
        }
    }

    fun updateInfoViews() {
        var notWorking: Boolean = isNotWorkingHere()
        // The badge is changed only while this screen's work is still the app's current work and
        // the activity is not finishing.
        if (!notWorking && !isFinishing) {
            if (dispatchState != null && dispatchState!!.isTwdd) {
                if (carInfo == null || carInfo!!.carImage == null || carInfo!!.carImage.length == 0) {
                    carTypeView!!.text = getString(R.string.twdd)
                    carTypeView!!.background =
                        resources.getDrawable(R.drawable.driver_image_twdd)
                } else {
                    // A Twdd car with an image loads it through Glide into
                    // CarComingBackgroundTarget and clears the badge text. Without an image, the
                    // Twdd text and drawable are used.
                    val request = com.bumptech.glide.Glide.with(this)
                        .load(carInfo!!.carImage)
                     request.into(CarComingBackgroundTarget(this))
                    carTypeView!!.text = ""
                }
            } else if (carInfo != null && carInfo!!.groupId != null && carInfo!!.groupId == "B330") {
                carTypeView!!.text = getString(R.string.car_coming_car_rent)
                carTypeView!!.background =
                    resources.getDrawable(R.drawable.driver_image_rent)
            } else if (carInfo != null && carInfo!!.isNotNormalYellowTaxi) {
                carTypeView!!.text = getString(R.string.car_coming_car_fix_fare)
                carTypeView!!.background =
                    resources.getDrawable(R.drawable.driver_image_diversification)
            } else {
                carTypeView!!.text = getString(R.string.car_coming_car_yellow)
                carTypeView!!.background =
                    resources.getDrawable(R.drawable.driver_image)
            }
        }
        var showRating: Boolean

        // The rating shows for cars without a meter, for plate-display drivers, or when
        // dispatchInfo has a pre-fare. "%.3s" keeps the first three characters, so "4.85" shows as
        // "4.8".
        if (carInfo != null && ((carInfo!!.meter != null && carInfo!!.meter == CarInfo.METER_NONE) || "plate" == carInfo!!.drvDisplay)
        ) {
            showRating = true
        } else {
            showRating = dispatchInfo != null && dispatchInfo!!.preFare != null
        }
        if (!showRating) {
            driverRatingText!!.visibility = View.GONE
        } else {
            driverRatingText!!.visibility = View.VISIBLE
            driverRatingText!!.text = String.format("%.3s", carInfo!!.rating)
        }

        // Twdd works hide the contact row and show the full rating, the fleet name (or the Twdd
        // label) and the task id when there is one.
        if (dispatchState != null && dispatchState!!.isTwdd) {
           actionLayout!!.visibility = View.GONE
          driverRatingText!!.visibility = View.VISIBLE
            driverRatingText!!.text = carInfo!!.rating
            distanceInfoText!!.visibility = View.VISIBLE
            distanceInfoText!!.text = if (carInfo!!.afltidName.length > 0) carInfo!!.afltidName else getString(
                R.string.twdd_driver
            )

            val taskId = dispatchState!!.taskId
            if (taskId == null || taskId.length <= 0) {
                taskIdText!!.visibility = View.GONE
            } else {
                taskIdText!!.visibility = View.VISIBLE
                taskIdText!!.text = taskId
            }

        } else {
            taskIdText!!.visibility = View.GONE
          actionLayout!!.visibility = View.VISIBLE
            // Formats as "<carId> (<carColor>)".
            carIdText!!.text = String.format(
                "%s %s",
                carInfo!!.carId,
               String.format(  "(%s)", carInfo!!.carColor)
            )
            val builder = StringBuilder()
            if ("plate" == carInfo!!.drvDisplay) {
              distanceInfoText!!.text = carInfo!!.applicant
                driverInfoButton!!.visibility =if (carInfo!!.licenseImage.length > 0) View.VISIBLE else View.GONE
                var carYear = carInfo!!.carYear
                val carYear2 = carInfo!!.carYear
                // Only a year range with exactly two parts is shortened, for example "2015-2016"
                // becomes "2015". The line reads "<brand> <subbrand> <door><door label>(<year>)",
                // and the brackets are left out when the year is empty.
                if (carYear2.contains("-")) {
                  val split = carInfo!!.carYear.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (split.size == 2) {
                        carYear = split[0]
                    }
                }
                builder.append(carInfo!!.carBrand)
                builder.append(" ")
                builder.append(carInfo!!.carSubbrand)
                builder.append(" ")
                builder.append(carInfo!!.door)
                builder.append(
                    appContext.getString(R.string.car_coming_door)
                )
                builder.append(if (carYear.length > 0) "(" else "")
                builder.append(carYear)
                builder.append(if (carYear.length > 0) ")" else "")
            } else {
                distanceInfoText!!.text = appContext.getString(R.string.slide_taxi)
                driverInfoButton!!.visibility = View.GONE
                builder.append(
                    appContext.getString(
                        R.string.car_coming_driver_mvpn
                    )
                )
                builder.append(carInfo!!.carNo5)
            }
            if ("Y" == appContext.loginInfo.showDrvFleetName) {
                builder.append(" ")
                builder.append(carInfo!!.afltidName)
            }
            // Mode 3 adds the black-car hint. Modes 1 and 3 add the meter hint for external taxis,
            // so a mode 3 car can get both.
            val carType = appContext.loginInfo.extcarAlertMode
            if (carType == 3 && carInfo!!.isExtBlack) {
                builder.append(" ")
                builder.append(appContext.loginInfo.extcarHint)
            }
            val carType2 = appContext.loginInfo.extcarAlertMode
            if ((carType2 == 1 || carType2 == 3) && carInfo!!.isExtTaxi) {
                builder.append(" ")
                builder.append(appContext.loginInfo.extcarMeterHint)
            }
            carInfoText!!.text = builder.toString()
        }
        // The sheet is aligned again until the chat button has been seen on screen, or while the
        // peek height is under 500 px.
        if (!bottomSheetVisible ||  bottomSheetBehavior!!.peekHeight < 500) {
            alignMapToSheet()
        }
    }

    fun alignMapToSheet() {
        // Once the layout is done, fit the bottom sheet's peek height and the map's height
        // to the position of the call driver button.
        if (carInfo != null
            && ((dispatchState != null && dispatchState!!.isTwdd)
                    || (carInfo!!.carNo5 != null && carInfo!!.carNo5!!.isNotEmpty()))
        ) {
            // Returns while a listener is still waiting, so calls that come before the next layout
            // do not add more.
            if (scrollView == null || fareLoaded) {
                return
            }
            fareLoaded = true
            scrollView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    scrollView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Cleared first, so the early returns below still allow a later attempt.
                    fareLoaded = false
                    try {
                        // 取得叫車按鈕的絕對y座標
                        val offsetY = (callDriverButton!!.parent as ViewGroup).top + callDriverButton!!.top
                        if (map == null) {
                            return
                        }
                        if (offsetY == 0) {
                            return
                        }
                        bottomSheetBehavior!!.peekHeight = offsetY
                        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED

                        // 地圖中有效的高度
                        var newHeight = findViewById<View>(R.id.layout_map).height
                        // For example, a layout_map 1800 px high with an offset of 600 leaves a
                        // map 1200 px high. MapResizeRunnable is posted only when the height
                        // actually changes.
                        newHeight -= offsetY

                        // 將地圖的高度調整到叫車按鈕的位置
                        val params = mapFragment!!.view!!.layoutParams
                        val resize = if (params.height != newHeight) true else false
                        params.height = newHeight
                        mapFragment!!.view!!.layoutParams = params

                        // 更新
                        if (resize) {
                            mapFragment!!.view!!.post(MapResizeRunnable(this@CarComing))
                        }
                        val marginParams = bottomLayout!!.layoutParams as ConstraintLayout.LayoutParams
                        marginParams.setMargins(
                            0,
                            0,
                            0,
                            offsetY + 35
                        )
                        // The bottom layout is kept 35 px above the peek line.
                        bottomLayout!!.layoutParams = marginParams

                        // Remember whether the chat button is visible on screen.
                        val chatButton = chatButton2!!.button
                        var reshuffleSheet = false
                        if (chatButton != null && chatButton.isShown) {
                            val scrollRect = Rect()
                            chatButton.getGlobalVisibleRect(scrollRect)
                            val windowRect = Rect(
                                0, 0,
                                Resources.getSystem().displayMetrics.widthPixels,
                                Resources.getSystem().displayMetrics.heightPixels
                            )
                            // bottomSheetVisible becomes true only when the chat button's visible
                            // rectangle overlaps the screen. Until then, the callers keep aligning
                            // again.
                            reshuffleSheet = scrollRect.intersect(windowRect)
                        }
                        if (!reshuffleSheet) {
                            return
                        }
                        bottomSheetVisible = true
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    fun refreshWorkList() {
        // Lists the other works in the cache, leaving out the app's current work.
        var works = ArrayList<Work>()
        if (app.workCache != null) {
            works =
                ArrayList<Work>(app.workCache.values)
            // Leave out the current work.
            val worksIt: MutableIterator<Work> =
                works.iterator()
            while (worksIt.hasNext()) {
                val work = worksIt.next()
                if (app.currentWork != null && work.workId == app.currentWork!!.workId) {
                    worksIt.remove()
                }
            }
            if (TaxiApp.isCallcarApp()) {
                // Remove works in state 5 or 6 from the app's work map.
                if (app.loginInfo.callcarInfo != null && app.loginInfo.callcarInfo.onCarExpire) {
                    val it: MutableIterator<Map.Entry<String, Work>> =
                        app.workCache.entries.iterator()
                    while (it.hasNext()) {
                        val work = it.next().value
                        if (work.state == 5
                            || work.state == 6
                        ) {
                            it.remove()
                            removeWork(work.workId)
                        }
                    }
                }
            }

            // Hide the button once the maximum work count is reached.
            if (app.loginInfo.maxWorks > 0 && works.size + 1 >= app.loginInfo.maxWorks) {
                callButton2!!.visibility = View.GONE
            }
        }

        // Update work list
        adapter = WorkListAdapter(
            this,
            works
        )
        adapterLayout!!.setAdapter(adapter)
    }

    fun updatePriceView() {
        // Twdd works show neither the price nor the coupon row.
        if (dispatchState != null && dispatchState!!.isTwdd) {
            etaLayout!!.visibility = View.GONE
            couponContainer!!.visibility = View.GONE
            return
        }
        var price = getNegoPrice()
        // A negotiated price wins over a pre-fare. For "350", the booking price text with @cost
        // 350 is shown and the old fare is cleared.
        if (dispatchState != null && price != null) {
            etaLayout!!.visibility = View.VISIBLE
            originalFareText!!.text = ""
            addressText!!.text = app.getString(R.string.booking_price).replace("@cost", "" + price)
            couponContainer!!.visibility = View.VISIBLE
        } else if (dispatchState != null && dispatchState!!.preFare != null) {
            etaLayout!!.visibility = View.VISIBLE

            // The old fare is shown only when it differs from the fare.
            if (dispatchState!!.preFare.oldFare > 0 && dispatchState!!.preFare.oldFare != dispatchState!!.preFare.fare) {
                originalFareText!!.text = app.getString(R.string.booking_price)
                    .replace("@cost", "" + dispatchState!!.preFare.oldFare)
            }
            if (dispatchState!!.preFare.fare > 0) {
                addressText!!.text =
                    app.getString(R.string.booking_price).replace("@cost", "" + dispatchState!!.preFare.fare)
            }
            couponContainer!!.visibility = View.VISIBLE
        } else {
            etaLayout!!.visibility = View.GONE
        }
    }

    /**
     * Counterpart to onCameraMoveStarted. The status line and relocate button return, and
     * updateDestinationIcon decides whether the edit-destination image comes back.
     */
    override fun onCameraIdle() {
        if (work != null && work!!.dispatchState != null) {
            updateDestinationIcon(work!!.dispatchState.point)
        }

        statusText!!.visibility = View.VISIBLE
        callButton!!.visibility = View.VISIBLE
    }

    fun drawCarMarker() {
        // Does nothing before the map exists or while the car's location is unknown.
        if (map == null || carInfo == null || carInfo!!.location == null) {
            return
        }

        // Delete the current car marker icon.
        if (carMarkerOverlay != null) {
            carMarkerOverlay!!.remove()
            carMarkerOverlay = null
        }

        // Draw new car marker overlay.
        if (carMarkerOverlay == null) {
            var markerIcon: BitmapDescriptor? = null
            if (dispatchState != null && dispatchState!!.isTwdd) {

                // View to bitmap
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // A Twdd driver icon is rendered from a layout. The view is measured without
                // limits, laid out at its measured size and drawn onto a transparent ARGB_8888
                // bitmap.
                val view = inflater.inflate(R.layout.twdd_driver_icon, null)
                view.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                view.buildDrawingCache()
                val bitmap =
                    Bitmap.createBitmap(
                        view.measuredWidth, view.measuredHeight,
                        Bitmap.Config.ARGB_8888
                    )
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                val backgroundDrawable: Drawable? = view.background
                if (backgroundDrawable != null) {
                    backgroundDrawable.draw(canvas)
                }
                view.draw(canvas)
                markerIcon = MapUtils.fromBitmap(bitmap)
            } else {
                markerIcon = carIconDescriptor
            }
            val currentMap: MarkerFactory? = map
            var overlay: MarkerItem? = null
            if (currentMap != null) {
                val markerOptions: MarkerOptions = MarkerOptions()
                markerOptions.icon = markerIcon
                // zIndex 2 matches the rider marker, so both are drawn above the polyline and the
                // pickup marker, which are added with the default zIndex.
                markerOptions.zIndex = 2f
                markerOptions.setPosition(carInfo!!.location)
                overlay = currentMap.addMarker(markerOptions)
            }
            carMarkerOverlay = overlay
        }
    }


    fun updateChatButton() {
        // The contact row is visible only when the car allows chat and the dispatch is not
        // read-only. Twdd works always hide it.
        if (carInfo == null) {
            return
        }
        if (dispatchState != null && dispatchState!!.isTwdd) {
            actionLayout!!.visibility = View.GONE
            return
        }

        // Chat is shown only when the car allows it and the order is not read-only.
        if (carInfo!!.isChatFuncEnabled
            && dispatchState!!.readOnly != "1"
        ) {
            actionLayout!!.visibility = View.VISIBLE
        } else {
            actionLayout!!.visibility = View.GONE
        }
    }

    fun updateFareViews() {
        if (payState == null) return
        val twdd0 = dispatchState?.isTwdd ?: false
        val couponTitle = payState?.couponTitle
        // A Twdd work shows the coupon whenever there is a title. Other works show it only while
        // there is no pre-fare.
        val showTwddCoupon = twdd0 && (couponTitle?.isNotEmpty() ?: false)
        if (showTwddCoupon) {
            carNumberText!!.text = app.getString(R.string.car_coming_coupon).replace("@coupon", couponTitle!!)
            carNumberText!!.visibility = View.VISIBLE
            couponContainer!!.visibility = View.VISIBLE
        } else {
            val hasPct = couponTitle?.isNotEmpty() ?: false
            if (payState != null && hasPct && dispatchState != null && dispatchState!!.preFare == null) {
                carNumberText!!.text = app.getString(R.string.car_coming_coupon).replace("@coupon", couponTitle!!)
                carNumberText!!.visibility = View.VISIBLE
                couponContainer!!.visibility = View.VISIBLE
            } else {
                carNumberText!!.visibility = View.GONE
            }
        }
        // fixTip wins when it is above zero. With fixTip 0 and tip 50 the text shows 50, and with
        // fixTip 100 it shows 100. A pre-fare work uses the pre-fare wording.
        val tip = payState?.let { if (it.fixTip > 0) it.fixTip else it.tip } ?: 0
        if (payState != null && tip > 0) {
            val hasPre = dispatchState?.preFare != null
            val txt = if (hasPre)
                app.getString(R.string.call_car_confirm_tip_pre_fare).replace("@tips", tip.toString())
            else
                app.getString(R.string.call_car_confirm_tip).replace("@tips", tip.toString())
            carModelText!!.text = txt
            carModelText!!.visibility = View.VISIBLE
        } else {
            carModelText!!.visibility = View.GONE
        }
        offsetButton!!.visibility = if (payState!!.isOffsetEnable && dispatchState?.isTwdd != true) View.VISIBLE else View.GONE
    }

    override fun onCameraMoveStarted(msgType: Int) {
        // An expanded ad panel collapses as soon as the rider moves the map.
        if (adAdapter != null && adAdapter!!.itemCount > 0 && adAdapter!!.expandable && adAdapter!!.expanded) {
            adAdapter!!.setExpanded(false)
        }

        carImage!!.visibility = View.INVISIBLE
        statusText!!.visibility = View.INVISIBLE
        callButton!!.visibility = View.INVISIBLE
    }

    fun updateDestinationIcon(addresses: ArrayList<Address>?) {
        // A locked destination, or no address list, leaves the image as it is.
        if (destinationLocked || addresses == null) return

        if (!isActivityDestroyed) {
            val destIcon = if (app.localeStr.contains("zh")) R.raw.edit_dest else R.raw.edit_dest_en
            Glide.with(this)
                .load(destIcon)
                .into(carImage!!)
        }
        // The edit-destination image is shown only when the list holds exactly one address.
        carImage!!.visibility = if (addresses.size == 1) View.VISIBLE else View.GONE
    }

    fun showNoneMeterAlert(destination: String) {
        // Marks the alert as handled before anything else, so checkWorkState and refreshWork do
        // not start it again.
        cancelAllowed = true

        val workId = work!!.workId
        // Remembers per work which destination was already answered
        val ackKey = "noneMeterAck_$workId"
        val ackDest = prefs?.getString(ackKey, null)
        val __hadDlg = BaseActivity2.activeDialog != null
        val __showing = BaseActivity2.activeDialog?.isShowing == true
        NoMeterLogger.log("NoMeterAlert", "CarComing.showNoneMeterAlert destination=$destination ack=$ackDest alert=$__hadDlg showing=$__showing")
        // The answered destination is stored under noneMeterAck_<workId>. The same non-empty
        // destination is not asked about twice, while an empty destination is always checked
        // again.
        if ((destination.isNotEmpty() && prefs?.getString(ackKey, null) == destination)) {
            NoMeterLogger.log("NoMeterAlert", "略過:已回應過同一下車地")
            return
        }

        // With a destination, the title quotes the pre-fare, so dispatchState.preFare must be set
        // on that path.
        var message = if (destination.isNotEmpty()) {
            app.getString(R.string.call_car_pre_fare_alert_title).replace("@fare", dispatchState!!.preFare!!.fare.toString())
        } else {
            app.getString(R.string.car_coming_none_meter)
        }

        if (destination.isNotEmpty()) {
            // Only one no-meter dialog at a time is shown, tracked in BaseActivity2.activeDialog.
            // Agreeing stops the reminders, sets app.isPending and stores the acknowledgement.
            if (BaseActivity2.activeDialog == null) {
                    NoMeterLogger.log("NoMeterAlert", "有下車地,只跳定價確認不響")
                    val ok = app.getString(R.string.car_coming_none_meter_msg)
                    BaseActivity2.activeDialog = DialogHelper.showDialogForResult(this, message,
                        ok.replace("@destination", destination),
                        app.getString(R.string.agree),
                        DialogInterface.OnClickListener { dialog, _ ->
                            NoMeterAlertManager.getInstance().stop()

                            app.isPending = true
                            prefs?.edit()?.putString(ackKey, destination)?.apply()
                            dialog.dismiss()
                        },
                        app.getString(R.string.car_coming_addr_enter_n_disagree),
                        DialogInterface.OnClickListener { dialog, _ ->
                            NoMeterAlertManager.getInstance().stop()

                            dialog.dismiss()

                            // Disagreeing sends WorkActionTask for this work with "1" and "0",
                            // whose result goes to cancelResultCallback. It also stores
                            // nometer_inhibit_time one hour ahead (3,600,000 ms) and the
                            // acknowledgement.
                            val asyncExe = WorkActionTask(app, this@CarComing, cancelResultCallback)
                            asyncExe.executeOnExecutor(Executors.newSingleThreadExecutor(), work!!.workId, "1", "0")

                            prefs!!.edit().putLong("nometer_inhibit_time", System.currentTimeMillis() + 60L * 60L * 1000).apply()
                            prefs?.edit()?.putString(ackKey, destination)?.apply()
                        })
            }
        } else {
                // Works whose service fee has the jumpstart call flag get no destination prompt.
                if (dispatchState?.serviceFee != null && "jumpstart" == dispatchState!!.serviceFee!!.callFlag) {
                    NoMeterLogger.log("NoMeterAlert", "略過:jumpstart")
                } else if (BaseActivity2.activeDialog == null) {
                    val title = app.getString(R.string.none_meter_notify_dest_title)
                    val msg = app.getString(R.string.none_meter_notify_dest_msg)
                    // Without a destination, NoMeterAlertManager starts its reminders before the
                    // dialog opens. Both answers stop them again, except the edit path, which
                    // leaves them running.
                    NoMeterAlertManager.getInstance().start(this, this, work!!.workId, title, msg)
                    BaseActivity2.activeDialog = DialogHelper.showDialogForResult(this, message,
                        app.getString(R.string.car_coming_off_addr_enter_n_msg),
                        app.getString(R.string.car_coming_off_addr_enter_n_edit_destination),
                        DialogInterface.OnClickListener { dialog, _ ->
                            hideKeyboard()

                            val intent = Intent(this@CarComing, AutocompleteAddress::class.java)

                            val b = Bundle()
                            b.putSerializable("point", dispatchState!!.point)
                            b.putSerializable("address", null)
                            b.putInt("target", dispatchState!!.point!!.size - 1)
                            b.putString("title", app.getString(R.string.address_edit_title))
                            b.putString("mode", "NoneMeter")
                            b.putSerializable("payState", payState)
                            intent.putExtras(b)
                            // Request code 5 is REQUEST_BOOKING. If the rider comes back still
                            // without a destination, onActivityResult clears activeDialog and
                            // calls this method again.
                            startActivityForResult(intent, 5)

                            dialog.dismiss()
                        },
                        app.getString(R.string.car_coming_addr_enter_n_disagree),
                        DialogInterface.OnClickListener { dialog, _ ->
                            NoMeterAlertManager.getInstance().stop()

                            dialog.dismiss()

                            val asyncExe = WorkActionTask(app, this@CarComing, cancelResultCallback)
                            asyncExe.executeOnExecutor(Executors.newSingleThreadExecutor(), work!!.workId, "1", "0")

                            prefs!!.edit().putLong("nometer_inhibit_time", System.currentTimeMillis() + 60L * 60L * 1000).apply()
                            prefs?.edit()?.putString(ackKey, destination)?.apply()
                        })
                }
            }

        // The dialog changes the layout, so the sheet is aligned again one second later.
        Handler().postDelayed({ alignMapToSheet() }, 1000)
    }

    fun showArriveDialog() {
        if (dispatchState != null && dispatchState!!.isNearFlag) {
            // Shown once per PickTeam preferences. Read-only works, an arrival dialog already
            // showing, or any other active dialog skip it.
            val isCarArriveRequest = prefs!!.getBoolean("isCarArriveRequest", false)
            if (isCarArriveRequest) {
                return
            }

            var readOnly = false
            if (app!!.workCache.get(app!!.currentWork!!.workId) != null) {
                readOnly = app!!.workCache.get(app!!.currentWork!!.workId)!!.dispatchState.readOnly == "1"
            }
            if (readOnly) {
                return
            }

            if (arriveDialog != null && arriveDialog!!.isShowing) {
                return
            }
            if (BaseActivity2.activeDialog != null && BaseActivity2.activeDialog!!.isShowing) {
                return
            }

            // The server's on-way message replaces the default text when it is not empty.
            val mainMsg = if (app!!.loginInfo!!.onwayAlert != null && app!!.loginInfo!!.onwayAlert!!.isNotEmpty()) {
                app!!.loginInfo!!.onwayAlert
            } else {
                app!!.getString(R.string.car_coming_on_way_alert_msg)
            }
            arriveDialog = DialogHelper.showDialogForResult(this@CarComing,
                    app!!.getString(R.string.car_coming_arrive_dialog_title),
                    mainMsg!!,
                    app!!.getString(R.string.iknow),
                    DialogInterface.OnClickListener { d, _ ->
                        alignMapToSheet()
                        prefs!!.edit().putBoolean("isCarArriveRequest", true).apply()
                        d.dismiss()
                    },
                    app!!.getString(R.string.car_coming_arrive_dialog_contact_drv),
                    DialogInterface.OnClickListener { _, _ ->
                        alignMapToSheet()
                        openChat(this@CarComing, null)
                    },
                    app!!.getString(R.string.car_coming_cancel_term_title),
                    DialogInterface.OnClickListener { d, _ ->
                alignMapToSheet()
                prefs!!.edit().putBoolean("isCarArriveRequest", true).apply()
                // The link opens only when the terms string is not empty, in the browser package
                // named below. The dialog is dismissed only in that case.
                if (app!!.getString(R.string.car_coming_cancel_term) != null &&
                        app!!.getString(R.string.car_coming_cancel_term).isNotEmpty()) {
                    val openLink = Intent(Intent.ACTION_VIEW)
                    openLink.data = Uri.parse(app!!.getString(R.string.car_coming_cancel_term))
                    openLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    openLink.setPackage("com.android.chrome")
                    startActivity(openLink)
                    d.dismiss()
                }
            })
        }
    }

    fun showArriveInfoWindow() {
        if (map == null) {
            return
        }

        var mOrigin: LatLng? = null
        if (dispatchState != null && dispatchState!!.origin != null) {
            mOrigin = dispatchState!!.origin!!.location
        }

        if (guideMarker != null) {
            guideMarker!!.remove()
            guideMarker = null
        }

        if (mOrigin != null && carInfo != null && work != null) {
            // Twdd works say "arriving soon" once the distance drops below 0.2. Other works
            // measure the car to the pickup point and say it within 200 m. Beyond that, the
            // minutes text is used.
            var minute = if (dispatchState!!.isTwdd) {
                if (dispatchState!!.distance < 0.2) {
                    app!!.getString(R.string.car_coming_arrive_soon)
                } else {
                    durationText
                }
            }
            else {
                val distance: Double = LocationUtils.distanceBetween(mOrigin!!, carInfo!!.location)
                if (distance > 200) {
                    durationText
                } else {
                    app!!.getString(R.string.car_coming_arrive_soon)
                }
            }

            // States 3 and 4 replace the estimate with the arrived and hurry texts. Baby-seat
            // works show an empty estimate.
            when (work!!.getState()) {
                3 -> minute = app!!.getString(R.string.car_coming_arrive)
                4 -> minute = app!!.getString(R.string.car_coming_hurry)
            }
            if (dispatchState!!.isBaby) {
                minute = ""
            }

            val limit = 6
            val layout_arrive_time: LinearLayout

            //計算estimate time layout view
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val arrive2View = inflater.inflate(R.layout.carcoming_info_window, null)
            layout_arrive_time = arrive2View.findViewById(R.id.layout_arrive_time) as LinearLayout
            val text_arrive_time = arrive2View.findViewById(R.id.text_arrive_time) as TextView
            val text_address = arrive2View.findViewById(R.id.text_address) as TextView
            val img_guide = arrive2View.findViewById(R.id.img_guide) as ImageView

            if (minute != null) {
                // Text longer than 6 characters with no ASCII letters is wrapped into lines of
                // nearly equal length. For 14 characters, split is 3 and splitSize is 5, giving
                // lines of 5, 5 and 4 characters.
                if (minute.length > limit) {
                    var hasAlphabet = false
                    minute.asSequence().filter { it < ASCII_LIMIT && it.isLetter() }.forEach { hasAlphabet = true }
                    //沒有英文字母的預估時間才自動換行
                    if (!hasAlphabet) {
                        val split = (minute.length + limit - 1) / limit
                        val splitSize = (minute.length + split - 1) / split
                        minute = minute.chunked(splitSize).joinToString("\n")
                    }
                }
                text_arrive_time.text = minute
                layout_arrive_time.visibility = View.VISIBLE
            } else {
                layout_arrive_time.visibility = View.GONE
            }
            text_address.text = dispatchState!!.origAddr

            //有導引網址，或目前位置與上車點的距離在設定範圍內，則顯示導引圖示
            img_guide.visibility = if (dispatchState!!.guideUrl.isNotEmpty()) {
                View.VISIBLE
            } else {
                if (TaxiHelper.isGpsEnabled(this) && LocationUtils.currentLocation(this) != null &&
                        LocationUtils.distanceBetween(dispatchState!!.origPosition, LocationUtils.currentLocation(this)) >
                        app!!.loginInfo!!.guideMinDistance!! && LocationUtils.distanceBetween(dispatchState!!.origPosition, LocationUtils.currentLocation(this)) <
                        app!!.loginInfo!!.guideMaxDistance!!) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // measure(0, 0) passes UNSPECIFIED for both sides, so the bubble takes its natural
            // size before it is drawn into a bitmap.
            arrive2View.measure(0, 0)
            arrive2View.layout(0, 0, arrive2View.measuredWidth, arrive2View.measuredHeight)
            arrive2View.buildDrawingCache()

            //arrive2View to bitmap
            val arriveBitmap = Bitmap.createBitmap(arrive2View.measuredWidth, arrive2View.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(arriveBitmap)
            canvas.drawColor(-1, PorterDuff.Mode.SRC_IN)
            val bgDrawable = arrive2View.background
            bgDrawable?.draw(canvas)
            arrive2View.draw(canvas)
            mGuideSize = arriveBitmap.width

            guideMarker = map?.addMarker(MarkerOptions().apply {
                icon = MapUtils.fromBitmap(arriveBitmap)
                position = mOrigin
                alpha = 1f
            })
            if (guideMarker != null) {
                // The marker carries the guide URL. The icon's visibility was already decided from
                // that URL above.
                guideMarker!!.setGuideUrl(dispatchState!!.guideUrl)
            }
        }
    }

    /**
     * The fare is resolved when there is a negotiated price above zero or the service fee is
     * fixed. In both cases no pre-fare route or no-meter prompt is needed.
     */
    fun isFareResolved(): Boolean = getNegoPrice() != null || dispatchState?.isServiceFeeFixed == true

    /**
     * Keys are made per work, for example "CarComing_found_W1". Without a work id, the identity
     * hash of this activity instance is used, so the key lasts only as long as this instance.
     */
    fun buildPrefKey(s: String?): String {
        val workId = work?.workId?.takeIf { it.isNotEmpty() }
                ?: System.identityHashCode(this).toString()
        return "CarComing_" + s + "_" + workId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CHANGE_POINT -> {
                if (resultCode == Activity.RESULT_OK) {
                    // data is read without a null check on RESULT_OK. isCancel hands over to the
                    // cancel button before anything is applied.
                    val point = data!!.getSerializableExtra("point") as ArrayList<Address>

                    val preFare = data.getSerializableExtra("pre_fare") as PreFare?

                    val isCancel = data.getBooleanExtra("isCancel", false)
                    if (isCancel) {
                        cancelButton2!!.performClick()
                        return
                    }

                    updateDestinationIcon(work!!.dispatchState.point)

                    // A returned pre-fare is applied to the dispatch state and saved into the
                    // local work record before the server is asked to change the points.
                    if (preFare != null) {
                        dispatchState!!.preFare = preFare
                        updatePriceView()

                        // update local work fare
                        val workDao = WorkDao(this)
                        workDao.open()
                        workDao.updateFare(work!!.workId, preFare)
                        workDao.close()
                    }


                    // Reached when the work had a pre-fare but the change came back without one.
                    // The change is refused and nothing is sent.
                    if (work!!.dispatchState.preFare != null && preFare == null) {
                        val positiveListener = DialogDismissListener()
                        DialogHelper.showDialogForResult(this,
                                app!!.getString(R.string.note),
                                app!!.getString(R.string.car_coming_update_point_fail),
                                app!!.getString(R.string.ok),
                                positiveListener)
                        return
                    }

                    DialogHelper.showProgressDialog(this, getString(R.string.waiting))
                    ExtraPointsTask(app,
                            ResultCallback5<Boolean?> {
                                DialogHelper.dismissProgressDialog()
                                // null means no response, false means the server refused, and true
                                // applies the new points and redraws the sheet and the map.
                                when {
                                    it == null -> {
                                        // 網路錯誤
                                        DialogHelper.showDialogForResult(this@CarComing,
                                                app!!.getString(R.string.note),
                                                app!!.getString(R.string.no_resp),
                                                app!!.getString(R.string.ok),
                                                DismissDialogListener())
                                    }
                                    !it -> {
                                        // 更換失敗
                                        DialogHelper.showDialogForResult(this,
                                                app!!.getString(R.string.note),
                                                app!!.getString(R.string.car_coming_update_point_fail),
                                                app!!.getString(R.string.ok),
                                                DismissDialogListenerB())
                                    }
                                    else -> {
                                        dispatchState!!.point = point
                                        refreshWork()
                                        refreshCarStatus()

                                        // 如果有簽單號,也要更新簽單號的上下車地點
                                        if (payState != null && payState!!.paymethod == 4 &&
                                                payState!!.signing != null && dispatchState != null) {
                                            StoreSigningTask(null).executeOnExecutor(Executors.newSingleThreadExecutor(),
                                                    StoreSigningTask.SigningParams(work!!.workId,
                                                            payState!!.signing.signingNo, point))
                                        }
                                    }
                                }
                            }).executeOnExecutor(Executors.newSingleThreadExecutor(),
                            ExtraPointsTask.FixFareParams(work!!.workId, point, preFare))
                }
            }
            REQUEST_DESTINATION -> if (dispatchState != null) {
                updateDestinationIcon(dispatchState!!.point)
            }
            REQUEST_BOOKING -> {
                // isDisagree cancels the call. Otherwise, a no-meter work that still has no fare
                // is prompted again, after activeDialog is cleared so the dialog can reopen.
                if (data != null && data.hasExtra("isDisagree")) {
                    cancelButton2!!.performClick()
                }
                refreshCarStatus()
                refreshWork()
                if (work?.workId?.isNotEmpty() == true && !isFinishing) {
                    if (!(work!!.dispatchState != null && work!!.getState() ==
                                    100) && (data == null || !data.hasExtra("isDisagree"))) {
                        if (dispatchState != null && dispatchState!!.preFare == null && !isFareResolved()) {
                            if (carInfo?.meter == CarInfo.METER_NONE) {
                                NoMeterLogger.log("NoMeterAlert", "CarComing從AutocompleteAddress返回仍無下車地,重新提示")
                                BaseActivity2.activeDialog = null
                                showNoneMeterAlert("")
                            }
                        }
                    }
                }
            }
            REQUEST_CHAT -> run { chatButton2!!.clearAnimation() }
        }
    }

    /** Wraps the map once the fragment hands it over, then draws the current state on it. */
    fun onMapReady(markerFactory: MarkerFactory) {
        map = markerFactory
        mapReady = true
        // These listeners let camera moves hide the overlay controls and camera idle bring them
        // back.
        markerFactory.setOnCameraMoveStartedListener(this)
        markerFactory.setOnCameraIdleListener(this)
        refreshMapState()
    }

    fun refreshCarStatus() {
        refreshMapState()
    }

    fun updateArriveInfo() {
        if (!app.loginInfo.hideEstimate) {
            showArriveTime()
        }
    }

    /** Customer service can be called at once: the phone permission is held and a number is known. */
    fun canDialDirectly(): Boolean {
        val phone = dispatchState?.servicePhone
        return hasCallPhonePermission() && phone != null && phone.isNotEmpty()
    }

    /** Calls the dispatch's customer-service number straight away. */
    fun dialDirectly() {
        val phone = dispatchState?.servicePhone ?: return
        // If the platform refuses the direct call with a SecurityException, the number is looked
        // up through the server instead.
        try {
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
        } catch (e: SecurityException) {
            dialViaService()
        }
    }

    /** Asks the server for the customer-service line first (see callService). */
    fun dialViaService() {
        callService()
    }

    /** Same lookup as callService, for the driver's line (type 0) instead of customer service. */
    fun callDriver() {
        CancelCallTask(app, ServicePhoneCallback(this@CarComing, dispatchState!!.servicePhone)).executeOnExecutor(
                Executors.newSingleThreadExecutor(),
                CancelCallTask.Params(work!!.workId, 0))
    }

    fun copyWorkId() {
        val workId = work?.workId ?: return
        // Copies the id as plain text labelled "workId" and shows it in a short toast.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("workId", workId))
        Toast.makeText(this, workId, Toast.LENGTH_SHORT).show()
    }

    /** A work whose dispatch is read-only ("1") may not be changed or prompted from here. */
    val readOnly: Boolean
        get() = destinationLocked

    /** The preferences the car-coming dialogs keep their one-time flags in. */
    val sharedPreferences: SharedPreferences
        get() = prefs!!

    /** The button the "call customer service" dialog answers press. */
    val actionView: View?
        get() = callCenterButton

    /** Answer of a cancel request, whichever button sent it. */
    val taskHandler: ResultCallback5<CancelResponse.Payload?>
        get() = cancelResultCallback
    val workTaskCallback: ResultCallback5<CancelResponse.Payload?>
        get() = cancelResultCallback

    var soundUnavailable = false
    var arriveSoundStarted = false
    var externalAlertShown = false
    var isAlertShowing = false
    var pickupAdDialog: Dialog? = null

    /** Sounds are keyed per work the same way as the one-time preference flags. */
    fun soundPath(s: String?): String = buildPrefKey(s)

    val appContext: TaxiApp
        get() = app

    /** The arrival estimate shown on the map and in the ETA row, e.g. "3 minutes". */
    val durationText: String
        get() = getArriveMinutesText()

    /** True when the app's current work is no longer the one this screen shows. */
    fun isNotWorkingHere(): Boolean {
        val current = app.currentWork ?: return true
        return work == null || current.workId != work!!.workId
    }

    /** The work is over for this screen: it is dropped from the app's works. */
    fun clearPendingWork(workId: String) {
        removeWork(workId)
        if (app.currentWork != null && app.currentWork.workId == workId) {
            app.currentWork = null
        }
    }

    fun finishWithResult(bundle: Bundle?) {
        // Ends the screen with RESULT_OK, carrying the extras when a bundle is given.
        // cancelResultCallback passes the origin and destination this way.
        val data = Intent()
        if (bundle != null) {
            data.putExtras(bundle)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /** Follows the rider's own position for addMarkerAtPosition, while location is allowed. */
    fun requestLocationUpdates(listener: LocationListener) {
        if (!hasLocationPermission()) {
            return
        }
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return
        try {
            // Every enabled provider reports at most every 5000 ms or every 10 m. A
            // SecurityException from a revoked permission is only logged.
            for (provider in locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 5000L, 10f, listener)
            }
        } catch (e: SecurityException) {
            CrashlyticsLogger.logDefault()
        }
    }

    /** Shows or removes the GPS error view when location is switched off or on. */
    val providersChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (hasLocationPermission() && TaxiHelper.isLocationEnabled(this@CarComing)) {
                removeGpsErrorView()
            } else {
                showGpsErrorView()
            }
        }
    }

    /**
     * Twdd works cancel with a reason: the reasons come from the Twdd service and are shown on
     * TWDDCancelReasonFragment, whose choice reaches WorkIdCallback. The caller has shown the
     * progress dialog.
     */
    fun fetchCancelReasons() {
        // Runs in lifecycleScope, so the request is cancelled with the activity. The reason ids
        // are the list positions, so ["a", "b"] become reasons 0 and 1.
        lifecycleScope.launch {
            val result = TwddKmmApiClient().getCancelReasons()
            DialogHelper.dismissProgressDialog()
            result.onSuccess { data ->
                val fragment = TWDDCancelReasonFragment()
                fragment.reasons = ArrayList(data.reasons.mapIndexed { index, text -> TwddCancelReason(index, text) })
                fragment.setOnReasonSelectedListener(WorkIdCallback(this@CarComing))
                replaceFragment(fragment, "twddCancelReason", true)
            }.onFailure { error ->
                DialogHelper.showAlert(this@CarComing, app.getString(R.string.note),
                    error.message ?: app.getString(R.string.data_error), app.getString(R.string.ok), null)
            }
        }
    }

    /** Opens another of the user's running works from the list under the sheet. */
    inner class OtherWorkClickListener : AdapterLinearLayout.OnItemClickListener {
        override fun onItemClick(layout: AdapterLinearLayout, position: Int) {
            // The tapped work becomes the app's current work, and openController picks the screen
            // for it.
            app.currentWork = layout.adapter.getItem(position) as Work
            openController(null)
        }
    }

    /** Keeps the rider's own position for the marker drawn by addMarkerAtPosition. */
    inner class CarLocationListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            currentLatLng = LatLng(location.latitude, location.longitude)
            // Each fix redraws the map, including the car marker. The route polyline is redrawn
            // only when carMarker holds one.
            refreshMapRoute(carMarker, true)
        }
    }

    val cancelResultCallback: ResultCallback5<CancelResponse.Payload?> =
        object : ResultCallback5<CancelResponse.Payload?> {
            // "OK" marks the work completed, drops it and finishes with the addresses. "CONFIRM"
            // asks again with the server's message. Any other status, or no answer, offers
            // customer service with the service phone put into the error text.
            override fun onResult(result: CancelResponse.Payload?) {
            if (result != null) {
                val status = result.status
                if ("OK" == status) {
                    // 取消成功：標記完成、清理、關閉頁面
                    val historyDao = HistoryDao(this@CarComing)
                    historyDao.open()
                    historyDao.markCompleted(work!!.workId)
                    historyDao.close()
                    clearPendingWork(work!!.workId)
                    if ((dispatchState == null) || (dispatchState!!.origin == null)) {
                        finishWithResult(null)
                    } else {
                        val finishBundle = Bundle()
                        finishBundle.putSerializable("origin_address", dispatchState!!.origin)
                        if (dispatchState!!.destination != null) {
                            finishBundle.putSerializable("destination_address", dispatchState!!.destination)
                        }
                        finishWithResult(finishBundle)
                    }
                } else if ("CONFIRM" == status) {
                    DialogHelper.showDialogForResult(this@CarComing,
                            app.getString(R.string.note),
                            result.message,
                            app.getString(R.string.call_car_cancel_confirm),
                            SubmitTaskClickListener(this@CarComing),
                            app.getString(R.string.call_car_no_cancel),
                            DialogCloseListener())
                } else {
                    val errorText: String = app.getString(R.string.car_coming_cancel_call_error)
                    val servicePhone: String = work!!.dispatchState.servicePhone
                    DialogHelper.showDialogForResult(this@CarComing,
                            app.getString(R.string.note),
                            errorText.replace("@phone", servicePhone),
                            app.getString(R.string.slide_call_cs),
                            CarComingClickListener(this@CarComing),
                            app.getString(R.string.cancel),
                            DismissDialogListener4())
                }
            } else {
                val errorText: String = app.getString(R.string.car_coming_cancel_call_error)
                val servicePhone: String = work!!.dispatchState.servicePhone
                DialogHelper.showDialogForResult(this@CarComing,
                        app.getString(R.string.note),
                        errorText.replace("@phone", servicePhone),
                        app.getString(R.string.slide_call_cs),
                        CarComingButtonClickListener(this@CarComing),
                        app.getString(R.string.cancel),
                        DialogDismissListener2())
            }
        }
    }

    // 依上方重定位區塊與底部面板的遮蔽範圍調整地圖內距
    fun updateMapPadding() {
        if (map == null || mapFragment == null) return
        val mapView = mapFragment?.view ?: return
        if (mapView.height <= 0) return

        val mapLocation = IntArray(2)
        mapView.getLocationOnScreen(mapLocation)
        // Both paddings are worked out from screen coordinates. topPad is the part of the map
        // hidden under the retarget block.
        val mapTop = mapLocation[1]
        val mapBottom = mapTop + mapView.height

        var topPad = 0
        val retargetView = findViewById<View>(R.id.layout_retarget)
        if (retargetView != null && retargetView.visibility == View.VISIBLE && retargetView.height > 0) {
            val retargetLocation = IntArray(2)
            retargetView.getLocationOnScreen(retargetLocation)
            val retargetBottom = retargetLocation[1] + retargetView.height
            topPad = max(0, retargetBottom - mapTop)
        }

        var bottomPad = 0
        val sheetView = if (scrollView?.parent is View) scrollView?.parent as View? else null
        val sheetPeekHeight = bottomSheetBehavior?.peekHeight ?: 0
        if (sheetView != null && sheetPeekHeight > 0) {
            val sheetLocation = IntArray(2)
            sheetView.getLocationOnScreen(sheetLocation)
            val sheetTop = sheetLocation[1]
            // The sheet's visible top is sheetTop + height − peek. With a map ending at 1800 and a
            // sheet at 600, 1400 high with a 600 peek, the line is at 1400 and bottomPad is 400.
            bottomPad = max(0, mapBottom - (sheetTop + sheetView.height - sheetPeekHeight))
        }

        val maxPad = mapView.height / 2
        // The padding may cover at most half the map, and the bottom is trimmed first. For a map
        // 1600 high, top 300 and bottom 600 become top 300 and bottom 500.
        if (topPad + bottomPad > maxPad) bottomPad = max(0, maxPad - topPad)

        map?.setPadding(0, topPad, 0, bottomPad)
    }

    fun notifyWork(content: String?, alarm: Boolean) {
        StartupTasks.sendMessage(work, content, alarm)
    }

    fun callService() {
        // Type 1 looks up the customer-service line. ServicePhoneCallback also gets the dispatch's
        // own service phone.
        CancelCallTask(app, ServicePhoneCallback(this@CarComing, dispatchState!!.servicePhone)).executeOnExecutor(
                Executors.newSingleThreadExecutor(),
                CancelCallTask.Params(work!!.workId, 1))
    }

    fun initChat() {
        // The sheet is redrawn first, then the chat hint is shown, and app.ready is set once
        // ChatLoadTask reports success.
        refreshWork()
        val emptyMsg = app.getString(R.string.car_coming_chatting_hint)
        if (chatButton2 != null) {
            chatButton2!!.updateChatMsgBtnHint(emptyMsg)
        }

        ChatLoadTask(object : ResultCallback5<Boolean> {
            override fun onResult(result: Boolean?) {
                if (result!!) {
                    app.ready = true
                }
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor(),
                ChatLoadTask.Params(app.currentWork.workId))
    }

    fun refreshMapRoute(route: DirectionBean?, sendRequest: Boolean) {
        if (map == null) return

        // Everything on the map is cleared, so the references to the removed markers are dropped
        // as well.
        map?.clear()
        guideMarker = null
        if (carMarkerOverlay != null) {
            carMarkerOverlay = null
        }
        if (route != null && carInfo != null) {
            val from = dispatchState!!.origPosition
            // The route polyline is drawn only while the car is more than 200 m from the pickup
            // point.
            if (LocationUtils.distance(from, carInfo!!.location) > 200.0) {
                this.map?.addPolyline(PolylineOptions().addAll(route.route).width(10f).color(ContextCompat.getColor(this, R.color.text_btn)))
            }
        }
        addMarkerAtPosition()
        if (sendRequest) {
            drawCarMarker()
        }

        // 在上車點加上標記
        val end = dispatchState?.origPosition
        // The pickup marker and arrival bubble are skipped when the pickup latitude is 0 or below.
        if (map != null && end != null && end.latitude > 0.0) {
            val markerOptions = MarkerOptions()
            markerOptions.icon = mapOverlay
            markerOptions.position = end
            map!!.addMarker(markerOptions)

            showArriveInfoWindow()
        }

        // The camera is fitted only on the first redraw after autoRefresh was set, then
        // autoRefresh is cleared.
        if (autoRefresh) {
            fitCameraToCar()
        }
        autoRefresh = false
    }

    companion object {
        @JvmStatic
        fun submitWorkTask(coming: CarComing, reason: String?, type: Int) {
            // The button is disabled until the request finishes. It is enabled again here only
            // when starting the task throws, and otherwise CancelMatchCallback gets the result.
            coming.cancelButton!!.isEnabled = false
            DialogHelper.showProgressDialog(coming, coming.getString(R.string.waiting))
            try {
                WorkIdCancelTask(coming.app, CancelMatchCallback(coming))
                        .executeOnExecutor(Executors.newSingleThreadExecutor(),
                                WorkIdCancelTask.CancelParams(reason ?: "", type))
            } catch (e: Exception) {
                DialogHelper.dismissProgressDialog()
                e.printStackTrace()
                coming.cancelButton!!.isEnabled = true
            }
        }

        // 跳表叫車且尚無預估車資、車輛有跳表時需以跳表計費
        @JvmStatic
        fun needsMeterFare(coming: CarComing): Boolean {
            if (coming.dispatchState!!.isMeterCallCar) {
                if (coming.dispatchState!!.preFare == null) {
                    if (coming.carInfo!!.meter != CarInfo.METER_NONE) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * The rider asks the driver through the chat to cancel: the cancel dialog closes and the
         * chat opens with message ready to send.
         */
        @JvmStatic
        fun cancelCarByChat(coming: CarComing, message: String?) {
            coming.cancelDialog?.dismiss()
            coming.cancelDialog = null
            openChat(coming, message)
        }

        @JvmStatic
        fun openChat(coming: CarComing, message: String?) {
            val intent = Intent(coming, ChatActivity::class.java)
            val bundle = Bundle()
            val builder = StringBuilder()
            val info = coming.carInfo
            // The chat title is the label and carId for diversified cars, and "carNo5 | label
            // carId" for other cars.
            if (info != null && info.isDiversified) {
                builder.append(coming.app.getString(R.string.car_coming_car_no))
                builder.append(coming.carInfo!!.carId)
            } else {
                builder.append(coming.carInfo!!.carNo5)
                builder.append(" | ")
                builder.append(coming.app.getString(R.string.car_coming_car_no))
                builder.append(coming.carInfo!!.carId)
            }
            bundle.putString("title", builder.toString())
            val bookWid: String? = if (coming.dispatchState!!.bookWid != null
                    && coming.dispatchState!!.bookWid.length > 0) {
                coming.dispatchState!!.bookWid
            } else {
                coming.work!!.workId
            }
            bundle.putString("wid", bookWid)
            val mid: String? = if (coming.work!!.carInfo != null) {
                coming.work!!.carInfo.mid
            } else {
                null
            }
            bundle.putString("mid", mid)
            bundle.putString("msg", message)
            // Booking chats also carry isBook and the booking id, and use the booking work id as
            // wid.
            if (coming.dispatchState!!.bookWid != null && coming.dispatchState!!.bookWid.length > 0) {
                bundle.putBoolean("isBook", true)
                bundle.putString("bookId", coming.dispatchState!!.bookId)
            }
            intent.putExtras(bundle)
            coming.startActivityForResult(intent, REQUEST_CHAT)
        }

        private const val REQUEST_CHANGE_POINT = 1
        private const val REQUEST_DESTINATION = 2
        /**
         * showNoneMeterAlert starts the address screen with the literal 5, so its result comes
         * back in the REQUEST_BOOKING branch.
         */
        private const val REQUEST_BOOKING = 5
        private const val REQUEST_CHAT = 6
        const val REQUEST_SHARE = 2
        /** Request code of the cancel hint; no activity result is read for it. */
        const val CANCEL_REQUEST_CODE = 3

        /**
         * Characters below this value count as ASCII, so showArriveInfoWindow wraps an estimate
         * only when it has no ASCII letters.
         */
        private const val ASCII_LIMIT = '\u0080'
    }
}
