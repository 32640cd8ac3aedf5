package com.obtetec.gettaxi.callcar

import android.app.Dialog
import android.content.SharedPreferences
import android.os.AsyncTask
import android.widget.LinearLayout
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.obtetec.gettaxi.bean.DirectionBean
import com.obtetec.gettaxi.chatting.item.ChatMsgButton
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.CarInfo
import com.obtetec.gettaxi.data.DispatchState
import com.obtetec.gettaxi.data.Work
import com.obtetec.util.AdapterLinearLayout
import com.obtetec.util.MapApiType
import java.util.concurrent.Executors
import unnamed.AppSession
import unnamed.BaseActivity2
import unnamed.CameraUpdates
import unnamed.CarMarker
import unnamed.CarRequest
import unnamed.CrashlyticsLogger
import unnamed.DialogHelper
import unnamed.LocationUtils
import unnamed.MarkerFactory
import unnamed.NoMeterAlertManager
import unnamed.PendingRequest
import unnamed.RouteCallback
import unnamed.RouteDirectionTask
import unnamed.RouteDoneListener
import unnamed.RouteTask
import unnamed.UpdatePointConfirmListener

class CarComing : AppSession(), MarkerFactory.MapCallback, MarkerFactory.MarkerCallback {
    var work: Work? = null
    var dispatchState: DispatchState? = null
    var carInfo: CarInfo? = null //current car info

    var lastDispatchMillis: Long = 0
    var arriveTimeMillis: Long = 0

    var map: MarkerFactory? = null
    var cameraUpdate: CarRequest? = null
    var carMarker: CarMarker? = null

    var mapFragment: SupportMapFragment? = null
    var adapter: WorkListAdapter? = null
    var adapterLayout: AdapterLinearLayout? = null

    var arriveTimeLayout: LinearLayout? = null
    var etaLayout: LinearLayout? = null
    var cancelLayout: LinearLayout? = null

    var chatButton2: ChatMsgButton? = null

    var isAnimBottom: Boolean = false
    var isFareShowed: Boolean = false
    var isPaxDone: Boolean = false
    var confirmed: Boolean = false

    var confirmDialog: Dialog? = null
    var pendingRequest: RouteTask? = null
    var prefs: SharedPreferences? = null

    var guideMarker: PendingRequest? = null
    var iconSize = 0

    fun refreshMapState() {
        val currentWork = work
        if (currentWork != null && currentWork.extraMidUdt != null && currentWork.extraMidUdt.length > 0) {
            // Acknowledgements are stored per work id.
            val ackMid = prefs?.getString("updatePointAck_" + currentWork.workId, "")
            // the changed points have not been acknowledged yet
            if (ackMid != currentWork.extraMidUdt) {
                val dialog = confirmDialog
                // Do not stack a second alert while one is already showing.
                if (dialog == null || !dialog.isShowing) {
                    confirmDialog = DialogHelper.showAlertDialog(
                        this,
                        app.getString(com.energyworldlmited.save.R.string.note),
                        app.getString(com.energyworldlmited.save.R.string.car_coming_update_point),
                        app.getString(com.energyworldlmited.save.R.string.ok),
                        UpdatePointConfirmListener(this)
                    )
                    // The no-meter alert is closed and released when this alert appears.
                    val meterDialog = NoMeterAlertManager.dialog
                    if (meterDialog != null && meterDialog.isShowing) {
                        meterDialog.dismiss()
                        BaseActivity2.getInstance().release(this)
                    }
                }
            }
        }
        if (map != null && work != null) {
            val marker = carMarker
            if (marker != null) {
                refreshMapRoute(marker, carInfo == null)
            }
            val info = carInfo
            if (info != null) {
                val state = dispatchState
                if (info.location != null && state != null && state.origPosition != null) {
                    drawCarMarker()
                    updateArriveInfo()
                    if (!dispatchState!!.isBaby) {
                        // ask for a new route when the car is far from the pickup point, at most once every 15 s
                        if (LocationUtils.distance(dispatchState!!.origPosition, carInfo!!.location) > 200.0) {
                            if (System.currentTimeMillis() - lastDispatchMillis > 15000L) {
                                val task: AsyncTask<LatLng, Void, DirectionBean> = RouteDirectionTask(false, RouteCallback(this))
                                task.executeOnExecutor(Executors.newSingleThreadExecutor(), carInfo!!.location, dispatchState!!.origPosition)
                            }
                            // While the car is farther than 200 m, the current route is kept and
                            // this pass returns without redrawing it.
                            return
                        }
                        refreshMapRoute(null, true)
                    }
                    return
                }
                // This runs when the car has no location or the origin is unknown.
                refreshMapRoute(carMarker, true)
            }
        }
    }

