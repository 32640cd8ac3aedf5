package com.obtetec.gettaxi.callcar

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.model.LatLng
import com.obtetec.gettaxi.bean.PayCardBean
import com.obtetec.gettaxi.bean.Welfare
import com.obtetec.gettaxi.chatting.item.ChatMsgButton
import com.obtetec.gettaxi.data.CarInfo
import com.obtetec.gettaxi.data.DispatchState
import com.obtetec.gettaxi.data.PayMethod
import com.obtetec.gettaxi.data.PayState
import com.obtetec.gettaxi.data.PreFare
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.view.MtaxiButton
import com.obtetec.util.StrikeThroughSpanTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import unnamed.AdAdapter
import unnamed.AppSession
import unnamed.AppUtils
import unnamed.CarComingHelper
import unnamed.CarMarker
import unnamed.ChatStorage
import unnamed.DangerAlertListener
import unnamed.DialogHelper
import unnamed.FoundSoundListener
import unnamed.HistoryDao
import unnamed.MarkerFactory
import unnamed.PayDbManager
import unnamed.SoundPlayer

class CarComing : AppSession(), MarkerFactory.MarkerListener, MarkerFactory.MapListener {
    var dialog: Dialog? = null
    var foundTimeView: TextView? = null
    var originalFareText: StrikeThroughSpanTextView? = null
    var chatEnabled: Boolean = false
    var adPager: ViewPager2? = null
    var adAdapter: AdAdapter? = null
    var pointLayout: LinearLayout? = null
    var infoLayout: LinearLayout? = null
    var work: Work? = null
    var carInfo: CarInfo? = null
    var helper: CarComingHelper? = null
    var dispatchState: DispatchState? = null
    var payState: PayState? = null
    var workObserver: WorkObserver? = null
    var carMarker: CarMarker? = null
    var lastUpdateTime: Long = 0L
    var lastLocationTime: Long = 0L
    var lastStatusTime: Long = 0L
    var actionButton: MtaxiButton? = null
    var lastLatLng: LatLng? = null
    var chatButton: ChatMsgButton? = null
    var scrollView: NestedScrollView? = null
    var destinationLocked: Boolean = false
    var bottomSheetVisible: Boolean = false
    var offsetButton: MtaxiButton? = null
    var bookingShown: Boolean = false
    var statusText: TextView? = null
    var cancelAllowed: Boolean = false
    var paymentPending: Boolean = false
    var prefs: SharedPreferences? = null
    var memoText: TextView? = null
    var addressText: TextView? = null
    var fareText2: TextView? = null
    var refreshCount: Int = 0
    var payHintText: TextView? = null
    var preFare: PreFare? = null
    var isFirstShow: Boolean = true

