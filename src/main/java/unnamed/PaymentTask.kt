/*
 * Runs one payment-center request off the main thread and reports its outcome back on it.
 * doInBackground reads app.couponState, app.regionInfo, the best known location, a default credit
 * card and two preference files to build a single JSON body, then posts it and parses the reply.
 * The shape of the body depends on the deduct type: add commands may carry a pay_list with a
 * deduct entry and an add entry, while deduct commands that update payment may carry upd_pay. A
 * reply with status 200 and a non-empty ecid also writes couponState.ecid as a side effect.
 */
package unnamed

import android.content.Context
import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.bean.PayCardBean
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the payment request from app.couponState, posts it, and keeps the returned ecid. The
 * listener gets the message of a response with status 200 that parses; any exception or other
 * status gives it null.
 */
class PaymentTask(val app: TaxiApp, val listener: ResultCallback5<PaymentTask.MessageResult>)
    : AsyncTask<Any?, Any?, Any?>() {

    /**
     * Carries only the msg field of the reply; the ecid goes into app.couponState instead of into
     * this result.
     */
    inner class MessageResult(@JvmField val message: String)

    override fun doInBackground(vararg params: Any?): Any? {
        /**
         * Created outside the try, so an exception thrown by newRequest is not caught here and
         * leaves doInBackground.
         */
        val request: HttpRequest = HashUtils.newRequest(params as Array<Void?>, "request")
        try {
            val param = JSONObject()
            // The phone number from regionInfo is sent with every command.
            param.put("phone", app.regionInfo.phone)

            // An "add" command sends addPointPayMode; every other command sends the mode resolved by
            // getPayType(app).
            if (app.couponState.getDeductType().equals("add")) {
                param.put("pay_mode", app.couponState.addPointPayMode)
            } else {
                param.put("pay_mode", app.couponState.getPayType(app))
            }

            param.put("pay_cmd", app.couponState.getDeductType())
            param.put("subject", app.couponState.fareLabel)

            // Order identifiers, the QR id and the user's position are sent only for commands
            // other than add.
            if (!app.couponState.getDeductType().equals("add")) {
                param.put("mid", app.couponState.mid)
                param.put("wid", app.couponState.dphwid)
                param.put("mvpn", app.couponState.mvpn)
                param.put("encode", app.couponState.encode)
                param.put("qrid", app.couponState.qrId)
                param.put("pay_desc", "")

                val location = TaxiHelper.getBestLocation(app)
                // Coordinates use six decimals with Locale.TAIWAN, whose decimal separator is a
                // dot; for example, longitude 121.5654 is sent as 121.565400. With no location,
                // user_x and user_y are both sent empty.
                val user_x = if (location != null) String.format(Locale.TAIWAN, "%.6f", location.longitude) else ""
                param.put("user_x", user_x)
                val user_y = if (location != null) String.format(Locale.TAIWAN, "%.6f", location.latitude) else ""
                param.put("user_y", user_y)
            }

            // For reimburse, signing and ebillqr the quoted price wins when bill and price info
            // exist and the price is non-empty. Otherwise these codes and discount use
            // getDisplayAmount(), and every other code uses amount.
            if ((app.couponState.mpayMethod.getmCode().equals("reimburse") || app.couponState.mpayMethod.getmCode().equals("signing") || app.couponState.mpayMethod.getmCode()
                    .equals("ebillqr"))
                && (app.couponState.signingBean != null && app.couponState.negoBean != null && app.couponState.negoBean.getPrice() != null && app.couponState.negoBean.getPrice().isNotEmpty())
            ) {
                param.put("amt", app.couponState.negoBean.getPrice())
            } else if (app.couponState.mpayMethod.getmCode().equals("reimburse") || app.couponState.mpayMethod.getmCode().equals("signing") || app.couponState.mpayMethod.getmCode()
                    .equals("ebillqr") || app.couponState.mpayMethod.getmCode().equals("discount")
            ) {
                param.put("amt", app.couponState.getDisplayAmount())
            } else {
                param.put("amt", app.couponState.amount)
            }
            // appId comes from a string resource, so it depends on the app build rather than on
            // the order.
            param.put("appId", app.getString(R.string.appTypeNew))
            param.put("os_type", "android")
            param.put("tokenFcm", app.fcmToken)

            // Only the three *_add modes build a pay_list. It holds a deduct entry from the
            // current pay mode followed by an add entry to addPointType, both for the same
            // amount.
            if (app.couponState.getDeductType().equals("add")) {
                // This when has no else branch, so any other addPointPayMode leaves Pay out of the
                // request.
                when (app.couponState.addPointPayMode) {
                    "dpoint_add", "point_add", "voucher_add" -> {
                        val payList = JSONArray()
                        val deduct = JSONObject()
                        deduct.put("pay_mode", app.couponState.getPayType(app))
                        deduct.put("pay_cmd", "deduct")
                        deduct.put("amt", app.couponState.amount)

                        val Pay = JSONObject()
                        val payMethod = app.couponState.payCard
                        // Card or token data is filled in only for an mType of 1 or the reimburse
                        // code; otherwise the deduct entry carries an empty Pay object.
                        if (app.couponState.mpayMethod.getmType() == 1
                            || app.couponState.mpayMethod.getmCode().equals("reimburse")
                        ) {
                            if (app.couponState.getPayType(app)
                                    .equals("credit")
                            ) {
                                var cardBean = payMethod
                                // With no selected card, or with a wallet or third-party entry
                                // that holds no card data, the default card is taken from
                                // pickDefaultCard, limited to the creditcard type.
                                if (cardBean == null || "ANDROIDPAY" == cardBean.getCardType() || "ThirdPay" == cardBean.getCardType()) {
                                    val payDbManager = PayDbManager(app)
                                    payDbManager.open()

                                    val ccList: ArrayList<String> = ArrayList()
                                    ccList.add("creditcard")
                                    cardBean = TaxiHelper.pickDefaultCard(app, ccList)

                                    payDbManager.close()
                                }

                                // Card fields are added only when the card has a non-empty token;
                                // without one, Pay stays empty.
                                if (cardBean != null && cardBean.getCardToken() != null && cardBean.getCardToken().isNotEmpty()) {
                                    //刷卡需要卡號
                                    val cardNo = cardBean.getCardNum()
                                    // AE cards send their last five digits and others their last
                                    // four. A 16-digit number gives substring(12), and a 15-digit
                                    // AE number gives substring(10). card_no_6 always takes the
                                    // first six digits.
                                    val four = if ("AE" == cardBean.getCardType()) 5 else 4
                                    Pay.put("card_no", cardBean.getEncodeNum())
                                    Pay.put("card_no_4", cardNo.substring(cardNo.length - four))
                                    Pay.put("card_no_6", cardNo.substring(0, 6))
                                    Pay.put("card_type", cardBean.getCardType())
                                    Pay.put("cc_reward", "")
                                    Pay.put("cc_key", cardBean.getCardKey())
                                    Pay.put("cc_token", cardBean.getCardToken())
                                    Pay.put("cc_gw", "tappay")

                                    // The chosen card id is remembered as recentUsedCard in the
                                    // BusSetting preferences; apply writes it asynchronously.
                                    app.getSharedPreferences("BusSetting", Context.MODE_PRIVATE)
                                        .edit()
                                        .putString("recentUsedCard", cardBean.getId().toString())
                                        .apply()
                                }
                            } else {
                                // For third-party entries the card number field holds the provider
                                // name. ezpay and icashpay send the stored token, pxpay2 sends a
                                // binding token from preferences, and any other name adds nothing.
                                if ("ThirdPay" == payMethod!!.getCardType()) {
                                    when (payMethod.getCardNum()) {
                                        "ezpay" -> { //EZP
                                            Pay.put("token", payMethod.getCardToken())
                                        }

                                        "icashpay" -> { //icash
                                            Pay.put("token", payMethod.getCardToken())
                                        }

                                        "pxpay2" -> { //全盈+PAY
                                            val pxPayPreferences = app.getSharedPreferences(
                                                "BankSetting",
                                                Context.MODE_PRIVATE
                                            )
                                            // If PxPayToken was never stored, the default empty
                                            // string is sent as bindingToken.
                                            val bindingToken = pxPayPreferences.getString("PxPayToken", "")

                                            Pay.put("bindingToken", bindingToken)
                                        }
                                    }
                                }
                            }
                        }
                        deduct.put("Pay", Pay)
                        payList.put(deduct)

                        // The add entry credits addPointType with the same amount that the deduct
                        // entry takes. Only voucher_add adds a Pay object, holding the voucher
                        // code and bill_type 2.
                        val add = JSONObject()
                        add.put("pay_mode", app.couponState.addPointType)
                        add.put("pay_cmd", "add")
                        add.put("amt", app.couponState.amount)
                        if (app.couponState.addPointPayMode.equals("voucher_add")) {
                            val addPay = JSONObject()
                            addPay.put("ppe_comid", app.couponState.voucherCode)
                            addPay.put("bill_type", "2")
                            add.put("Pay", addPay)
                        }
                        payList.put(add)
                        val payListObj: JSONObject = JSONObject()
                        payListObj.put("pay_list", payList)
                        // The resulting nesting is Pay, then pay_list, then the array holding
                        // deduct followed by add.
                        param.put("Pay", payListObj)
                    }
                }
            } else if (app.couponState.updatePay && app.couponState.dphwid != null && app.couponState.getDeductType()
                    .equals("deduct")
            ) {
                // upd_pay is attached only for a deduct with updatePay set, a non-null dphwid and
                // a pay type of point or dpoint. It switches the next payment to the default
                // credit card.
                if (app.couponState.getPayType(app).equals("point") || app.couponState.getPayType(app).equals("dpoint")) { //for 訂單付款, 需更新付款方式
                    val defCardObj = JSONObject()

                    val payDbManager = PayDbManager(app)
                    payDbManager.open()

                    var defCardObjBean: PayCardBean?
                    val ccList: ArrayList<String> = ArrayList()
                    ccList.add("creditcard")
                    defCardObjBean = TaxiHelper.pickDefaultCard(app, ccList)

                    payDbManager.close()

                    if (defCardObjBean != null && defCardObjBean.getCardToken() != null && defCardObjBean.getCardToken().isNotEmpty()) {
                        //刷卡需要卡號
                        val cardNo = defCardObjBean.getCardNum()
                        val four = if ("AE" == defCardObjBean.getCardType()) 5 else 4
                        defCardObj.put("card_no", defCardObjBean.getEncodeNum())
                        defCardObj.put("card_no_4", cardNo.substring(cardNo.length - four))
                        defCardObj.put("card_no_6", cardNo.substring(0, 6))
                        defCardObj.put("card_type", defCardObjBean.getCardType())
                        defCardObj.put("cc_reward", "")
                        defCardObj.put("cc_key", defCardObjBean.getCardKey())
                        defCardObj.put("cc_token", defCardObjBean.getCardToken())
                        defCardObj.put("cc_gw", "tappay")
                        // Unlike the pay_list card entry, this card object also carries
                        // app_card_token, derived from the region phone.
                        defCardObj.put("app_card_token", defCardObjBean.getAppCardToken(app.regionInfo.phone))

                        app.getSharedPreferences("BusSetting", Context.MODE_PRIVATE)
                            .edit()
                            .putString("recentUsedCard", defCardObjBean.getId().toString())
                            .apply()

                        // upd_pay holds next_pay as the array ["credit"] and pay_json mapping
                        // credit to the card object built above.
                        val updPay = JSONObject()

                        val nextPayArray = JSONArray()
                        nextPayArray.put("credit")
                        updPay.put("next_pay", nextPayArray)

                        val nextPayList = JSONObject()
                        nextPayList.put("credit", defCardObj);
                        updPay.put("pay_json", nextPayList)

                        param.put("upd_pay", updPay)
                    }
                }
            }
            request.url =
                "https://api.example/payCenter/cgi/get.do/userEcidGet"
            // The body is posted as JSON; the reply text is read from request.response once the
            // post returns.
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE)
            val responseSrc: String = request.response
            // The reply is parsed before the status check, so a body that is not JSON throws into
            // the catch whatever the status.
            val response: JSONObject = JSONObject(responseSrc)

            if (request.statusCode == 200) {
                // The ecid is stored only when it is present and non-empty; otherwise the earlier
                // couponState.ecid is kept, and the message is still returned.
                if (response.has("ecid") && response.optString("ecid").length > 0) {
                    app.couponState.ecid = response.optString("ecid")
                    return MessageResult(response.optString("msg"))
                } else {
                    return MessageResult(response.optString("msg"))
                }
            }
        } catch (e: Exception) {
        }

        /**
         * Reached for any status other than 200 and after any exception inside the try.
         */
        return null
    }

    /**
     * A null result, a failure, reaches the listener as well.
     */
    override fun onPostExecute(o: Any?) {
        super.onPostExecute(o)
        // Runs on the main thread; a null result passes through the nullable cast unchanged.
        listener.onResult(o as MessageResult?)
    }
}
