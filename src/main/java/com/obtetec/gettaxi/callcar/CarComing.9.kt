package com.obtetec.gettaxi.callcar

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obtetec.gettaxi.bean.AdvertisementDatas
import com.obtetec.gettaxi.chatting.item.ChatMsgButton
import com.obtetec.gettaxi.data.CarInfo
import com.obtetec.gettaxi.data.DispatchState
import com.obtetec.gettaxi.data.History
import com.obtetec.gettaxi.data.PayState
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.view.MtaxiButton
import com.obtetec.util.AdapterLinearLayout
import com.obtetec.util.StrikeThroughSpanTextView
import java.util.Calendar
import java.util.concurrent.Executors
import unnamed.AdvertisementTask
import unnamed.BaseActivity
import unnamed.ChatCallbacks
import unnamed.ChatManager
import unnamed.ChatSession
import unnamed.DialogUtils
import unnamed.HistoryDao
import unnamed.LocationUtils
import unnamed.TicketCache
import unnamed.b61
import unnamed.f41
import unnamed.g41
import unnamed.h41
import unnamed.h61
import unnamed.i51
import unnamed.i61
import unnamed.j61
import unnamed.k51
import unnamed.l51
import unnamed.m41
import unnamed.m51
import unnamed.p51
import unnamed.q51
import unnamed.r51
import unnamed.s51
import unnamed.t51
import unnamed.u51
import unnamed.v51
import unnamed.w51
import unnamed.wr
import unnamed.x51
import unnamed.y51
import unnamed.z41
import unnamed.z51
import com.energyworldlmited.save.R

class CarComing : BaseActivity(), ChatCallbacks.TopicListener, ChatCallbacks.MessageListener {
    var mapFragment: SupportMapFragment? = null
    var work: Work? = null
    var carInfo: CarInfo? = null
    var dispatchTimer: m41? = null
    var dispatchState: DispatchState? = null
    var payState: PayState? = null
    var lastUpdateTime: Long = 0
    val handler = Handler()

    var driverRatingText: TextView? = null
    var carIdText: TextView? = null
    var carInfoText: TextView? = null
    var carModelText: TextView? = null
    var carNumberText: TextView? = null
    var memoText: TextView? = null
    var callButton: MtaxiButton? = null
    var cancelButton: MtaxiButton? = null
    var cancelButton2: MtaxiButton? = null
    var cancelButton3: MtaxiButton? = null
    var chatButton: MtaxiButton? = null
    var chatButton2: ChatMsgButton? = null
    var callDriverButton: MtaxiButton? = null
    var callCsDialog: Dialog? = null
    var driverInfoButton: MtaxiButton? = null
    var callCenterButton: MtaxiButton? = null
    var changeButton: MtaxiButton? = null
    var offsetButton: MtaxiButton? = null
    var statusText: TextView? = null
    var distanceInfoText: TextView? = null
    var carTypeView: MtaxiButton? = null
    var fareText: TextView? = null
    var originalFareText: StrikeThroughSpanTextView? = null
    var couponContainer: View? = null
    var actionButton: MtaxiButton? = null
    var helpButton: MtaxiButton? = null
    var adapterLayout: AdapterLinearLayout? = null
    var actionScroll: HorizontalScrollView? = null
    var pointLayout: LinearLayout? = null
    var cancelCallHintButton: MtaxiButton? = null
    var couponButtonRef: MtaxiButton? = null
    var scrollView: NestedScrollView? = null
    var viewPager: ViewPager2? = null
    var arriveTimeLayout: LinearLayout? = null
    var carImage: ImageView? = null
    var fareText2: TextView? = null
    var preFarePriceText: TextView? = null
    var payHintText: TextView? = null
    var advPaySuccessText: TextView? = null
    var callCsButton2: MtaxiButton? = null
    var taskIdText: TextView? = null
    var bottomLayout: ConstraintLayout? = null
    var etaLayout: LinearLayout? = null
    var cancelLayout: LinearLayout? = null
    var actionLayout: LinearLayout? = null
    var foundTimeView: TextView? = null
    var arriveTimeText: TextView? = null
    var callButton2: MtaxiButton? = null
    var prefs2: SharedPreferences? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    var bottomSheetVisible = false

