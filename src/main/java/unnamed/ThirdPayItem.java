/*
 * Models one third-party payment option parsed from JSON, plus static helpers that keep local
 * state in step with the app's list of such options. That state is the CreditCard rows reached
 * through PayDbManager and two preference files: BankSetting holds tokens and ids, ThirdPaySetting
 * holds enabled flags keyed by payId. refreshPayCards deletes stale rows, runs syncThirdPayCard
 * for each item, sets up Google Pay, then starts EZPay binding checks and the PX Pay token
 * refresh. Binding and unbinding run as async tasks on new single-thread executors, so their
 * results arrive later through callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDCard;
import tech.velreto.tpdirect.api.TPDConsumer;
import tech.velreto.tpdirect.api.TPDGooglePay;
import tech.velreto.tpdirect.api.TPDMerchant;
import tech.velreto.tpdirect.api.TPDServerType;
import tech.velreto.tpdirect.api.TPDSetup;

public final class ThirdPayItem {

    public final String payId;
    public final String displayName;
    public final String endpointUrl;
    public final int sequence;
    public final String showFlag;

    /**
     * The constructor does not set this flag, so it starts false. syncThirdPayCard copies it onto
     * the card before recomputing it from showFlag, so the card gets the value from before that
     * call.
     */
    public boolean enabled;

    /**
     * All of these keys must be present in the JSON, with sequence as an int.
     */
    static final String key_payId = "payid";
    static final String key_name = "name";
    static final String key_url = "url";
    static final String key_sequence = "seq";
    static final String key_show = "show";
    static final String key_switch = "sw";

    public ThirdPayItem(JSONObject json) {
        try {
            payId = json.getString(key_payId);
            displayName = json.getString(key_name);
            endpointUrl = json.getString(key_url);
            sequence = json.getInt(key_sequence);
            showFlag = json.getString(key_show);

            // the value is not kept, the key only has to be present
            json.getString(key_switch);
        } catch (Throwable e) {
            // A missing key or a wrong type makes the org.json getter throw JSONException. It is
            // rethrown unchanged even though the constructor declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    public static void syncThirdPayCard(Context context, ThirdPayItem thirdPayItem) {
        SharedPreferences bankSettings = context.getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
        // This is an empty string when no EZPay token is saved, and then the EZPay rebinding below
        // is skipped.
        String ezToken = bankSettings.getString("EZPayToken", "");

        PayDbManager dbManager = new PayDbManager(context);
        dbManager.open();

        PayCardBean cardBean = dbManager.findThirdPayCardByCardNum(thirdPayItem.payId);
        // Cards are matched on a card number equal to payId. A new item is only inserted, with no
        // rebinding and no preference update.
        if (cardBean == null) {
            cardBean = PayCardBean.newThirdPayCardBean(thirdPayItem);
            dbManager.insertCard(cardBean);
        } else {
            if ("ezpay".equals(cardBean.getCardNum()) && ezToken.length() > 0) {
                // The context must be an Activity here, or the cast throws ClassCastException.
                Activity activity = (Activity) context;
                new BindingInfoTask(new CardBindingCallback(activity, ezToken)).executeOnExecutor(Executors.newSingleThreadExecutor(), new BindingInfoTask.BindingRequest(ezToken));
            } else if ("icashpay".equals(cardBean.getCardNum())) {
                // Rebinds icashpay with no waiting dialog and no result dialog.
                bindIcashPay((Activity) context, false);
            }

            PayCardBean updatedCard = PayCardBean.updateThirdPayCardBean(cardBean, thirdPayItem);
            updatedCard.setIsEnabled(thirdPayItem.enabled);

            dbManager.updateCard(updatedCard);

            SharedPreferences thirdPaySettings = context.getSharedPreferences("ThirdPaySetting", Context.MODE_PRIVATE);
            // Any showFlag other than "0" counts as enabled, so "1" stores true under the payId.
            boolean isEnabled = !thirdPayItem.showFlag.equals("0");
            thirdPaySettings.edit().putBoolean(thirdPayItem.payId, isEnabled).apply();
            thirdPayItem.enabled = isEnabled;
        }

        dbManager.close();
    }

    public static void initGooglePay(Activity activity, Runnable availabilityCallback) {
        try {
            TaxiApp app = (TaxiApp) TaxiApp.appContext;
            // A non-numeric app id makes parseInt throw; the catch below swallows it like any
            // other exception, and Google Pay setup is skipped.
            int appId = Integer.parseInt(app.getString(R.string.tappay_app_id));
            String appKey = app.getString(R.string.tappay_app_key);

            // Setup must come before building TPDGooglePay, and it always targets the production
            // server.
            TPDSetup.initInstance(activity, appId, appKey, TPDServerType.Production);

            TPDCard.CardType[] supportedNetworks = {
                    TPDCard.CardType.Visa, TPDCard.CardType.MasterCard, TPDCard.CardType.JCB, TPDCard.CardType.AmericanExpress
            };

            TPDCard.AuthMethod[] supportedAuthMethods = {
                    TPDCard.AuthMethod.Cryptogram3DS
            };

            TPDMerchant merchant = new TPDMerchant();
            merchant.setSupportedNetworks(supportedNetworks);
            merchant.setSupportedAuthMethods(supportedAuthMethods);
            merchant.setMerchantName("車資");

            TPDConsumer consumer = new TPDConsumer();
            consumer.setPhoneNumberRequired(false);
            consumer.setShippingAddressRequired(false);
            consumer.setEmailRequired(false);

            TPDGooglePay googlePay = new TPDGooglePay(activity, merchant, consumer);
            // Availability is reported later to GooglePayReadyListener, which gets the activity
            // and the callback; refreshPayCards passes a null callback.
            googlePay.isGooglePayAvailable(new GooglePayReadyListener(activity, availabilityCallback));
        } catch (Exception ignored) {

        }
    }

    public static void bindIcashPay(Activity activity, boolean showLoading) {
        if (showLoading) {
            // With showLoading, a waiting dialog opens here, closes in the callback, and is
            // followed by a result dialog. Without it, binding runs silently.
            DialogHelper.showWaitingDialog(activity);
        }

        TaxiApp app = (TaxiApp) activity.getApplicationContext();
        FetchBindingTokenTask fetchBindingTokenTask = new FetchBindingTokenTask();
        // A non-empty token is stored on the icashpay card together with the region's member id,
        // and the card is enabled. A null or empty token clears the card through clearPayCard.
        fetchBindingTokenTask.callback = new ResultCallback5() {
            @Override
            public final void onResult(Object icashBindingToken) {
                if (showLoading) {
                    DialogHelper.dismissProgressDialog();
                }
                String bindingToken = (String) icashBindingToken;
                if (bindingToken != null && bindingToken.length() > 0) {
                    PayDbManager payDbManager = new PayDbManager(activity);
                    payDbManager.open();

                    PayCardBean cardBean = payDbManager.findThirdPayCardByCardNum("icashpay");
                    cardBean.setCardKey(app.regionInfo.memberId);
                    cardBean.setCardToken(bindingToken);
                    cardBean.setIsEnabled(true);

                    payDbManager.updateCard(cardBean);
                    payDbManager.close();

                    if (showLoading) {
                        DialogHelper.showDialogForResult(activity, activity.getString(R.string.note), activity.getString(R.string.mpay_icash_pay_binding_success), activity.getString(R.string.iknow), new DismissListener());
                    }
                } else {
                    ThirdPayItem.clearPayCard(activity, "icashpay");
                    if (showLoading) {
                        DialogHelper.showDialogForResult(activity, activity.getString(R.string.note), activity.getString(R.string.mpay_icash_pay_binding_fail), activity.getString(R.string.iknow), new DismissAndFinishListener(activity));
                    }
                }
            }
        };
        // The callback and app are assigned before executeOnExecutor starts the task.
        fetchBindingTokenTask.app = app;
        fetchBindingTokenTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
    }

    public static void disableThirdPay(Context context, ThirdPayItem thirdPayItem) {
        // Sets only the ThirdPaySetting flag to false; the card row in the database is left as it
        // is.
        context.getSharedPreferences("ThirdPaySetting", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(thirdPayItem.payId, false)
                .apply();
    }

    public static PayCardBean getEzPayCard(Context context) {
        // Opens its own PayDbManager for the single lookup and closes it; refreshPayCards checks
        // the result for null.
        PayDbManager payDbManager = new PayDbManager(context);
        payDbManager.open();

        PayCardBean ezPayCard = payDbManager.findThirdPayCardByCardNum("ezpay");
        payDbManager.close();

        return ezPayCard;
    }

    public static PayCardBean getIcashPayCard(Context context) {
        PayDbManager dbManager = new PayDbManager(context);

        dbManager.open();
        PayCardBean cardBean = dbManager.findThirdPayCardByCardNum("icashpay");
        dbManager.close();

        return cardBean;
    }

    public static void clearPayCard(Context context, String payMethod) {
        PayDbManager dbManager = new PayDbManager(context);
        dbManager.open();

        // payMethod selects the card: "ezpay", "icashpay", or the localized PX Pay label, which
        // maps to card number "pxpay2". Any other value changes nothing in the database or the
        // preferences.
        PayCardBean cardBeanExisted = null;
        if (payMethod.equals("ezpay")) {
            cardBeanExisted = dbManager.findThirdPayCardByCardNum("ezpay");
        } else if (payMethod.equals("icashpay")) {
            cardBeanExisted = dbManager.findThirdPayCardByCardNum("icashpay");
            // With a stored non-empty icashpay token, a remote unbinding starts with that token.
            // The token is captured in the request before the local fields below are blanked. Each
            // getIcashPayCard call opens the database again.
            if (getIcashPayCard(context) != null && getIcashPayCard(context).getCardToken() != null && getIcashPayCard(context).getCardToken().length() > 0) {
                String token = getIcashPayCard(context).getCardToken();
                AddressLookupCallback callback = new AddressLookupCallback(context, 1);
                CancelBindingTask cancelBindingTask = new CancelBindingTask();
                cancelBindingTask.callback = callback;
                CancelBindingTask.BindingRequest request = new CancelBindingTask.BindingRequest();
                request.token = token;
                cancelBindingTask.executeOnExecutor(Executors.newSingleThreadExecutor(), request);
            }
        } else if (payMethod.equals(context.getString(R.string.mpay_px_pay))) {
            cardBeanExisted = dbManager.findThirdPayCardByCardNum("pxpay2");
            TaxiApp app = (TaxiApp) context.getApplicationContext();
            // The PX Pay unbinding always starts, using the saved PxPayToken or an empty string if
            // none is stored.
            new PxPayTask(app, new BindingTaskLauncher(context, app))
                    .executeOnExecutor(Executors.newSingleThreadExecutor(),
                            new PxPayTask.PxPayRequest(context.getSharedPreferences("BankSetting", Context.MODE_PRIVATE).getString("PxPayToken", "")));
        }

        // The row stays; only its key, token and pay method are set to empty strings.
        if (cardBeanExisted != null) {
            cardBeanExisted.setCardKey("");
            cardBeanExisted.setCardToken("");
            cardBeanExisted.setPayMethod("");

            dbManager.updateCard(cardBeanExisted);
            dbManager.close();
        }

        if (payMethod.equals("ezpay")) {
            // commit() writes synchronously, so the later reads of EZPayMemberId and EZPayIntendId
            // in refreshPayCards see these keys gone.
            context.getSharedPreferences("BankSetting", Context.MODE_PRIVATE)
                    .edit().remove("EZPayToken").commit();
            context.getSharedPreferences("BankSetting", Context.MODE_PRIVATE)
                    .edit().remove("EZPayMemberId").commit();
            context.getSharedPreferences("BankSetting", Context.MODE_PRIVATE)
                    .edit().remove("EZPayIntendId").commit();
        }
    }

    public static void refreshPayCards(Activity activity) {
        TaxiApp app = (TaxiApp) activity.getApplicationContext();
        ArrayList<ThirdPayItem> thirdPayItems = app.locationProvider.thirdPayItems;
        // Despite its name, bankSettings reads ThirdPaySetting, the per-payId enabled flags.
        SharedPreferences bankSettings = activity.getSharedPreferences("ThirdPaySetting", Context.MODE_PRIVATE);

        PayDbManager dbManager = new PayDbManager(activity);
        dbManager.open();

        try {
            // Removes every ANDROIDPAY row first.
            dbManager.database.delete("CreditCard", " CardType=?  ", new String[]{"ANDROIDPAY"});
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }

        try {
            dbManager.open();
            // drop third-party cards that are no longer offered
            StringBuilder sql = new StringBuilder();
            ArrayList<String> whereArgs = new ArrayList<>();
            whereArgs.add("ThirdPay");
            whereArgs.add("androidpay");
            // Each item adds one exclusion. For items ezpay and icashpay, the clause becomes "
            // CardType=? AND CardNum!=? AND CardNum!=? AND CardNum!=?" with args ThirdPay,
            // androidpay, ezpay, icashpay. Only those ThirdPay rows survive.
            for (ThirdPayItem thirdPayItem : thirdPayItems) {
                sql.append(" AND CardNum!=?");
                whereArgs.add(thirdPayItem.payId);
            }
            // With an empty item list, only androidpay is excluded, so every other ThirdPay row is
            // deleted.
            dbManager.database.delete("CreditCard", " CardType=? AND CardNum!=?" + sql, whereArgs.toArray(new String[0]));
        } catch (Exception ex) {
            ex.fillInStackTrace();
        } finally {
            try {
                dbManager.close();
            } catch (Exception ignored) { }
        }

        for (ThirdPayItem thirdPayItem : thirdPayItems) {
            try {
                // Items are synced one by one; a failure is logged, and the loop goes on with the
                // next item.
                ThirdPayItem.syncThirdPayCard(activity, thirdPayItem);

                // Reads the flag that syncThirdPayCard may have just written. A newly inserted
                // item has no flag, so it defaults to false and is stored as false.
                boolean bankEnabled = bankSettings.getBoolean(thirdPayItem.payId, false);
                if (!bankEnabled) {
                    ThirdPayItem.disableThirdPay(activity, thirdPayItem);
                }
            } catch (Exception ex) {
                CrashlyticsLogger.logDefault();
            }
        }

        dbManager.close();

        // Checks Google Pay availability with no callback.
        initGooglePay(activity, null);

        {
            PayCardBean ezPayCard = getEzPayCard(activity);
            // only refresh the binding when the ezPay card is enabled
            if (ezPayCard != null && ezPayCard.isEnabled()) {
                // An enabled card with a token gets its binding info re-checked. Without a token,
                // a pending binding is confirmed only if both the saved member id and the intent
                // id are non-empty.
                if (ezPayCard.getCardToken().length() > 0) {
                    new BindingInfoTask(new BindingExpiredCallback(activity)).executeOnExecutor(Executors.newSingleThreadExecutor(), new BindingInfoTask.BindingRequest(ezPayCard.getCardToken()));
                } else {
                    String memberId = activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE).getString("EZPayMemberId", "");
                    String intendId = activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE).getString("EZPayIntendId", "");
                    if (memberId.length() > 0 && intendId.length() > 0) {
                        BindingConfirmTask task = new BindingConfirmTask();
                        task.listener = new BindingCallback(activity, memberId);

                        BindingConfirmTask.BindingParams bindingParams = new BindingConfirmTask.BindingParams();
                        bindingParams.memberId = memberId;
                        bindingParams.intentId = intendId;

                        task.executeOnExecutor(Executors.newSingleThreadExecutor(), bindingParams);
                    }
                }
            }
        }

        // The PX Pay token task runs only when the app holds a non-empty FCM token.
        if (app.fcmToken != null && app.fcmToken.length() > 0) {
            new PaymentAndBindingTask(app, new PxPayTokenSaver(activity)).executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        }
    }

    // rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
