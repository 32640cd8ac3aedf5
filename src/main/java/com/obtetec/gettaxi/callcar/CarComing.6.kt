package com.obtetec.gettaxi.callcar

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.energyworldlmited.save.R
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.chatting.item.ChatMsgButton
import com.obtetec.gettaxi.data.CarInfo
import com.obtetec.gettaxi.data.DispatchState
import com.obtetec.gettaxi.data.PreFare
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.view.MtaxiButton
import com.obtetec.util.AdapterLinearLayout
import com.obtetec.util.StrikeThroughSpanTextView
import unnamed.AppSession
import unnamed.CameraUpdate
import unnamed.ClientHolder
import unnamed.MapResizeRunnable
import unnamed.MapUtils
import unnamed.MarkerFactory
import unnamed.MarkerItem
import unnamed.MarkerOptions

/**
 * 派車後叫車成功的畫面
 */


class CarComing : AppSession(), MarkerFactory.WorkListener, MarkerFactory.CameraListener {

    var bookingShown = false
    val handler = Handler()
    var map: MarkerFactory? = null

    var guideMarker: MarkerItem? = null
    var currentLatLng: LatLng? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var bottomSheetVisible = false
    var statusText: TextView? = null
    var etaLayout: LinearLayout? = null
    var addressText: TextView? = null
    var originalFareText: StrikeThroughSpanTextView? = null
    var couponContainer: View? = null
    var chatButton2: ChatMsgButton? = null
    var callButton2: MtaxiButton? = null
    var callButton: MtaxiButton? = null
    var scrollView: NestedScrollView? = null
    var work: Work? = null
    var carInfo: CarInfo? = null
    var adapterLayout: AdapterLinearLayout? = null
    var cameraUpdate: CameraUpdate? = null
    var adapter: WorkListAdapter? = null
    var lastUpdateTime: Long = 0
    var lastDispatchMillis: Long = 0
    var fareLoaded = false
    var mapFragment: SupportMapFragment? = null
    var bottomLayout: ConstraintLayout? = null
    var carMarkerOverlay: MarkerItem? = null
    var actionLayout: LinearLayout? = null
    var carIconDescriptor: ClientHolder? = null
    var dispatchState: DispatchState? = null
    var preFare: PreFare? = null
    var callDriverButton: MtaxiButton? = null
    var cancelButton: MtaxiButton? = null
    var lastRefreshTime: Long = 0