    var bankSettings: SharedPreferences? = null
    var destinationLocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the app has not started, this returns before the layout is set, so every view field
        // stays null and none of the setup below runs.
        if (!app.isStarted) return
        setContentView(R.layout.activity_car_coming)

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

        // The sheet view must be a child of a CoordinatorLayout that carries a
        // BottomSheetBehavior, or from() throws.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.view_slide_menu))

        fareText2 = findViewById(R.id.text_fare)
        preFarePriceText = findViewById(R.id.text_pre_fare_price)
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
        // This is the same view as the bottom sheet above, kept as a scroll view.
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

        // Each of these ids must exist in activity_car_coming. A missing one gives null here and
        // the !! throws.
        callCsButton2!!.setOnClickListener(r51(this))
        cancelButton!!.setOnClickListener(s51(this))
        chatButton!!.setOnClickListener(t51(this))
        cancelButton3!!.setOnClickListener(u51(this))
        callButton!!.setOnClickListener(v51(this))
        adapterLayout!!.setOnItemClickListener(w51(this))
        driverInfoButton!!.setOnClickListener(x51(this))
        callDriverButton!!.setOnClickListener(y51(this))
        callCenterButton!!.setOnClickListener(z51(this))
        changeButton!!.setOnClickListener(k51(this))
        cancelButton2!!.setOnClickListener(j0(this))
        carImage!!.setOnClickListener(l51(this))
        couponButtonRef!!.setOnClickListener(m51(this))
        helpButton!!.setOnClickListener(f41(this))
        cancelCallHintButton!!.setOnClickListener(g41(this, 0))
        offsetButton!!.setOnClickListener(h41(this))
        fareText!!.setOnClickListener(p51(this))
        callButton2!!.setOnClickListener(q51(this))

        // The selected ticket is cleared in three places: the app field, the BankSetting
        // preference and TicketCache. Clearing only one would leave a stale selection in the
        // others.
        prefs2 = getSharedPreferences("BusSetting", Context.MODE_PRIVATE)
        bankSettings = getSharedPreferences("BankSetting", Context.MODE_PRIVATE)
        prefs2!!.edit().putBoolean("isCallOnCarRequest", false).apply()
        app.selectedTicketId = ""
        bankSettings!!.edit().putString("selectedTicketId", "").apply()
        TicketCache.selected = null