    override fun onWorkChanged(work: Work) {
        super.onWorkChanged(work)
        adapter?.notifyDataSetChanged()
    }

    fun getArriveMinutesText(): String {
        val state = dispatchState
        val ceil = if (state != null && state.isTwdd) {
            // Here the duration is taken in seconds. For example, 130 s gives ceil(2.17) = 3.
            Math.ceil(dispatchState!!.duration / 60.0)
        } else {
            // Milliseconds left, converted to minutes and rounded up. For example, 90 000 ms left
            // gives 1.5, which rounds up to 2.
            Math.ceil(((arriveTimeMillis - System.currentTimeMillis()) / 60000.0f).toDouble())
        }
        var minutes = 1
        val ceilMinutes = ceil.toInt()
        // A zero or negative ceiling, meaning the arrival time has passed, still shows 1 minute.
        if (ceilMinutes > 0) {
            minutes = ceilMinutes
        }
        // Any estimate above 20 minutes is shown as 15. For example, a ceiling of 25 gives "15",
        // while 12 gives "12".
        return (if (minutes > 20) 15 else minutes).toString() + app.getString(com.energyworldlmited.save.R.string.minute_msg)
    }

    fun keepMarkerOnScreen() {
        val marker = guideMarker ?: return
        val map = map ?: return
        if (iconSize <= 0) {
            return
        }
        val mapView = mapFragment?.view ?: return
        val width = mapView.width
        val height = mapView.height
        // An icon at least as wide as the map can never fit, so no scroll is tried.
        if (width <= 0 || height <= 0 || iconSize >= width) {
            return
        }
        try {
            val point = map.projection.toScreenLocation(marker.position)
            // Only a marker whose anchor is already on screen is nudged. One that is fully off
            // screen is left alone.
            if (point.x < 0 || point.x > width || point.y < 0 || point.y > height) {
                return
            }
            // Half the icon plus an 8 dp margin. For example, iconSize 100 at density 2 gives 50 +
            // 16 = 66 px.
            val itemWidth = iconSize / 2 + (8 * resources.displayMetrics.density).toInt()
            val leftDist = point.x - itemWidth // if negetive, out of screen
            val rightDist = point.x + itemWidth - width // if positive, out of screen
            // A negative shift scrolls the camera left, so the marker moves right into view. A
            // positive shift does the opposite.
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
        if (fareReceived() || confirmed) {
            return
        }
        // Set before any work is done, so a second call cannot send the route request twice.
        confirmed = true

        val orgPoints = dispatchState!!.point
        // A copy, so inserting the car location does not change dispatchState's own list.
        val points = ArrayList<Address>(orgPoints)
        val ds = app.currentWork.dispatchState
        val currentCarInfo = app.currentWork.carInfo
        var arrivePoint = ds.arrivePoint
        // The leg starts at the point before arrivePoint, or at the first point when arrivePoint
        // is 0.
        val routeStartLocation = points[if (arrivePoint > 0) arrivePoint - 1 else 0].location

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

        // In state 5 the car's location is inserted at the arrive index, so the route starts from
        // the car. It is skipped when it equals the leg start.
        if (ds.state == 5) {
            if (routeStartLocation != currentCarInfo!!.location) {
                points.add(arrivePoint, Address("", currentCarInfo.location, false))
            }
        }

        DialogHelper.showProgressDialog(this, getString(com.energyworldlmited.save.R.string.waiting))

        // A running request is cancelled, so only the newest route reaches RouteDoneListener.
        val p = pendingRequest
        if (p != null && p.status == AsyncTask.Status.RUNNING) {
            p.cancel(true)
        }
        pendingRequest = RouteTask(app, RouteDoneListener(this@CarComing, ds, currentCarInfo))
        pendingRequest!!.executeOnExecutor(Executors.newSingleThreadExecutor(), RouteTask.Params(points, ds.bfleetId, work!!.workId, MapApiType.here))
    }
}
