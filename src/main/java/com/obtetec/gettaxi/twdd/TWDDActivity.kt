/*
 * A booking screen for a driver or ride service: the user picks an origin and a destination on a
 * Google map, sees route markers and a fare estimate, and sets a payment method, coupon, contact
 * and remark habits before dispatching. The shared trip state lives in AppSession.dispatchInfo,
 * whose point list starts with the origin; the origin and destination fields are re-read from it
 * in onCreate and after each place result. Remote data (fare trail, task markup, habits) comes
 * through the lazily built sdkLazy client in lifecycleScope coroutines. Child screens return
 * through onActivityResult by request code: 1 payment, 2 place, 3 habits, 4 coupon, 5 contact.
 * onCreate must run first, because it binds every lateinit view that the later methods touch.
 */
package com.obtetec.gettaxi.twdd

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.energyworldlmited.save.R
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.gms.tasks.CancellationTokenSource
import com.obtetec.gettaxi.bean.PayCouponBean
import com.obtetec.gettaxi.callcar.PlaceActivity
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.AddressLookupTask
import com.obtetec.gettaxi.data.BookingContact
import com.obtetec.gettaxi.data.DispatchInfo
import com.obtetec.gettaxi.data.PayMethod
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.view.MtaxiButton
import com.obtetec.util.MapWrapperLayout
import com.evnonix.sdk.TwddApiException
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppSession
import unnamed.CameraUpdates
import unnamed.ContactClickListener
import unnamed.CouponClickListener
import unnamed.CurrentLocationFunction
import unnamed.DestHintClickListener
import unnamed.DialogHelper
import unnamed.ActionClickListener5
import unnamed.DelayedAction
import unnamed.FareEstimateClickListener
import unnamed.FareInfoClickListener
import unnamed.GeocodeCallback
import unnamed.HabitItem
import unnamed.HabitsData
import unnamed.LocationFailureListener
import unnamed.LocationSuccessListener
import unnamed.LocationUtils
import unnamed.MultiActionClickListener
import unnamed.MarkerFactory
import unnamed.MarkerIcons
import unnamed.MarkerItem
import unnamed.MarkerOptions
import unnamed.PayClickListener
import unnamed.PayDbManager
import unnamed.PaymentLayoutClickListener
import unnamed.PersonalClickListener
import unnamed.RetargetClickListener
import unnamed.MatchRetryClickListener
import unnamed.RouteBoundsRunnable
import unnamed.RouteDirectionTask
import unnamed.TaxiHelper
import unnamed.TestClickListener
import unnamed.TrailRequest
import unnamed.TWDDClickListener
import unnamed.TwddMapReadyCallback
import unnamed.TwddRouteCallback
import unnamed.ViewClickHandler
import unnamed.TwddClientProvider
import unnamed.TwddCouponClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.math.max

