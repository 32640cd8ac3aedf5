package com.obtetec.gettaxi.callcar

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.energyworldlmited.save.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obtetec.gettaxi.data.CarInfo
import com.obtetec.gettaxi.data.DispatchState
import com.obtetec.gettaxi.data.PayState
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.view.MtaxiButton
import unnamed.AppSession
import unnamed.CarComingBackgroundTarget
import unnamed.LocationUtils
import unnamed.MapCameraUpdate
import unnamed.MapCameraUpdates
import unnamed.MapMarker
import unnamed.MapMarkerOptions
import unnamed.MapUtils
import unnamed.MarkerFactory

class CarComing : AppSession(), MarkerFactory.MapListener, MarkerFactory.MapCallback {
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var actionLayout: LinearLayout? = null
    var arriveTimeLayout: LinearLayout? = null
  var cancelLayout: LinearLayout? = null
    var work: Work? = null
  var carInfo: CarInfo? = null
    var dispatchState: DispatchState? = null
    var payState: PayState? = null
  var callCsButton: MtaxiButton? = null
    var adapter:  WorkListAdapter? =  null
    var map: MarkerFactory? = null
    var carMarker: MapMarker? = null
    var lastUpdateTime = 0L
    var confirmed = false
  var actionButton: MtaxiButton? = null
  var driverInfoButton: MtaxiButton?  = null
  var lastDispatchMillis = 0L
    var cameraUpdate: MapCameraUpdate? = null
    var currentLatLng: LatLng? = null
    var bottomSheetVisible = false
   var carIdText: TextView? = null
  var carInfoText: TextView? = null
  var distanceInfoText: TextView? = null
  var driverRatingText: TextView? = null
   var taskIdText: TextView? = null
  var carTypeView: MtaxiButton? = null

    fun showArriveTime() {
        arriveTimeLayout!!.setVisibility(View.VISIBLE)
        val viewById = arriveTimeLayout!!.findViewById<TextView>(R.id.text_infowindow_title)
        val viewById2 = arriveTimeLayout!!.findViewById<TextView>(R.id.text_comment)
        viewById.setText(durationText())
        viewById2.setText(appContext.getString(R.string.car_coming_arrive_time))
    }

    override fun refreshState() {
        // A non-empty redoWid opens the chat only while not navigating. Otherwise the work list is
        // refreshed. This requires work to be set.
        if (work!!.dispatchState.redoWid.length > 0 && !appContext.isNavigating) {
            initChat()
        } else {
            refreshWorkList()
        }
    }

    fun fitCameraToCar() {
        // Any exception here is swallowed, so the camera is left unchanged and no request is sent.
        try {
          updateMapPadding()
            var num: MapCameraUpdate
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
                    // This point sits a third of the latitude gap beyond the car, opposite latLng.
                    // For example, pickup 25.00 and car 25.03 give 25.04 here and 24.99 for
                    // latLng. Both extra points share one longitude.
                    val latLng2 = LatLng(
                        if (carInfo!!.location.latitude < origPosition) carInfo!!.location.latitude - (origPosition - carInfo!!.location.latitude) / 3.0 else carInfo!!.location.latitude + (carInfo!!.location.latitude - origPosition) / 3.0,
                        location
                    )
                    builder.include(carInfo!!.location)
                    builder.include(dispatchState!!.origPosition)
                    builder.include(latLng)
                    builder.include(latLng2)
                    // Density is truncated before scaling, so density 2.75 gives 2 * 102 = 204 px
                    // of padding.
                    MapCameraUpdates.newLatLngBounds(builder.build(), resources.displayMetrics.density.toInt() * 102)
                } else {
                    // Without a car location or a pickup point, the camera centres on the last
                    // known location at zoom 17.
                    MapCameraUpdates.newLatLngZoom(LocationUtils.getLastLatLng(this), 17.0f)
                }
            } else {
                num = MapCameraUpdates.newLatLngZoom(LocationUtils.getLastLatLng(this), 17.0f)
            }
            cameraUpdate = num
            this.sendRequest(cameraUpdate!!)
        } catch (ignored: Exception) {
        }

    }

    fun addMarkerAtPosition() {
        if (currentLatLng != null && map != null) {
            val markerOptions = MapMarkerOptions()
            markerOptions.icon = MapUtils.fromResourceId(2131231216)
            markerOptions.position(currentLatLng!!)
            // zIndex 2 draws this marker above markers with a lower zIndex.
            markerOptions.zIndex = 2.0f
            map!!.addMarker(markerOptions)
        }
    }

    fun updateInfoViews() {
        var notWorking: Boolean = isNotWorkingHere()
        // Only the car-type badge is skipped here. Rating and info texts below are still updated.
        if (!notWorking && !isFinishing) {
            if (dispatchState != null && dispatchState!!.isTwdd) {
                if (carInfo == null || carInfo!!.carImage == null || carInfo!!.carImage.length == 0) {
                    carTypeView!!.text = getString(R.string.twdd)
                    carTypeView!!.background =
                        resources.getDrawable(R.drawable.driver_image_twdd)
                } else {
                    // The car image is loaded into a target bound to this screen, and the badge
                    // text is cleared so only the image shows.
                    val request = com.bumptech.glide.Glide.getRetriever(this).get(this)
                        .load(carInfo!!.carImage)
                     request.into(CarComingBackgroundTarget(this), request)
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

        // The rating shows for cars with no meter or with "plate" display. Otherwise it shows only
        // when dispatchInfo has a preFare.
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
            // "%.3s" cuts the rating string to three characters, e.g. "4.875" becomes "4.8".
            driverRatingText!!.text = String.format("%.3s", carInfo!!.rating)
        }

        // This branch forces the rating to show untruncated, whatever was decided above.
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
                // A year range keeps only its first part, e.g. "2015-2018" becomes "2015". "2015-"
                // drops its trailing empty part, leaves one element and stays whole.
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
                // The brackets are added only around a non-empty year.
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
            // The afltidName suffix is appended only when the settings flag is exactly "Y".
            if ("Y" == appContext.settings.flag) {
                builder.append(" ")
                builder.append(carInfo!!.afltidName)
            }
            val carType = appContext.settings.carType
            // Type 3 allows both the black label and the taxi label. Type 1 allows only the taxi
            // label.
            if (carType == 3 && carInfo!!.isExtBlack) {
                builder.append(" ")
                builder.append(appContext.settings.blackLabel)
            }
            val carType2 = appContext.settings.carType
            if ((carType2 == 1 || carType2 == 3) && carInfo!!.isExtTaxi) {
                builder.append(" ")
                builder.append(appContext.settings.taxiLabel)
            }
            carInfoText!!.text = builder.toString()
        }
        // The map is realigned when the sheet is hidden or its peek height is under 500 px.
        if (!bottomSheetVisible ||  bottomSheetBehavior!!.peekHeight < 500) {
            alignMapToSheet()
        }
    }

 }