        // 기본 광고 외의 광고가 없으면 기본 광고를 표시하고 서버에서 광고를 다시 받아온다.
        var isShow = false
        // A list that holds only null entries or the "defaultHaveCarMap" entry counts as having no
        // ads, the same as a null list.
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
            // This replaces the configured list before the "after_ride" query is sent. The default
            // ads are on screen until the task's callback handles the response.
            app.configState.advertisements = AdvertisementDatas.DefaultHaveCar(this, "have_car_car_coming")
            showAdvertisements()
            AdvertisementTask(app, this, i51(this))
                .executeOnExecutor(Executors.newSingleThreadExecutor(), *arrayOf(AdvertisementTask.Query("after_ride")))
        }
        refreshWork()

        // 기간이 설정된 경우 그 기간 안에서만 배차 안내 버튼을 표시한다.
        if (app.serverConfig.dispatchInfo != null && app.serverConfig.dispatchInfo.startDate() != null && app.serverConfig.dispatchInfo.endDate() != null) {
            val field = Calendar.getInstance().time
            // after and before are strict, so the button stays hidden at exactly the start or end
            // instant. The date is checked only once, during creation.
            if (field.after(app.serverConfig.dispatchInfo.startDate()) && field.before(app.serverConfig.dispatchInfo.endDate())){
                if(app.serverConfig.dispatchInfo != null && app.serverConfig.dispatchInfo.text != null && app.serverConfig.dispatchInfo.text.length > 0){
                    actionButton!!.visibility = View.VISIBLE
                    actionButton!!.text = app.serverConfig.dispatchInfo.text
                    // textColor must be a string that Color.parseColor accepts, otherwise it
                    // throws and creation fails.
                    actionButton!!.setTextColor(Color.parseColor(app.serverConfig.dispatchInfo.textColor))
                    actionButton!!.setOnClickListener(i61(this))
                }
            }
        }else if(app.serverConfig.dispatchInfo != null && app.serverConfig.dispatchInfo.text != null && app.serverConfig.dispatchInfo.text.length > 0){
            actionButton!!.visibility = View.VISIBLE
            actionButton!!.text = app.serverConfig.dispatchInfo.text
            actionButton!!.setTextColor(Color.parseColor(app.serverConfig.dispatchInfo.textColor))
            actionButton!!.setOnClickListener(i61(this))
        }
        ChatManager.getInstance().listener = this
        // The topic list is requested only once per session and only when a client exists.
        // Otherwise nothing is fetched here.
        if (!ChatSession.getInstance().isTopicListLoaded() && ChatManager.getInstance().client != null) {
            ChatManager.getInstance().client.get_topic_list()
        }
        if (!isOnCarMode) {
            checkPermissionsOrFinish()
        }
        showArriveDialog()
        // The first run comes one second after creation.
        dispatchTimer = m41(this, 0)
        handler.postDelayed(dispatchTimer!!, 1000)
        // The GPS error view also appears whenever on-car mode is off, even if GPS is enabled.
        if (isOnCarMode && LocationUtils.isGpsEnabled(this)) {
            callService()
        } else {
            showGpsErrorView()
        }

        val fm: FragmentManager = supportFragmentManager
        mapFragment = SupportMapFragment()
        val transaction = wr.a(fm, fm)
        transaction.e(R.id.map_container, mapFragment!!, null)
        transaction.h()
        // The map arrives later through the callback, so it cannot be used during onCreate.
        mapFragment!!.getMapAsync(z41(this))
        // 채팅 버튼 등록
        chatButton2 = ChatMsgButton.getInstance()
        // ChatMsgButton is a shared instance, so this points its button at this screen's view and
        // replaces any earlier binding.
        chatButton2!!.button = findViewById(R.id.btn_chatting)
        chatButton2!!.button.setOnClickListener(b61(this))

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
        val isFirst = travelPreference.getBoolean("isShowFindCarAlert", false)
        // The flag defaults to false when missing. The alert needs all of these: group "B330", a
        // non-null origin and a non-empty dph alert text.
        if (isFirst == false && carInfo?.groupId != null) {
            if (carInfo?.groupId == "B330") {
                if (dispatchState?.origin != null) {
                    if (dispatchState?.dph != null) {
                        if (dispatchState?.dph?.alert != null) {
                            if (dispatchState?.dph?.alert?.length!! > 0) {
                                val noti = app.getString(R.string.note)
                                val yes = app.getString(R.string.understand)
                                DialogUtils.showAlert(
                                    this@CarComing,
                                    noti,
                                    dispatchState?.dph?.alert!!,
                                    yes,
                                    h61(this)
                                )
                            }
                        }
                    }
                }
            }
        }
        // This screen is registered as the top activity only after the views and listeners above
        // exist.
        topActivity = this
        // When hideEstimate is set, the whole ETA layout is hidden instead of showing the arrival
        // time.
        if (!app!!.displaySettings.hideEstimate) {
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

            // This check runs once, when the hint is scheduled, not when the delay ends. The delay
            // is callCsHintDelay seconds in milliseconds, so a value of 30 gives 30000 ms.
            if (callCsDialog == null || callCsDialog!!.isShowing == false) {
                Handler().postDelayed(
                    j61(this),
                    (app.serverConfig.callCsHintDelay * 1000).toLong()
                )
            }
        }
        // 온라인 상담 서비스 사용 여부에 따라 콜센터 버튼 문구를 변경해야 한다.
        callCenterButton!!.setText(app.getString(if (app.serverConfig.onlineCsEnabled) R.string.travel_help_online_cs else R.string.slide_call_cs))

        // 기사와 연락한 이력이 있을 때만 고객센터 버튼을 표시한다.
        val thisHistory = HistoryDao(this)
        // The DAO is opened just for this one lookup and closed straight after.
        thisHistory.open()
        var history: History? = null
        // With no current work there is nothing to look up, history stays null and the button is
        // hidden.
        if (app.currentWork != null)
            history = thisHistory.getHistory(app.currentWork!!.workId)
        thisHistory.close()
        // The button is visible only when a history record exists and shows contact with the
        // driver.
        callCenterButton!!.visibility = if (history == null || history.isContactedDrv() == false) View.GONE else View.VISIBLE
    }
}