class TWDDActivity : AppSession(), MarkerFactory.CameraIdleListener, MarkerFactory.CameraMoveCanceledListener,
    MarkerFactory.CameraMoveStartedListener {
    /**
     * The client is built on the first read of value by one of the suspend calls below, and that
     * same instance is reused by every later call.
     */
    val sdkLazy: Lazy<com.evnonix.sdk.TwddKmmApiClient> = lazy(TwddClientProvider(this))
    lateinit var btnBack : MtaxiButton
    lateinit var btnTest : MtaxiButton
    lateinit var mapLayout : MapWrapperLayout
    var googleMap : MarkerFactory? = null
    lateinit var mapFragment : SupportMapFragment
    lateinit var infoWindow : ViewGroup
    lateinit var textAddress : TextView // info window address
    lateinit var btnDest : LinearLayout
    lateinit var btnDestHint : LinearLayout
    lateinit var btnRetarget: View
    lateinit var  btnPayMethod : MtaxiButton
    lateinit var  btnRemark : MtaxiButton
    lateinit var  btnCoupon : MtaxiButton
    lateinit var  btnTip : MtaxiButton
    lateinit var  btnDispatch : Button
    lateinit var  btnFareInfo : MtaxiButton
    lateinit var  btnOpenCoupon : MtaxiButton
    lateinit var  btnPersonal : MtaxiButton
    lateinit var  btnOther : MtaxiButton
    lateinit var  btnPay : MtaxiButton
    lateinit var  layoutTip : View
    lateinit var  strokeCoupon : View
    lateinit var  textFareEstimate : TextView
    /**
     * origin and destination are copies taken from AppSession.dispatchInfo; fetchRoute,
     * moveCameraToRoute and estimateFareAsync return early while the one they need is null.
     */
    var origin : Address? = null
    var destination : Address? = null
    /**
     * Set before PlaceActivity is launched and cleared by any request-code-2 result, even a
     * cancel, so that repeated taps open only one picker.
     */
    var placeLaunching = false
    var payMethod = PayMethod()
    /**
     * Filled in onCreate with a default PayMethod and PayMethod.tmpCreditCard(); the payment
     * result picks from this list by payUi.
     */
    var payMethods = ArrayList<PayMethod>()
    @JvmField
    var habits : HabitsData? = null
    @JvmField
    var selectedHabits : HabitsData? = null
    @JvmField
    var memberRemark = ""
    var locationClient: FusedLocationProviderClient? = null
    var coupon: PayCouponBean? = null
    /**
     * The card chosen on the payment screen (extra "card_id"); updatePayMethod looks it up, and
     * null or empty falls back to the default card.
     */
    var cardId: String? = null
    var retryCount = 0
    var fareEstimate: String? = null
    /**
     * Rebuilt as JSON by each successful fare estimate and set back to an empty string when the
     * estimate fails.
     */
    var fareDetailJson: String = ""
    /**
     * Holds the API message only when the failure is a TwddApiException with a non-empty code;
     * otherwise it is empty.
     */
    var fareError: String = ""
    @JvmField
    var bottomSheet: BottomSheetDialog? = null
    var dispatchCount = 0
    @JvmField
    var originMarker: MarkerItem? = null
    var destinationMarker: MarkerItem? = null
    var pendingTask: kotlinx.coroutines.Job? = null
    /**
     * Both come from fetchTaskMarkup; tipMode 1 shows the tip layout and the coupon stroke, and
     * any other value hides them.
     */
    var tipMode = 0
    var couponMode = 0
    lateinit var optionWheel: OptionWheelLayout
    var dispatchDialog: TWDDDispatchDialog? = null
    var startTime = 0L
    lateinit var btnSettingContact: MtaxiButton
    lateinit var layoutAddress: LinearLayout
    lateinit var layoutBooking: LinearLayout
    lateinit var textDestAddr: TextView
    lateinit var textContact: TextView
    lateinit var layoutPayment : ConstraintLayout
    var contact: com.obtetec.gettaxi.data.BookingContact? = null

    companion object {
        /** Read by listeners that were generated with the class; it carries no meaning. */
        @JvmField
        val defaultErrorCode = 0

        @JvmField
        val requestCode = 0

        @JvmStatic
        fun parseHabits(json: String) : HabitsData {
            return try {
                val arr = JSONArray(json)
                val habits = (0 until arr.length()).map { i ->
                    val obj = arr.getJSONObject(i)
                    HabitItem(
                        id = obj.optInt("id"),
                        title = obj.optString("title")
                    )
                }
                HabitsData(habits)
            } catch (e: Exception) {
                HabitsData()
            }
        }

        @JvmStatic
        fun habitsToJson(habits: HabitsData) : String {
            val arr = JSONArray()
            habits.habits.forEach { h ->
                val obj = JSONObject().apply {
                    put("id", h.id)
                    put("title", h.title)
                }
                arr.put(obj)
            }
            return arr.toString()
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Moves the camera to the point at zoom 17 at once. The address is then looked up off the main
     * thread, and the result goes to GeocodeCallback. Nothing happens while the activity is
     * finishing.
     */
    fun reverseGeocode(p0: LatLng) {
      if (isFinishing) return

      googleMap?.moveCamera(
        CameraUpdates.newLatLngZoom(p0, 17f)
      )

      AddressLookupTask(
        app,
        GeocodeCallback(this),
        app.networkState.mapApi).executeOnExecutor(Executors.newSingleThreadExecutor(), p0)
    }

    /**
     * Does nothing unless both locations and the map exist, so a call made before the map is ready
     * has no effect.
     */
    fun fetchRoute() {
      val fromLoc = origin?.location ?: return
      val toLoc = destination?.location ?: return
      googleMap ?: return
      RouteDirectionTask(
        false,
        TwddRouteCallback(this)
      ).executeOnExecutor(Executors.newSingleThreadExecutor(), fromLoc, toLoc)
    }

    /**
     * Without permission, the method asks for it and meanwhile geocodes a default LatLng, so the
     * screen still gets an address. With permission, it reuses the cached client or creates one
     * and stores it.
     */
    fun locateCurrentPosition() {
      if (!hasLocationPermission()) {
        requestLocationPermission()
        val loc: LatLng = LocationUtils.getDefaultLatLng()
        reverseGeocode(loc)
        return
      }

      val client = locationClient ?: LocationServices.getFusedLocationProviderClient(this).also { locationClient = it }

      val currentLocation = client.getCurrentLocation(
          100,
          CancellationTokenSource().token
        )
      // These listeners are registered against the activity, so Play Services drops them when the
      // activity stops.
      currentLocation
        .addOnSuccessListener(this, LocationSuccessListener(CurrentLocationFunction(this, client)))
        .addOnFailureListener(this, LocationFailureListener(this))
    }

    /**
     * With a located destination, fitting the route waits until the map view has been laid out, by
     * posting to it. Otherwise padding is reset, the camera centres on the origin at zoom 17, and
     * a DelayedAction is posted.
     */
    fun moveCameraToRoute() {
      val map = googleMap ?: return
      if (origin?.location == null) return
      val dest = destination
      if (dest != null && dest.location != null) {
        mapFragment.view?.post(RouteBoundsRunnable(this, dest))
      } else {
        map.setPadding(0, 0, 0, 0)
        map.moveCamera(CameraUpdates.newLatLngZoom(origin!!.location, 17f))
        mapFragment.view?.post(DelayedAction(this, 2))
      }
    }

    /**
     * Reads the addresses from AppSession.dispatchInfo rather than from the fields. Each old
     * marker is removed before its new one is added, so repeated calls do not stack markers.
     * Titles prefer localeDisplay and fall back to display when it is empty. A null map leaves the
     * marker fields null.
     */
    fun refreshRouteMarkers() {
      originMarker?.remove()
      val originAddr = AppSession.dispatchInfo.origin
      if (originAddr != null) {
        originMarker = googleMap?.let { googleMap ->
          MarkerOptions().apply {
            icon = MarkerIcons.fromDrawable(this@TWDDActivity, R.drawable.marker_origin)
            title = originAddr.localeDisplay.ifEmpty { originAddr.display }
            position(originAddr.location)
          }.let { googleMap.addMarker(it) }
        }
      }

      destinationMarker?.remove()
      val destinationAddr = AppSession.dispatchInfo.destination
      if (destinationAddr != null) {
        btnDest.visibility = View.VISIBLE
        textDestAddr.text = destinationAddr.localeDisplay.ifEmpty { destinationAddr.display }

        destinationMarker = googleMap?.let { googleMap ->
          MarkerOptions().apply {
            icon = MarkerIcons.fromDrawable(this@TWDDActivity, R.drawable.marker_origin)
            title = destinationAddr.localeDisplay.ifEmpty { destinationAddr.display }
            position(destinationAddr.location)
          }.let {
            googleMap.addMarker(it)
          }
        }
      } else {
        // With no destination, the destination row is hidden and its text cleared.
        btnDest.visibility = View.GONE
        textDestAddr.text = ""
      }
      val destAddress = destinationAddr?.address
      // The hint shows whenever the destination's address text is null or empty, including when
      // there is no destination.
      btnDestHint.visibility = if (destAddress.isNullOrEmpty()) View.VISIBLE else View.GONE

      // Route drawing comes last, after both markers reflect the current points.
      fetchRoute()
    }

    fun updatePayMethod() {
      // payUi 0 clears the card. payUi 1 resolves a card, and any other value leaves the current
      // card as it is; in every case the button is then redrawn.
      when(payMethod.payUi) {
        0 -> {
            AppSession.dispatchInfo.creditCard = null
        }
        1 -> {
          val cardList = arrayListOf("creditcard")
          val mManager = PayDbManager(this)
          mManager.open()
          // The lookup is limited to the "creditcard" type; an empty cardId or a card that isn't
          // found falls back to TaxiHelper's default card.
          val card = when {
            !cardId.isNullOrEmpty() -> mManager.findCardByFilter(cardId, cardList)
            else -> null
          }

          AppSession.dispatchInfo.creditCard = card ?: TaxiHelper.getDefaultCard(this, cardList)

          // The manager is opened and closed within this branch, so no database handle stays open
          // between calls.
          mManager.close()
        }
      }
      TaxiHelper.showPayMethod(
        app,
        btnPayMethod,
        payMethod,
        AppSession.dispatchInfo.creditCard,
        true,
        null
      )
    }

    override fun onDispatchResult() {
      val work = app.currentWork
      // Uses the dispatch state's message when it is non-empty, otherwise the generic match-error
      // text.
      val msg = work?.dispatchState?.msg?.takeIf { it.length > 0 }
        ?: getString(R.string.twdd_match_error)
      if (!isActivityDestroyed()) {
        DialogHelper.showDialogForResult(
          this,
          getString(R.string.note),
          msg,
          getString(R.string.ok),
          MatchRetryClickListener(this)
        )
      }
      // The work is removed and replaced by a fresh Work even when no dialog can be shown, so a
      // destroyed activity still clears the failed dispatch.
      if (work != null) {
        removeWork(work.workId)
      }
      app.currentWork = Work()
    }

    fun openPlaceForMarker(fn: MarkerItem?) {
      if (placeLaunching) return
      placeLaunching = true
      // Tapping the origin marker edits index 0. Any other marker edits the last index, with a
      // floor of 1: a list of size 1 gives 1 (a new destination slot), and size 3 gives 2.
      val spot = when {
        fn == originMarker -> 0
        else -> max(AppSession.dispatchInfo.point.size - 1, 1)
      }
      startActivityForResult(
        Intent(this, PlaceActivity::class.java).apply {
          putExtra("isMidPointDisabled", true)
          putExtra("point", AppSession.dispatchInfo.point)
          putExtra("target", spot)
        },
        2
      )
    }

    fun openPlaceForDestination() {
      if (placeLaunching) return
      placeLaunching = true
      // Uses the same target rule as openPlaceForMarker, since both buttons edit the destination
      // slot.
      startActivityForResult(
        Intent(this, PlaceActivity::class.java).apply {
          putExtra("point", AppSession.dispatchInfo.point)
          putExtra("target", max(AppSession.dispatchInfo.point.size - 1, 1))
          putExtra("isMidPointDisabled", true)
        },
        2
      )
    }

    fun showCoupon(value: PayCouponBean?) {
      coupon = value
      // A null coupon shows the select-coupon prompt instead.
      btnCoupon.text = value?.s_txt ?: getString(R.string.twdd_select_coupon)
    }

    override fun onCameraMoveStarted(reason: Int) {}
    override fun onCameraMoveCanceled() {}
    override fun onCameraIdle() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // Joins the non-empty habit titles and then the remark with single spaces, trims the result
      // and cuts it to 12 characters plus "...". Example: "Quiet", "No smoking" and remark "Pet"
      // give 20 characters, shown as "Quiet No smo...". Empty text restores the placeholder in the
      // muted color.
      if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
        val newHabitsJson = data.getStringExtra("selectedHabits")
        memberRemark = data.getStringExtra("memberRemark") ?: ""
        try {
          selectedHabits = parseHabits(newHabitsJson ?: "[]")
          var habitsText = StringBuilder()
          selectedHabits?.habits?.forEach { habit ->
            if (habit.title.length > 0) {
              if (habitsText.length > 0) habitsText.append(" ")
              habitsText.append(habit.title)
            }
          }
          if (memberRemark.length > 0) {
            if (habitsText.length > 0) habitsText.append(" ")
            habitsText.append(memberRemark)
          }
          var remarkText = habitsText.toString().trim()
          if (remarkText.length > 12) {
            remarkText = remarkText.substring(0, 12) + "..."
          }
          if (remarkText.length > 0) {
            btnRemark.text = remarkText
            btnRemark.setTextColor(resources.getColor(android.R.color.black))
          } else {
            btnRemark.text = getString(R.string.twdd_remark_title)
            btnRemark.setTextColor(resources.getColor(R.color.mesg_word))
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
          // 取得類型(現金或信用卡）
          val type: Int = data.getIntExtra("paymethod", 1)
          val method = payMethods
              .firstOrNull { it.payUi == type }
              ?: if (type == 1) PayMethod.tmpCreditCard() else PayMethod()

          payMethod = method
          // May store null; updatePayMethod then falls back to the default card.
          cardId = data.getStringExtra("card_id")

          updatePayMethod()
      }
      // data may be null here. A missing or non-coupon extra then yields null and resets the
      // button to the prompt.
      if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
        val newCoupon = data?.getSerializableExtra("selectedCoupon")
        showCoupon(newCoupon as? PayCouponBean)
      }
      if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
        val newContact = data.getSerializableExtra("contact") as? BookingContact
        if (newContact != null) {
          contact = newContact
          // Name and phone are joined with no separator, the same way onCreate shows them.
          textContact.text = newContact.name + newContact.phone
        }
      }
      // Cleared for every place result, including a cancel, so the picker can be opened again.
      if (requestCode == 2) {
        placeLaunching = false
      }
      // Replaces the shared point list and re-reads origin and destination before the markers,
      // camera and fare use them. pointChanged marks the edit for other screens that read
      // AppSession.
      if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
        val updatedPoints = data.getSerializableExtra("point") as? ArrayList<Address>
        updatedPoints?.let { points ->
          AppSession.dispatchInfo.point = points
          origin = AppSession.dispatchInfo.origin
          destination = AppSession.dispatchInfo.destination
          AppSession.pointChanged = true
          refreshRouteMarkers()
          moveCameraToRoute()
          estimateFareAsync()
        }
      }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Guarantees that dispatchInfo exists before anything below reads it.
      if (AppSession.dispatchInfo == null) {
        AppSession.dispatchInfo = DispatchInfo()
      }
      // "origin_address_only" wins over "origin_address" when both are present.
      val startExtra = intent.getSerializableExtra("origin_address_only")
        ?: intent.getSerializableExtra("origin_address")
      val startAddress = startExtra as? Address
      if (startAddress != null) {
        val location = startAddress.location
        // A null location or exactly (0,0) is ignored. Otherwise the start address replaces index
        // 0 of a copied list, or becomes its only entry when the list is empty.
        if (location != null && (location.latitude != 0.0 || location.longitude != 0.0)) {
          val points = ArrayList<Address>(AppSession.dispatchInfo.point ?: ArrayList())
          if (points.isEmpty()) {
            points.add(startAddress)
          } else {
            points[0] = startAddress
          }
          AppSession.dispatchInfo.point = points
        }
      }
      setContentView(R.layout.activity_twdd)
      btnBack = findViewById(R.id.btn_back)
      btnTest = findViewById(R.id.btn_test)
      mapLayout = findViewById<MapWrapperLayout>(R.id.map_relative_layout)
      val imgCenter = findViewById<ImageView>(R.id.img_center)
      // Inflated with no parent, so it is not part of the activity layout; the map info window
      // uses it.
      infoWindow = layoutInflater.inflate(R.layout.customwindow, null) as ViewGroup
      textAddress = infoWindow.findViewById(R.id.text_address)
      layoutBooking = infoWindow.findViewById(R.id.layout_booking)
      layoutAddress = infoWindow.findViewById(R.id.layout_address)
      btnDest = findViewById(R.id.btn_dest)
      textDestAddr = findViewById(R.id.text_dest_address)
      btnDestHint = findViewById(R.id.btn_dest_hint)
      btnRetarget = findViewById(R.id.btn_retarget)
      layoutPayment = findViewById(R.id.layout_paymethod)
      btnRemark = findViewById(R.id.btn_remark)
      textContact = findViewById(R.id.text_contact)
      btnSettingContact = findViewById(R.id.btn_setting_contact)
      textFareEstimate = findViewById(R.id.text_fare_estimate)
      val btnTime = findViewById<ImageView>(R.id.btn_time)
      btnDispatch = findViewById(R.id.btn_dispatch)
      btnPayMethod = findViewById(R.id.btn_paymethod)
      btnCoupon = findViewById(R.id.btn_coupon)
      btnTip = findViewById(R.id.btn_tip)
      btnFareInfo = findViewById(R.id.btn_fare_info)
      layoutTip = findViewById(R.id.layout_tip)
      strokeCoupon = findViewById(R.id.stroke_coupon)
      btnOpenCoupon = findViewById(R.id.btn_open_coupon)
      btnPersonal = findViewById(R.id.btn_personal)
      btnPay = findViewById(R.id.btn_pay)
      btnOther = findViewById(R.id.btn_other)

      btnBack.setOnClickListener(MultiActionClickListener(this, 2))
      btnTest.setOnClickListener(TestClickListener(this))
      btnRetarget.setOnClickListener(RetargetClickListener(this))
      btnOpenCoupon.setOnClickListener(CouponClickListener(this))
      btnPay.setOnClickListener(PayClickListener(this))
      btnPersonal.setOnClickListener(PersonalClickListener(this))
      btnOther.setOnClickListener(TWDDClickListener(this))
      btnPayMethod.setOnClickListener(PaymentLayoutClickListener(this, 1))
      layoutPayment.setOnClickListener(PaymentLayoutClickListener(this, 1))
      // opens the habits picker (see loadHabits)
      btnRemark.setOnClickListener(TWDDHabitsClickListener(this))
      btnCoupon.setOnClickListener(TwddCouponClickListener(this, 1))
      btnTip.setOnClickListener(ViewClickHandler(this, 2))
      btnFareInfo.setOnClickListener(FareInfoClickListener(this, 1))
      btnDispatch.setOnClickListener(ActionClickListener5(this, 1))
      btnDest.setOnClickListener(DestHintClickListener(this, 1))
      btnDestHint.setOnClickListener(DestHintClickListener(this, 1))
      textFareEstimate.setOnClickListener(FareEstimateClickListener(this))
      btnSettingContact.setOnClickListener(ContactClickListener(this, 2))

      mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
      MapsInitializer.initialize(applicationContext)
      // The map arrives later through TwddMapReadyCallback; until then googleMap is null, and the
      // map-dependent calls return early.
      MarkerFactory.getMapAsync(mapFragment, TwddMapReadyCallback(this))

      origin = AppSession.dispatchInfo.origin
      destination = AppSession.dispatchInfo.destination
      // The route and camera are set here only when a destination is already known from earlier in
      // the session.
      if (destination != null) {
        fetchRoute()
        moveCameraToRoute()
      }
      // Task markup depends on the origin's coordinates, so it is skipped without an origin.
      origin?.let { start ->
        lifecycleScope.launch { fetchTaskMarkup(start) }
      }
      estimateFareAsync()
      // Must be set before updatePayMethod and before any payment result searches the list.
      payMethods = arrayListOf(PayMethod(), PayMethod.tmpCreditCard())
      updatePayMethod()
      showCoupon(coupon)

      val profile = app.regionInfo
      // Contact defaults to the region profile, with a null name or phone taken as an empty
      // string.
      contact = BookingContact(profile.memberName ?: "", profile.phone ?: "")
      val currentProfile = app.regionInfo
      textContact.text = (currentProfile.memberName ?: "") + (currentProfile.phone ?: "")

      // test accounts get the test button
      if (app.regionInfo.phone == "0900000001" || app.regionInfo.phone == "0900000002"
        || app.regionInfo.phone == "0900000003" || app.regionInfo.phone == "0900000004"
        || app.regionInfo.phone == "0900000005") {
        btnTest.visibility = View.VISIBLE
      }
    }

    /**
     * Needs both addresses and otherwise leaves the fare text unchanged. The request time is now
     * plus ten minutes, so 14:00:00 becomes "…14:10:00", formatted with the Taiwan locale. The
     * request carries display strings, not coordinates.
     */
    fun estimateFareAsync() {
      val fromAddr = origin ?: return
      val toAddr = destination ?: return
      textFareEstimate.text = getString(R.string.twdd_estimate_loading)
      try {
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN)
        val targetTime = fmt.format(Date(System.currentTimeMillis() + 10 * 60 * 1000L))
        val req = TrailRequest(targetTime, fromAddr.display, toAddr.display)
        // Runs in lifecycleScope, so the call is cancelled if the activity is destroyed.
        lifecycleScope.launch { estimateFareIfReady(req) }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    suspend fun estimateFareIfReady(req: TrailRequest) {
      sdkLazy.value.getTrail(req)
        .onSuccess { result ->
          fareError = ""
          val detailObj = JSONObject().apply {
            result.trail?.let { trail ->
              put("trail", JSONObject().apply {
                put("distance", trail.distance)
                put("duration", trail.duration)
                put("service_fee", trail.serviceFee)
                put("total_fee", trail.totalFee)
                put("extra_fee", trail.extraFee)
                put("start_fee", trail.startFee)
                put("over_fee", trail.overFee)
                put("platform_fee", trail.platformFee)
              })
            }
            if (result.extraPrices.isNotEmpty()) {
              put("extra_prices", JSONArray().apply {
                result.extraPrices.forEach { extra ->
                  put(JSONObject().apply {
                    put("title", extra.title)
                    put("price", extra.price)
                  })
                }
              })
            }
          }
          fareDetailJson = detailObj.toString()
          btnFareInfo.visibility = View.VISIBLE
          fareEstimate = result.trail?.totalFee?.toString() ?: ""
          textFareEstimate.text = getString(R.string.twdd_match_estimate)
            .replace("@fare", fareEstimate ?: "")
          // With an empty fare, the dispatch button shows the plain match label instead of a
          // priced one.
          btnDispatch.text = fareEstimate?.takeIf { it.isNotEmpty() }
            ?.let {getString(R.string.twdd_match_estimate_button).replace("@fare", it) } ?: getString(R.string.twdd_match)
        }.onFailure { error ->
          val apiError = error as? TwddApiException
          fareError = if (apiError?.code.isNullOrEmpty()){
            ""
          } else {
            apiError?.message ?: ""
          }
          // A TwddApiException with a code shows its own message; any other error shows the
          // generic estimate error.
          textFareEstimate.text = if (apiError?.code.isNullOrEmpty()){
            getString(R.string.twdd_estimate_error)
          } else {
            apiError?.message
          }
          fareDetailJson = ""
        }
    }

    suspend fun fetchTaskMarkup(start: Address) {
      // The query uses only the origin's latitude and longitude. A failed call leaves tipMode,
      // couponMode and the views unchanged.
      sdkLazy.value.getTaskMarkup(start.location.latitude, start.location.longitude)
        .onSuccess { result ->
          tipMode = result.tipMode
          couponMode = result.couponMode
          layoutTip.visibility = if (tipMode == 1) View.VISIBLE else View.GONE
          strokeCoupon.visibility = if (tipMode == 1) View.VISIBLE else View.GONE
        }
    }

    fun launchLoadHabits() {
      // Gives click listeners, which are not coroutines, a way to start loadHabits.
      lifecycleScope.launch { loadHabits() }
    }

    suspend fun loadHabits() {
      // The progress dialog is dismissed on both branches. On success, the fetched list is stored
      // and HabitsActivity is opened with every habit, the current selection (or "[]") and the
      // remark; its answer returns under request code 3.
      sdkLazy.value.getHabits()
        .onSuccess { result ->
          DialogHelper.dismissProgressDialog()
          habits = result
          startActivityForResult(
            Intent(this, HabitsActivity::class.java).apply {
              putExtra("habitsJson", habitsToJson(result))
              putExtra("selectedHabits",
                selectedHabits?.let { habitsToJson(it) } ?: "[]"
              )
              putExtra("memberRemark", memberRemark)
            },
            3
          )
        }.onFailure { error ->
          DialogHelper.dismissProgressDialog()
          val apiError = (error as? TwddApiException)
          // Shows the API message, falling back to the exception's own message.
          DialogHelper.showDialogForResult(
            this,
            app.getString(R.string.data_error),
            apiError?.message ?: error.message,
            app.getString(R.string.ok),
            null
          )
        }
    }
}