    /**
     * Reloads the current work from app and rebinds the whole screen from it. Missing work or an
     * empty workId falls through to showError at the end.
     */
    fun refreshWork() {
        val tempWork = app.currentWork
        work = tempWork
        if (tempWork != null) {
            if (work!!.workId.length != 0) {
                if (work!!.dispatchState != null) {
                    // A work in state 100 that has a dispatch state shows the error and stops
                    // before any view is touched.
                    if (work!!.state == 100) {
                        showError(null as String?)
                        return
                    }
                }
                refreshWorkList()
                carInfo = work!!.carInfo
                dispatchState = work!!.dispatchState
                payState = work!!.payState
                updateAdvPayVisibility()
                // A local copy lets the null check smart-cast before the point list is read.
                val tempDispatchState = dispatchState
                if (tempDispatchState != null) {
                    updateDestinationIcon(tempDispatchState!!.point)
                }
                val tempWork2 = app.workCache
                // Only a cached work whose dispatch readOnly is "1" locks the destination. A work
                // with no cache entry is always unlocked.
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
                // Cleared first because addAddressViews adds rows, so repeated refreshes would
                // otherwise stack duplicates.
                pointLayout!!.removeAllViews()
                val targetVisibility = if (payState!!.isOffsetEnable && !dispatchState!!.isTwdd) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                offsetButton!!.setVisibility(targetVisibility)
                // Uses a 24-hour clock in the device's default locale.
                foundTimeView!!.setText(SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(dispatchState!!.carFoundTime))
                // Points are editable only when the destination is not locked and the trip is not
                // isTwdd.
                AppUtils.addAddressViews(
                    pointLayout,
                    dispatchState!!.point,
                    if (destinationLocked) false else !dispatchState!!.isTwdd,
                    View.OnClickListener {
                        // 預約行程不可變更地點
                        if (dispatchState != null) {
                            // A non-empty book id means a booked trip, so only the notice dialog
                            // is shown and PlaceActivity is never opened.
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

                        // Examples: arrivePoint 0 gives 1, and arrivePoint 3 gives 2.
                        var disablePoint = 1
                        if (dispatchState!!.arrivePoint != 0) {
                            disablePoint = (dispatchState!!.arrivePoint - 1)
                        }

                        bundlePlace.putInt("disable_point", disablePoint)
                        bundlePlace.putBoolean("isOriginLock", true)
                        bundlePlace.putBoolean("isMidLock", dispatchState!!.isMeterCallCar && dispatchState!!.isMeterDiscount)
                        bundlePlace.putBoolean("isFixfare", !needsMeterFare(this))
                        bundlePlace.putBoolean("isPreFareDestLock", dispatchState!!.preFare != null)
                        // This targets the last point index but never goes below 1. Two points
                        // give 1, four points give 3, and zero or one point still give 1.
                        var targetIndex = max(dispatchState!!.point.size, 2)
                        bundlePlace.putInt("target", targetIndex - 1)
                        intentPlace.putExtras(bundlePlace)
                        // Request code 1 identifies this result when it comes back to the
                        // activity.
                        startActivityForResult(intentPlace, 1)
                    })
                updateInfoViews()
                updatePriceView()
                // The hint shows only when oldTerminal is non-empty, newMidFlag is present and not
                // "Y", and paymethod is not 0, 2 or 3. If carInfo, oldTerminal or newMidFlag is
                // null, or newMidFlag is "Y", the visibility is left as it was.
                if (carInfo != null) {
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
                    // danger action is "alert". startTime and endTime are split on ":". An entry
                    // without a minute part, or with non-numeric parts, throws here.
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
                                                    calendar.set(Calendar.HOUR, Integer.parseInt(startParts[0]))
                                                    calendar.set(Calendar.MINUTE, Integer.parseInt(startParts[1]))
                                                    val calendar1 = Calendar.getInstance()
                                                    calendar1.set(Calendar.HOUR, Integer.parseInt(endParts[0]))
                                                    calendar1.set(Calendar.MINUTE, Integer.parseInt(endParts[1]))
                                                    val now = Calendar.getInstance()
                                                    now.set(Calendar.HOUR, 11)
                                                    now.set(Calendar.MINUTE, 12)
                                                    if (now.after(calendar) && now.before(calendar1)) {
                                                        val title = app.getString(com.energyworldlmited.save.R.string.focus_on)
                                                        val msg = dispatchState!!.origin!!.danger!!.postMessage
                                                        val buttonTitle = app.getString(com.energyworldlmited.save.R.string.call_car_danger_location_agree)
                                                        // The dialog is kept in the field so the next
                                                        // refresh skips the check while it is still showing.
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
                var bookDispatchState = dispatchState
                if (bookDispatchState != null) {
                    // The chat room for bookWid gets its book id and origin address only when its
                    // items and room info exist and the room is not yet marked as a booking. This
                    // keeps the update to once per room.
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
                // Skipped while the bottom sheet is visible.
                if (!bottomSheetVisible) {
                    alignMapToSheet()
                }
                if (scrollView != null) {
                    // This is a one-shot listener. It removes itself on the first layout pass, so
                    // the camera fits the car once per refresh, after the views are measured. Each
                    // refresh registers a fresh listener.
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
                // card stays null for any paymethod other than 1 or 8. For paymethod 1, a
                // non-empty paymethodV2 selects the third-party card and the encoded card number
                // is the fallback. For paymethod 8, the card comes from the stored
                // reimbursedCardNum, and only when that value is non-empty. The database is opened
                // and closed around each lookup.
                var card: PayCardBean? = null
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
                AppUtils.bindPayMethodView(app, memoText, PayMethod(payState!!.paymethod, ""), card, false, Welfare(payState!!.welfare, payState!!.welfareUrl))
                // Cleared so that refreshCarStatus starts with no marker reference.
                carMarker = null
                refreshCarStatus()
                // chatEnabled makes the found sound play at most once per instance. If play
                // returns false, the completion step runs directly, unless cancelAllowed is set,
                // in which case only bookingShown is raised.
                if (!chatEnabled) {
                    chatEnabled = true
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
                                // paymentPending limits markPreFare to at most once per instance,
                                // and only for a pre-fare above zero.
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
                // Both rows are visible together here, so three texts shrink to 14sp to fit.
                if (addressText!!.isShown) {
                    if (offsetButton!!.isShown) {
                        fareText2!!.textSize = 14f
                        originalFareText!!.textSize = 14f
                        addressText!!.textSize = 14f
                    }
                }
                // For group "B330" with a non-zero preFare, the fare title text is replaced. A
                // zero or null preFare leaves it unchanged.
                if (carInfo != null) {
                    if (carInfo!!.groupId != null) {
                        if (carInfo!!.groupId == "B330") {
                            if (preFare != null) {
                                if (preFare!!.fare != 0) {
                                    fareText2!!.setText(app.getString(com.energyworldlmited.save.R.string.mpay_confirm_fare_title))
                                }
                            }
                        }
                    }
                }
                // Runs last, after the fare texts and sizes above have been set.
                updateFareViews()
                return
            }
        }
        // Reached when there is no current work or its workId is empty.
        showError(null as String?)
    }
}