    fun alignMapToSheet() {
        // Once the layout is done, fit the bottom sheet's peek height and the map's height
        // to the position of the call driver button.
        if (carInfo != null
            && ((dispatchState != null && dispatchState!!.isTwdd)
                    || (carInfo!!.carNo5 != null && carInfo!!.carNo5!!.isNotEmpty()))
        ) {
            if (scrollView == null || fareLoaded) {
                return
            }
            fareLoaded = true
            // Guards against stacking layout listeners: set while one is pending and cleared when
            // it runs, so repeated calls before the next layout pass register only one.
            scrollView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so this runs once per request rather than on every later
                    // layout pass.
                    scrollView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    fareLoaded = false
                    try {
                        // 取得叫車按鈕的絕對y座標
                        val offsetY = (callDriverButton!!.parent as ViewGroup).top + callDriverButton!!.top
                        if (map == null) {
                            return
                        }
                        // A zero offset means the button has not been laid out yet; skipping keeps
                        // the sheet and map from being sized against nothing.
                        if (offsetY == 0) {
                            return
                        }
                        bottomSheetBehavior!!.K(offsetY)
                        bottomSheetBehavior!!.L(BottomSheetBehavior.STATE_COLLAPSED)

                        // 地圖中有效的高度
                        var newHeight = findViewById<View>(R.id.layout_map).height
                        // The map keeps the space above the button, e.g. layout_map 1800 px with
                        // offsetY 600 leaves a 1200 px map view.
                        newHeight -= offsetY

                        // 將地圖的高度調整到叫車按鈕的位置
                        val params = mapFragment!!.view!!.layoutParams
                        // Remembered before the height is overwritten so the map is refreshed only
                        // when its height really changed.
                        val resize = if (params.height != newHeight) true else false
                        params.height = newHeight
                        mapFragment!!.view!!.layoutParams = params

                        // 更新
                        if (resize) {
                            mapFragment!!.view!!.post(MapResizeRunnable(this@CarComing))
                        }
                        val marginParams = bottomLayout!!.layoutParams as ConstraintLayout.LayoutParams
                        // The bottom layout sits 35 px above the button's offset, e.g. offsetY 600
                        // gives a bottom margin of 635.
                        marginParams.setMargins(
                            0,
                            0,
                            0,
                            offsetY + 35
                        )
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
                            // True only when part of the chat button's visible rectangle falls
                            // inside the screen bounds; intersect also narrows scrollRect to that
                            // overlap.
                            reshuffleSheet = scrollRect.intersect(windowRect)
                        }
                        if (!reshuffleSheet) {
                            return
                        }
                        // Only ever set to true here; a hidden chat button leaves the earlier
                        // value untouched.
                        bottomSheetVisible = true
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    fun refreshWorkList() {
        // Stays empty when there is no work map, so the adapter is still reset to an empty list.
        var works = ArrayList<Work>()
        if (app.workMap != null) {
            works =
                ArrayList<Work>(app.workMap.values)
            // Leave out the current work.
            val worksIt: MutableIterator<Work> =
                works.iterator()
            while (worksIt.hasNext()) {
                val work = worksIt.next()
                // Works are matched by workId, not by identity.
                if (app.currentWork != null && work.workId == app.currentWork!!.workId) {
                    worksIt.remove()
                }
            }
            if (TaxiApp.isCallcarApp) {
                // Remove works in state 5 or 6 from the app's work map.
                if (app.config.expireConfig != null && app.config.expireConfig.onCarExpire) {
                    val it: MutableIterator<Map.Entry<String, Work>> =
                        app.workMap.entries.iterator()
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
            if (app.config.maxWorkCount > 0 && works.size + 1 >= app.config.maxWorkCount) {
                // Nothing here makes the button visible again once hidden.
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
        // Twdd orders show no price or coupon at all.
        if (dispatchState != null && dispatchState!!.isTwdd) {
            etaLayout!!.visibility = View.GONE
            couponContainer!!.visibility = View.GONE
            return
        }
        // A negotiated price takes precedence over the pre-fare.
        var price = getNegoPrice()
        if (dispatchState != null && price != null) {
            etaLayout!!.visibility = View.VISIBLE
            // Clears any struck-through old fare, since a negotiated price has none.
            originalFareText!!.text = ""
            // The "@cost" placeholder in the string resource is replaced with the amount.
            addressText!!.text = app.getString(R.string.booking_price).replace("@cost", "" + price)
            couponContainer!!.visibility = View.VISIBLE
        } else if (dispatchState != null && dispatchState!!.preFare != null) {
            etaLayout!!.visibility = View.VISIBLE

            // The old fare is shown only when it differs from the fare.
            if (dispatchState!!.preFare.oldFare > 0 && dispatchState!!.preFare.oldFare != dispatchState!!.preFare.fare) {
                originalFareText!!.text = app.getString(R.string.booking_price)
                    .replace("@cost", "" + dispatchState!!.preFare.oldFare)
            }
            // A fare of zero or less leaves the previous text in place.
            if (dispatchState!!.preFare.fare > 0) {
                addressText!!.text =
                    app.getString(R.string.booking_price).replace("@cost", "" + dispatchState!!.preFare.fare)
            }
            couponContainer!!.visibility = View.VISIBLE
        } else {
            etaLayout!!.visibility = View.GONE
        }
    }

    override fun onWorkChanged() {
        if (work != null && work!!.dispatchState != null) {
            // The destination icon follows the dispatch point; status and call button are shown
            // either way.
            updateDestinationIcon(work!!.dispatchState.point)
        }

        statusText!!.visibility = View.VISIBLE
        callButton!!.visibility = View.VISIBLE
    }

    fun drawCarMarker() {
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
            var markerIcon: ClientHolder? = null
            if (dispatchState != null && dispatchState!!.isTwdd) {

                // View to bitmap
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflated without a parent, so it must be measured and laid out by hand before it
                // can be drawn.
                val view = inflater.inflate(R.layout.twdd_driver_icon, null)
                // UNSPECIFIED lets the icon take its natural wrapped size.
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
                // Starts from a fully transparent bitmap so only the icon shows on the map.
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
            // Read once into a local so the marker is added to the same map that was checked.
            val currentMap: MarkerFactory? = map
            var overlay: MarkerItem? = null
            if (currentMap != null) {
                val markerOptions: MarkerOptions = MarkerOptions()
                markerOptions.icon = markerIcon
                // Drawn above markers with a lower z-index.
                markerOptions.zIndex = 2f
                markerOptions.setPosition(carInfo!!.location)
                overlay = currentMap.addMarker(markerOptions)
            }
            carMarkerOverlay = overlay
        }
    }


    fun updateChatButton() {
        if (carInfo == null) {
            return
        }
        // Twdd orders never show the action row, whatever the car's chat setting.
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

}
