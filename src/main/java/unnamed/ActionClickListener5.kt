/*
 * Handles taps for two screens and picks the branch by kind: kind 0 casts target to
 * RentalMoreFragment and navigates to the account screen, and any other kind casts it to
 * TWDDActivity and starts a dispatch request. The dispatch path first drops rapid repeat taps
 * using the activity's startTime. It then stops with a message dialog when origin is missing, or
 * when a destination is set but no fare estimate exists. Otherwise it shows a TWDDDispatchDialog,
 * builds a JSON request from the activity's fields and AppSession.dispatchInfo, and runs
 * TwddDispatchTask with a TwddDispatchListener. If building or starting the request throws, the
 * dialog is dismissed.
 */
package unnamed

import android.view.View
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.asynctask.TwddDispatchTask
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.rent.more.RentalMoreFragment
import com.obtetec.gettaxi.twdd.TWDDActivity
import com.obtetec.gettaxi.twdd.TWDDDispatchDialog
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * The runtime type of target must match kind, because each branch casts it and a mismatch throws
 * ClassCastException.
 */
class ActionClickListener5(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val moreFragment = this.target as RentalMoreFragment
                // requireView throws if the fragment has no view, so this branch only works while
                // the fragment's view exists.
                val findNavController = NavigationHelper.findNavController(moreFragment.requireView())
                findNavController.navigate(R.id.action_menu_more_to_moreAccountFragment, null, null)
            }
            else -> {
                val twddActivity = this.target as TWDDActivity
                // ignore repeated taps within two seconds
                if (System.currentTimeMillis() - twddActivity.startTime >= 2000L) {
                    // startTime only moves on an accepted tap. For example, a tap 1500 ms after
                    // the last accepted one is ignored and leaves startTime unchanged, so a tap at
                    // 2100 ms still passes.
                    twddActivity.startTime = System.currentTimeMillis()
                    if (twddActivity.origin == null) {
                        DialogHelper.showDialogForResult(twddActivity, null, twddActivity.getString(R.string.map_main_origin_hint), twddActivity.getString(R.string.ok), null)
                    } else if (twddActivity.destination != null && twddActivity.fareEstimate == null) {
                        val fareError = twddActivity.fareError
                        // A null or empty fareError falls back to the origin hint text.
                        val message = if (fareError == null || fareError.isEmpty()) {
                            twddActivity.getString(R.string.map_main_origin_hint)
                        } else {
                            fareError
                        }
                        DialogHelper.showDialogForResult(twddActivity, null, message, twddActivity.getString(R.string.ok), null)
                    } else {
                        // retryCount is both the gate for the in-dispatch tip and the price put
                        // into it. For example, 50 replaces "@price" with "50".
                        val startActivityDirectly = twddActivity.retryCount
                        val dispatchErrMsg = StringBuilder()
                        if (startActivityDirectly > 0) {
                            val twddInfoMsg = twddActivity.app.getString(R.string.call_car_in_dispatch_tip)
                            dispatchErrMsg.append(twddInfoMsg.replace("@price", startActivityDirectly.toString()))
                        }
                        // This is written on every dispatch, so when retryCount is 0 or less an
                        // empty string replaces any earlier tip.
                        AppSession.dispatchInfo.twddInDispatchMsg = dispatchErrMsg.toString()
                        // The list holds origin first and then destination when one is set, so it
                        // has one or two entries. The dialog and the listener both get this same
                        // list.
                        val placeList = java.util.ArrayList<Address>()
                        if (twddActivity.origin != null) {
                            placeList.add(twddActivity.origin!!)
                        }
                        if (twddActivity.destination != null) {
                            placeList.add(twddActivity.destination!!)
                        }
                        val app = twddActivity.app
                        val payMethod = twddActivity.payMethod
                        val creditCard = AppSession.dispatchInfo.creditCard
                        // The dialog is kept on the activity so the catch block below can dismiss
                        // it.
                        twddActivity.dispatchDialog = TWDDDispatchDialog(twddActivity, app, null, placeList, payMethod, creditCard)
                        twddActivity.dispatchDialog!!.show()
                        try {
                            // card details are only sent for pay UI 1
                            val flag3 = twddActivity.payMethod.payUi == 1
                            val sumReportError = JSONObject()
                            sumReportError.put("member_name", app.regionInfo.memberName)
                            var regionMyPhone = app.regionInfo.phone
                            // When the region has no phone, a fixed number string is sent as
                            // member_phone instead of null.
                            if (regionMyPhone == null) {
                                regionMyPhone = "0900000000"
                            }
                            sumReportError.put("member_phone", regionMyPhone)
                            // The origin!! calls can't fail on the first tap path, because origin
                            // was checked for null before this branch.
                            sumReportError.put("start_address", twddActivity.origin!!.display)
                            val destination = twddActivity.destination
                            if (destination != null) {
                                sumReportError.put("end_address", destination.display)
                            }
                            sumReportError.put("call_lat", twddActivity.origin!!.location.latitude)
                            sumReportError.put("call_lng", twddActivity.origin!!.location.longitude)
                            val coupon = twddActivity.coupon
                            if (coupon != null) {
                                sumReportError.put("coupon_value", coupon.amt)
                            }
                            val habits = twddActivity.selectedHabits?.habits
                            // member_habits is left out entirely when there is no selection or the
                            // list is empty. Habit ids are sent as strings.
                            if (habits != null && habits.isNotEmpty()) {
                                val jArr5 = JSONArray()
                                for (item in habits) {
                                    jArr5.put(item.id.toString())
                                }
                                sumReportError.put("member_habits", jArr5)
                            }
                            sumReportError.put("member_remark", twddActivity.memberRemark)
                            // For example, retryCount 30 gives is_markup 1 and markup_price 30,
                            // and retryCount 0 gives 0 and 0.
                            sumReportError.put("is_markup", if (twddActivity.retryCount > 0) 1 else 0)
                            sumReportError.put("markup_price", twddActivity.retryCount)
                            sumReportError.put("callback_url", "https://api-test.dispatch.example/vendor/v2/gateway/task/gened")
                            // Each accepted tap gets a new random UUID, so two dispatches never
                            // share one.
                            sumReportError.put("uuid", UUID.randomUUID().toString())
                            val customJson = JSONObject()
                            customJson.put("group", app.regionInfo.group)
                            var regionPhone = app.regionInfo.phone
                            regionPhone = regionPhone ?: ""
                            customJson.put("phone", regionPhone)
                            customJson.put("custid", app.uuid)
                            // tel falls back from the contact's phone, to the region phone, and
                            // then to an empty string.
                            var bookingPhone = twddActivity.contact?.phone
                            if (bookingPhone == null) {
                                bookingPhone = app.regionInfo.phone
                                if (bookingPhone == null) {
                                    bookingPhone = ""
                                }
                            }
                            customJson.put("tel", bookingPhone)
                            var regionMyPhone1 = app.regionInfo.phone
                            regionMyPhone1 = regionMyPhone1 ?: ""
                            customJson.put("callerid", regionMyPhone1)
                            sumReportError.put("cust_info", customJson)
                            var creditCard1 = AppSession.dispatchInfo.creditCard
                            // Clearing the card here turns every ccard value below into an empty
                            // string, while cc_gw stays fixed.
                            if (!flag3) {
                                creditCard1 = null
                            }
                            val payJson = JSONObject()
                            payJson.put("new_pay", true)
                            payJson.put("pay_method", twddActivity.payMethod.payUi.toString())
                            payJson.put("pay_method_v2", "")
                            payJson.put("tip", "0")
                            payJson.put("memo", "")
                            payJson.put("dynamic_flag_flag", "0")
                            payJson.put("dynamic_flag", "")
                            payJson.put("dispatch_cond_flag", "0")
                            payJson.put("dispatch_cond", "")
                            payJson.put("data_fleet_flag", "0")
                            payJson.put("data_fleet", "")
                            payJson.put("offsetEnable", "1")
                            sumReportError.put("pay", payJson)
                            // The raw card number is only used to derive the partial fields, and
                            // the encoded number is what goes out as card_no.
                            val cardNo = creditCard1?.cardNum ?: ""
                            val ccardJson = JSONObject()
                            val encodedCardNo = creditCard1?.encodeNum ?: ""
                            ccardJson.put("card_no", encodedCardNo)
                            // For "4111222233334444", card_no_4 is "4444" and card_no_6 is
                            // "411122". For "12345", they are "2345" and the whole "12345".
                            // Anything shorter than 4 characters is sent whole in both.
                            ccardJson.put("card_no_4", if (cardNo.length >= 4) cardNo.substring(maxOf(cardNo.length - 4, 0)) else cardNo)
                            ccardJson.put("card_no_6", if (cardNo.length >= 6) cardNo.take(6) else cardNo)
                            val cardType = creditCard1?.cardType ?: ""
                            ccardJson.put("card_type", cardType)
                            ccardJson.put("cc_reward", "")
                            val cardKey = creditCard1?.cardKey ?: ""
                            ccardJson.put("cc_key", cardKey)
                            val cardToken = creditCard1?.cardToken ?: ""
                            ccardJson.put("cc_token", cardToken)
                            ccardJson.put("cc_gw", "tappay")
                            // The app card token is derived with the region phone, which may be
                            // null at this point.
                            ccardJson.put("app_card_token", creditCard1?.getAppCardToken(app.regionInfo.phone) ?: "")
                            sumReportError.put("ccard", ccardJson)
                            val callback = TwddDispatchListener(twddActivity, placeList)
                            val task = TwddDispatchTask(app, callback)
                            // The task starts only after the dialog is showing. The single JSON
                            // object is its only argument.
                            task.execute(*arrayOf<JSONObject>(sumReportError))
                        } catch (e: Exception) {
                            // The dialog is dismissed only if it was created and is still showing.
                            // The exception is printed, and the user gets no message.
                            val dispatchDialog = twddActivity.dispatchDialog
                            if (dispatchDialog != null && dispatchDialog.isShowing) {
                                dispatchDialog.dismiss()
                            }
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
