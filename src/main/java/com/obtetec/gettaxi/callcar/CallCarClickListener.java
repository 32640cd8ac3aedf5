/*
 * Decides what happens when the call-car button is tapped. It first prunes null stop points, drops
 * taps that come less than a second apart, and clears per-order preference keys. It then walks a
 * long, ordered chain of checks over the shared AppSession.dispatchInfo and the fields of
 * CallCarActivity. Most checks that stop the pass close the waiting dialog, show a prompt or open
 * another screen, and then return. Several prompts set a confirmation flag on the activity and
 * click the button again, so the chain reruns from the top and gets past the check that stopped
 * it. The email, stop-mission and wallet-binding checks start asynchronous tasks whose callbacks
 * either rerun the chain or call activity.callCar() themselves.
 */
package com.obtetec.gettaxi.callcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.menu.MenuMember;
import com.obtetec.gettaxi.menu.MenuShareCoupon;
import com.obtetec.gettaxi.pay.PayEditCreditCard;
import com.obtetec.gettaxi.pay.PayNewCreditCard;
import com.obtetec.gettaxi.ws.StopMission;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Executors;

import unnamed.AppSession;
import unnamed.BeforeKeyDismissListener;
import unnamed.BindingInfoTask;
import unnamed.CallCarConditionAdapter;
import unnamed.CallCarDialogClickListener4;
import unnamed.CallCarDialogListener2;
import unnamed.CallCarOrderConfirmListener;
import unnamed.CrashlyticsLogger;
import unnamed.DeadlineEditListener;
import unnamed.DialogClickHandler;
import unnamed.DialogClickHandler2;
import unnamed.DialogClickHandler3;
import unnamed.DialogHelper;
import unnamed.EmailVerifyTask;
import unnamed.FixFareFragment;
import unnamed.LocationUtils;
import unnamed.NeedCardCancelListener;
import unnamed.PayDbManager;
import unnamed.ResultCallback5;
import unnamed.SigningEditFragment;
import unnamed.StopMissionTask;
import unnamed.StringConcatHelper;
import unnamed.StringUtils;
import unnamed.TaxiHelper;
import unnamed.ThirdPayItem;

/**
 * Click listener for the call-car button. It keeps no state of its own: it reads and writes the
 * public fields of the activity it was built with, plus the static AppSession.dispatchInfo.
 * Several prompts rerun the chain by calling performClick on activity.callCarButton, so those
 * reruns come back to this method only when this listener is the one attached to that button.
 */
public final class CallCarClickListener implements View.OnClickListener {

    /**
     * Checks and callbacks read and set flags such as lastCallTime, balanceConfirmed,
     * confirmPassed and cardExpireConfirmed on this activity. The state that lasts between taps
     * therefore lives there, not in the listener.
     */
    public final CallCarActivity activity;

    /**
     * The activity supplies both the preferences cleared on each pass and every field the checks
     * consult. onClick dereferences it before any other step, so it must not be null.
     */
    public CallCarClickListener(CallCarActivity activity) {
        this.activity = activity;
    }

    /** Answer of the email check; the "change meter" button of its prompt reaches the listener through it. */
    public abstract class MenuNavigationHandler implements ResultCallback5 {
        /**
         * Holds the enclosing click listener, so code that is handed only this handler, such as
         * the CallCarBackListener built in the email callback, still has a path back to the
         * listener.
         */
        public final CallCarClickListener owner = CallCarClickListener.this;
    }

    /** Answer of the email-entry check; the retry button of its prompt reaches the listener through it. */
    public abstract class CallCarStopHandler implements ResultCallback5 {
        /**
         * Holds the enclosing click listener for the same reason as MenuNavigationHandler. The
         * prompt in the email-entry callback passes this handler to CallCarRetryListener.
         */
        public final CallCarClickListener owner = CallCarClickListener.this;
    }

    /** Carries the call button listener to the share-coupon buttons of a stop-mission prompt. */
    public static class ShareCouponCallback {
        /**
         * Held as a plain Object, so code that has only a ShareCouponCallback must cast it.
         * ResultDialogHandler stores the click listener here and stores it again, typed, in owner.
         */
        public final Object target;

        public ShareCouponCallback(Object target) {
            this.target = target;
        }
    }

    /** Answer of the stop-mission request; the buttons of its prompts reach the listener through it. */
    public abstract static class ResultDialogHandler extends ShareCouponCallback implements ResultCallback5 {
        /**
         * The same listener as target, but typed, so the prompt buttons that the stop-mission
         * callback builds with this handler can reach the listener without a cast.
         */
        public final CallCarClickListener owner;

        public ResultDialogHandler(CallCarClickListener owner) {
            super(owner);
            this.owner = owner;
        }
    }

    /**
     * Runs the check chain once per accepted tap. The checks are ordered, and each one that stops
     * the pass returns right after preparing its prompt, so a later check sees only states that
     * passed every earlier one. Besides the early shortcuts for a fresh or already requested
     * condition, activity.callCar() is reached only at the end or from the callbacks of prompts
     * and asynchronous checks.
     */
    @Override
    public final void onClick(View view)
    {
        // Runs on every tap, before the one-second filter below, so the activity is told even of
        // taps that are then ignored.
        activity.onCallCarClick();
        // With no dispatchInfo there is nothing to prune; the iterator stays null and the loop is
        // skipped.
        Iterator<Address> iterator = AppSession.dispatchInfo != null
                ? AppSession.dispatchInfo.getPoint().iterator() : null;

        // Removes null entries from the point list in place through the iterator, which avoids a
        // ConcurrentModificationException. Example: the points [origin, null, stop] become
        // [origin, stop], so the size() tests further down count only real addresses.
        while (iterator != null && iterator.hasNext()) {
            Address address = iterator.next();
            if (address == null) {
                iterator.remove();
            }
        }

        // ignore repeated clicks within one second
        if (System.currentTimeMillis() - activity.lastCallTime < 1000L) {
            // A rejected tap still closes any waiting dialog and ends here without touching
            // lastCallTime, so the one-second window is measured from the last accepted tap.
            DialogHelper.dismissProgressDialog();
            return;
        }

        // Stamped before any check runs, so a tap 999 ms after an accepted one is dropped even
        // when that pass stopped at a prompt. Example: a tap accepted at 5000 causes a tap at 5800
        // to be dropped (800 < 1000), while a tap at 6100 runs. Callbacks that rerun the chain
        // after an email check or a confirm prompt set this to 0 first, so their rerun is not
        // dropped.
        activity.lastCallTime = System.currentTimeMillis();
        // The whole chain, including the final callCar(), sits inside this test. Without
        // dispatchInfo or a business, a tap ends after the steps above.
        if (AppSession.dispatchInfo != null && AppSession.dispatchInfo.getBusiness() != null) {
            // Records whether GPS is on at the moment of calling, as reported by
            // TaxiHelper.isGpsEnabled.
            AppSession.dispatchInfo.setGpsEnable(TaxiHelper.isGpsEnabled(activity));
            // Removes seven keys from alertPrefs and one from callCarPrefs. Each removal opens its
            // own editor and applies asynchronously. These run on every pass that gets this far,
            // including the reruns started by confirmation prompts.
            activity.alertPrefs.edit().remove("isDangerAlertShow").apply();
            activity.alertPrefs.edit().remove("isCarArriveRequest").apply();
            activity.alertPrefs.edit().remove("autoOnCarCount").apply();
            activity.alertPrefs.edit().remove("originCarLat").apply();
            activity.alertPrefs.edit().remove("originCarLng").apply();
            activity.callCarPrefs.edit().remove("isCallMoreCarVerify").apply();
            activity.alertPrefs.edit().remove("showBookToDispatchChat").apply();
            activity.alertPrefs.edit().remove("origin_uuid").apply();
            // resetCallState runs after the preference clean-up and before any check, on every
            // accepted pass.
            activity.resetCallState();
            // A QR e-bill selection is turned into plain e-bill here, so every later test against
            // PAY_UI_EBILL also covers it. The change is made on the shared selected pay method
            // and remains after this pass.
            if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_QR_EBILL) {
                AppSession.dispatchInfo.getSelectedPayMethod().setPayUi(PayMethod.PAY_UI_EBILL);
            }

            // Distance from the dispatch origin to the last known device location. It stays 0.0
            // when either one is missing, which keeps both distance prompts below from firing as
            // long as the configured thresholds are not negative.
            double distance = 0.0;
            if (LocationUtils.getLastLocation(activity) != null && AppSession.dispatchInfo.getOrigin() != null) {
                distance = LocationUtils.getDistance(AppSession.dispatchInfo.getOrigin().getLocation(),
                        LocationUtils.getLastLocation(activity));
            }

            // The dispatch state is saved before any check, so it is stored even when a later
            // check stops the pass.
            activity.saveDispatchState();
            // condName stays empty unless the need-card branch fills it. The stop-area, stop-busy
            // and stop-pay prompts use it as their message when the app has no stop messages, so
            // in that case they show an empty text.
            String condName = "";
            String referMessage = "";
            // type -1 means no share text was found. 1 means the member refer message was used and 2
            // means the general refer message was used. The member message wins when both are set.
            int type = -1;
            if (activity.app.sessionState.memberReferMessage != null
                    && activity.app.sessionState.memberReferMessage.length() > 0) {
                referMessage = activity.app.sessionState.memberReferMessage;
                type = 1;
            } else if (activity.app.sessionState.referMessage != null
                    && activity.app.sessionState.referMessage.length() > 0) {
                referMessage = activity.app.sessionState.referMessage;
                type = 2;
            }

            // The waiting dialog is shown only while the activity is alive and not finishing. Most
            // stopping branches below close it through dismissProgressDialog before showing their
            // own prompt.
            if (!activity.isActivityDestroyed() && !activity.isFinishing()) {
                DialogHelper.showWaitingDialog(activity);
            }

            if (AppSession.dispatchInfo.getBusiness() == null) {
                return;
            }

            // Without a selected condition the pass ends quietly. Most later steps call
            // getSelectedCondition() without a null test and rely on this return.
            if (AppSession.dispatchInfo.getSelectedCondition() == null) {
                DialogHelper.dismissProgressDialog();
                return;
            }

            // Fleet id of the selected business, or null when none is selected. A null id skips
            // the condition-freshness checks below and makes isFreshCondition false.
            String selectedBusinessId = AppSession.dispatchInfo.getSelectedBusiness() != null
                    ? AppSession.dispatchInfo.getSelectedBusiness().getBfleetId()
                    : null;
            // True only when the selected fleet id equals freshBfleetId. A null fleet id is
            // never treated as fresh.
            boolean isFreshCondition = selectedBusinessId != null
                    && selectedBusinessId.equals(activity.freshBfleetId);

            // For a fresh condition, if skipConditionCheck holds, the whole check chain is skipped
            // and the car is called directly. Otherwise the skip flag is cleared so callCar() does not
            // bypass its own condition check.
            if (isFreshCondition) {
                // freshBfleetId is consumed by the first tap that matches it, so the fresh
                // treatment lasts for one pass.
                activity.freshBfleetId = null;
                if (activity.skipConditionCheck) {
                    DialogHelper.dismissProgressDialog();
                    activity.callCar();
                    return;
                }
            } else {
                // For any other fleet the skip flag is dropped, so a skip set earlier is not
                // carried into this pass.
                activity.skipConditionCheck = false;
            }

            // The pack-taxi business with the coupon_B_compPay_Mtaxi condition is exempt from both
            // the request-time shortcut and the expiry prompt that follow.
            boolean isPackTaxi =
                    "pack-taxi".equals(selectedBusinessId)
                            && "coupon_B_compPay_Mtaxi"
                            .equals(AppSession.dispatchInfo.getSelectedCondition().getCode());

            // Once the outer test has passed, conditionTime is always greater than 0, so the
            // "conditionTime <= 0L" branch never decides the result here. Example: if
            // getConditionValidTime() returns 60000, a fetch 45000 ms ago is still valid and one
            // 70000 ms ago is not.
            boolean isChainValid = false;
            if (selectedBusinessId != null && AppSession.dispatchInfo.getLastGetConditionTime(selectedBusinessId) > 0L) {
                long conditionTime = AppSession.dispatchInfo.getLastGetConditionTime(selectedBusinessId);
                isChainValid = conditionTime <= 0L || System.currentTimeMillis() - conditionTime <= activity.getConditionValidTime();
            }

            // For a pre-fare condition whose list is still fresh but has no pre-fare yet,
            // refreshPreFare is started without waiting for it. The pass goes on, and the
            // missing-pre-fare check further down decides whether the call may proceed while the
            // pre-fare loads.
            if (isChainValid && AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                    && AppSession.dispatchInfo.getPreFare() == null) {
                CallCarActivity.refreshPreFare();
            }

            // Applies only when the condition is not fresh, there is no conditionTask, the case is
            // not pack-taxi, and the condition time is not valid.
            if (!isFreshCondition && selectedBusinessId != null && activity.conditionTask == null
                    && !isPackTaxi && !isChainValid) {
                // conditionRequestTimes maps a fleet id to the time conditions were last requested
                // for it. Example: a request at 10000 and a tap at 13500 give 3500 >= 3000, so the
                // skip flag is set and callCar() runs at once. A tap at 12000 gives 2000, which
                // falls through to retryConditions with false.
                Long lastTime = activity.conditionRequestTimes.get(selectedBusinessId);
                if (lastTime != null && System.currentTimeMillis() - lastTime >= 3000L) {
                    DialogHelper.dismissProgressDialog();
                    activity.skipConditionCheck = true;
                    activity.callCar();
                    return;
                }
                // Reached with a timestamp under 3 s old, or with no timestamp while the fleet is
                // in failedConditionFleets. The boolean passed to retryConditions is true only in the
                // second case.
                if (lastTime != null || activity.failedConditionFleets.contains(selectedBusinessId)) {
                    DialogHelper.dismissProgressDialog();
                    CallCarActivity.retryConditions(activity, selectedBusinessId, lastTime == null);
                    return;
                }
            }

            // Expiry prompt for conditions loaded too long ago. Example: getConditionValidTime()
            // is 60000, the conditions were loaded at 100000 and the tap comes at 170000. The gap
            // is 70000 > 60000, so the user is asked to reload. A stored time of 0 or less skips
            // this prompt.
            if (selectedBusinessId != null && !isPackTaxi) {
                long conditionTime = AppSession.dispatchInfo.getLastGetConditionTime(selectedBusinessId);
                if (conditionTime > 0L && System.currentTimeMillis() - conditionTime > activity.getConditionValidTime()) {
                    DialogHelper.dismissProgressDialog();
                    DialogHelper.showDialogForResult(
                            activity,
                            activity.getString(R.string.note),
                            activity.getString(R.string.call_car_cond_fare_expire_msg),
                            activity.getString(R.string.understand),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface d, int w)
                                {
                                    // The dialog is closed before reloadConditions runs. The pass
                                    // has already ended, so the user taps again after the reload.
                                    d.dismiss();
                                    activity.reloadConditions();
                                }
                            });
                    return;
                }
            }

            // For reimbursement pay, the reimburse card number is written to alertPrefs under
            // reimbursedCardNum before the checks run, so it is stored even when a later check
            // stops the pass.
            if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_REIMBURSE
                    && AppSession.dispatchInfo.getReimburseCardBean() != null) {
                activity.alertPrefs.edit()
                        .putString("reimbursedCardNum", AppSession.dispatchInfo.getReimburseCardBean().getCardNum())
                        .apply();
            }

            // hideKeyboard runs on every pass that gets here, before the first prompt the chain
            // can show.
            activity.hideKeyboard();
            // The far-distance check comes first. confirmOriginDistance gets true for beyond
            // farDistance and false for the band between getNearDistance() and farDistance. Both are
            // skipped once isCheckOrigin() is set.
            if (!AppSession.dispatchInfo.isCheckOrigin()
                    && distance > activity.app.loginInfo.mapGpsDistance) {
                DialogHelper.dismissProgressDialog();
                CallCarActivity.confirmOriginDistance(activity, true);
                return;
            }

            // Example with mapGpsDistance 500 and getNearDistance() 100: a distance of 800 took
            // the far branch above, 300 lands here, and 50 passes both checks. A distance equal to
            // either threshold matches neither test.
            if (!AppSession.dispatchInfo.isCheckOrigin()
                    && activity.app.loginInfo.mapGpsDistance > distance
                    && distance > activity.app.loginInfo.getNearDistance()) {
                DialogHelper.dismissProgressDialog();
                CallCarActivity.confirmOriginDistance(activity, false);
                return;
            }

            // A condition whose call button is noRegister, or a guest region, sends the user to
            // registration before any other condition check runs.
            if ("noRegister".equals(AppSession.dispatchInfo.getSelectedCondition().getCallCarButton())
                    || activity.app.regionInfo.isGuest()) {
                DialogHelper.dismissProgressDialog();
                TaxiHelper.showRegister(activity);
                return;
            }

            // A noShow condition stops the pass with the condition's own no-car message.
            // PromoDismissListener handles the dialog's only button.
            if ("noShow".equals(AppSession.dispatchInfo.getSelectedCondition().getCallCarButton())) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        AppSession.dispatchInfo.getSelectedCondition().getNoCarMsg(),
                        activity.app.getString(R.string.iknow),
                        new PromoDismissListener());
                return;
            }

            if (activity.app.regionInfo.isGuest()) {
                DialogHelper.dismissProgressDialog();
                TaxiHelper.showRegister(activity);
                return;
            }

            // Accounts whose phone does not start with "0" must have a confirmed email. The first
            // button opens MenuMember and leaves the dialog open. The second button calls
            // changeToMeter and then dismisses the dialog.
            if (!activity.app.regionInfo.phone.startsWith("0")
                    && !activity.app.regionInfo.emailConfirmed) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.app.getString(R.string.call_car_email_check_msg),
                        activity.app.getString(R.string.call_car_email_check),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface d, int w)
                            {
                                Intent intent = new Intent(activity, MenuMember.class);
                                activity.startActivity(intent);
                            }
                        },
                        activity.app.getString(R.string.call_car_email_check_change_meter),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface d, int w)
                            {
                                CallCarActivity.changeToMeter(activity);
                                d.dismiss();
                            }
                        });
                return;
            }

            // Java binds && tighter than ||, so this reads (fewer than two points and the
            // condition stops without an off address) or (more than one point and the last one is
            // null). Example: a single point with isButtonStopNoOffAddr() true shows the
            // no-destination prompt.
            if (AppSession.dispatchInfo.getPoint().size() < 2
                    && AppSession.dispatchInfo.getSelectedCondition().isButtonStopNoOffAddr()
                    || AppSession.dispatchInfo.getPoint().size() > 1
                    && AppSession.dispatchInfo.getPoint().get(AppSession.dispatchInfo.getPoint().size() - 1) == null) {
                DialogHelper.dismissProgressDialog();
                CallCarActivity.showNoDestination(activity);
                return;
            }

            // isStop_offaddr stops the pass with the same no-destination prompt, whatever the
            // points hold.
            if (AppSession.dispatchInfo.getSelectedCondition().isStop_offaddr()) {
                DialogHelper.dismissProgressDialog();
                CallCarActivity.showNoDestination(activity);
                return;
            }

            // Stop-area and stop-busy conditions show the server's stop message with one button,
            // and the pass ends once the prompt is shown.
            if (AppSession.dispatchInfo.getSelectedCondition().isStopArea()) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.app.getStopMessages() != null
                                ? activity.app.getStopMessages().getStopAreaMsg()
                                : condName,
                        activity.app.getString(R.string.understand),
                        new ConfirmDismissListener());
                return;
            }

            if (AppSession.dispatchInfo.getSelectedCondition().isStopBusy()) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.app.getStopMessages() != null
                                ? activity.app.getStopMessages().getStopBusyMsg()
                                : condName,
                        activity.app.getString(R.string.understand),
                        new PaymentDismissListener());
                return;
            }

            // isCouponStopped is tested before isClosedByServer. When both would match, only
            // showCouponNotAllowed runs.
            if (CallCarActivity.isCouponStopped(activity, AppSession.dispatchInfo.getSelectedCondition())) {
                DialogHelper.dismissProgressDialog();
                CallCarActivity.showCouponNotAllowed(activity, AppSession.dispatchInfo.getSelectedCondition());
                return;
            }

            if (CallCarActivity.isClosedByServer(activity, AppSession.dispatchInfo.getSelectedCondition())) {
                DialogHelper.dismissProgressDialog();
                CallCarActivity.showServerReason(activity, AppSession.dispatchInfo.getSelectedCondition());
                return;
            }

            // A stop-pay condition offers to change its pay setup. The change button fits the
            // offset, welfare and pay method to the condition and then reapplies the condition.
            // The no_change button goes to RouteDismissListener.
            if (AppSession.dispatchInfo.getSelectedCondition().isStopPay()) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.app.getStopMessages() != null
                                ? activity.app.getStopMessages().getStopPayMsg()
                                : condName,
                        activity.app.getString(R.string.change),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which)
                            {
                                // Read again inside the callback, so it works on whichever
                                // condition is selected when the button is pressed.
                                Condition condition = AppSession.dispatchInfo.getSelectedCondition();
                                // When dismissIfNoPayMethod returns true it has handled the dialog
                                // itself, and nothing below runs.
                                if (CallCarActivity.dismissIfNoPayMethod(activity, condition, dialog)) {
                                    return;
                                }
                                // Offset and welfare selections that the condition does not allow
                                // are cleared first. For welfare, both the dispatch selection and
                                // the activity's selected item are reset.
                                if (activity.isOffsetDisabled(condition)) {
                                    AppSession.dispatchInfo.setOffset(null);
                                }
                                if (activity.isWelfareDisabled(condition)) {
                                    AppSession.dispatchInfo.setSelectedWelfare(null);
                                    activity.selectedWelfareItem = null;
                                }
                                // An index from findPaymethodIndex outside [0, size) means the
                                // selected pay UI is not among the condition's pay methods, so the
                                // selection falls back to the first one. Example: for a condition
                                // with three methods, an index of -1 or 3 resets the selection to
                                // getPayMethod(0). When the current pay UI value is 2, the welfare
                                // selection is cleared as well.
                                if (AppSession.dispatchInfo.findPaymethodIndex(condition,
                                        AppSession.dispatchInfo.getSelectedPayMethod().getPayUi()) < 0
                                        || AppSession.dispatchInfo.findPaymethodIndex(condition,
                                        AppSession.dispatchInfo.getSelectedPayMethod().getPayUi()) >= condition.getPayMethod().size()) {
                                    if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 2) {
                                        AppSession.dispatchInfo.setSelectedWelfare(null);
                                        activity.selectedWelfareItem = null;
                                    }

                                    AppSession.dispatchInfo.setPayMethodUi(condition.getPayMethod(0).getPayUi());
                                }

                                // For a code containing "EC", the first welfare from the activity
                                // list is preselected (getWelfareList() is null for an empty list).
                                if (condition.getPayGroup() != null && condition.getCode().contains("EC")
                                        && activity.getWelfareList() != null) {
                                    AppSession.dispatchInfo.setSelectedWelfare(activity.getWelfareList().get(0));
                                }

                                // For a pregnant pay group that allows an offset and has offsets
                                // near the origin, the welfare is cleared, the first offset found
                                // is chosen and pay falls back to the condition's first method.
                                // findOffsets is called twice with the same origin location.
                                if (condition.getPayGroup() != null
                                        && condition.getCode().contains("pregnant")
                                        && !activity.isOffsetDisabled(condition)
                                        && activity.app.locationProvider.findOffsets(
                                        AppSession.dispatchInfo.getOrigin().getLocation()) != null) {
                                    AppSession.dispatchInfo.setSelectedWelfare(null);
                                    activity.selectedWelfareItem = null;
                                    AppSession.dispatchInfo.setOffset(activity.app.locationProvider
                                            .findOffsets(AppSession.dispatchInfo.getOrigin().getLocation()).get(0));
                                    AppSession.dispatchInfo.setPayMethodUi(condition.getPayMethod(0).getPayUi());
                                }

                                // selectedPay is written with the first pay method's UI value, not
                                // necessarily the one kept above. changeCondition then reapplies
                                // the same fleet and condition code, and the dialog is dismissed
                                // last.
                                activity.conditionPrefs.edit()
                                        .putInt("selectedPay", condition.getPayMethod(0).getPayUi())
                                        .apply();
                                activity.changeCondition(AppSession.dispatchInfo.getSelectedBusiness().getBfleetId(),
                                        condition.getCode());
                                dialog.dismiss();
                            }
                        },
                        activity.app.getString(R.string.no_change),
                        new RouteDismissListener());
                return;
            }

            // The understand button goes to ReceiptDismissListener. The change button clears the
            // fast-switch selection with INVALID_POSITION, calls updateFastSwitch(false) and
            // redraws the view, after which the user taps again.
            if (AppSession.dispatchInfo.getSelectedCondition().isStopFastSwitchWithDiscount()) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.getString(R.string.call_car_switch_fast_with_discount_msg),
                        activity.app.getString(R.string.understand),
                        new ReceiptDismissListener(),
                        activity.app.getString(R.string.call_car_switch_fast_with_discount_change),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which)
                            {
                                activity.fastSwitchView.setSelection(AdapterView.INVALID_POSITION);
                                activity.updateFastSwitch(false);
                                activity.refreshView();
                                dialog.dismiss();
                            }
                        });
                return;
            }

            // A chosen offset is refused when the condition disables offsets. The offset stays
            // selected here, and ExitDismissListener handles the button.
            if (AppSession.dispatchInfo.getOffset() != null && !AppSession.dispatchInfo.getSelectedCondition().isOffsetEnable()) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.app.getString(R.string.call_car_pay_offset_disable),
                        activity.app.getString(R.string.understand),
                        new ExitDismissListener());
                return;
            }

            // A welfare with a call-car message shows that message once. The button only sets
            // welfareMsgConfirmed and does not rerun, so the chain gets past this check on the
            // user's next tap.
            if (AppSession.dispatchInfo.getSelectedWelfare() != null
                    && AppSession.dispatchInfo.getSelectedWelfare().getCallCarMsg().length() > 0
                    && !activity.welfareMsgConfirmed) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        AppSession.dispatchInfo.getSelectedWelfare().getCallCarMsg(),
                        activity.app.getString(R.string.understand),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which)
                            {
                                activity.welfareMsgConfirmed = true;
                            }
                        });
                return;
            }

            // Airport pickup notice. The test reads isB330 || isB320 || (the display contains both
            // booking_airport_address and booking_airport_address_contain). The display text needs
            // both strings, while either flag alone is enough.
            if (AppSession.dispatchInfo.getOrigin() != null
                    && (AppSession.dispatchInfo.getOrigin().isB330()
                    || AppSession.dispatchInfo.getOrigin().isB320()
                    || AppSession.dispatchInfo.getOrigin().getDisplay()
                    .contains(activity.app.getString(R.string.booking_airport_address))
                    && AppSession.dispatchInfo.getOrigin().getDisplay()
                    .contains(activity.app.getString(R.string.booking_airport_address_contain)))) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.app.getString(R.string.booking_airport_pickup_msg),
                        activity.app.getString(R.string.understand),
                        new BookingClickListener(this));
                return;
            }

            // mPoint pay with a balance of zero or less stops with the no-balance text, whose
            // @balance token gets the balance. Example: a balance of -20 yields a message
            // containing -20.
            if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_MPOINT
                    && CallCarActivity.mPointBalance.getBalance() <= 0) {
                DialogHelper.dismissProgressDialog();
                String message = activity.app.getString(R.string.mpoint_call_car_no_balance)
                        .replace("@balance", String.valueOf(CallCarActivity.mPointBalance.getBalance()));
                activity.showChangePayMethodDialog(message);
                return;
            }

            // A danger action "stop" offers only a change of address. "alert" at 553 also lets the
            // user agree and continue. Both require canChangeOrigin.
            if (AppSession.dispatchInfo.getOrigin() != null
                    && AppSession.dispatchInfo.getOrigin().getDanger() != null
                    && AppSession.dispatchInfo.getOrigin().getDanger().getAction() != null
                    && AppSession.dispatchInfo.getOrigin().getDanger().getAction().equals("stop")
                    && CallCarActivity.canChangeOrigin(activity)) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.focus_on),
                        AppSession.dispatchInfo.getOrigin().getDanger().getPreMessage(),
                        activity.app.getString(R.string.call_car_danger_location_change_address),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface d, int w) {
                                // When the activity was opened for a result, it returns RESULT_OK
                                // with target 0 and the two lock flags and then finishes.
                                // Otherwise it goes to the home page with the same extras plus the
                                // serialized dispatchInfo. The other change-address buttons below
                                // use the same two paths.
                                if (activity.isForResult) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("target", 0);
                                    bundle.putBoolean("isOriginLock", activity.isOriginLock);
                                    bundle.putBoolean("isDestLock", activity.isDestLock);
                                    intent.putExtras(bundle);
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("dispatchInfo", AppSession.dispatchInfo);
                                    bundle.putInt("target", 0);
                                    bundle.putBoolean("isOriginLock", activity.isOriginLock);
                                    bundle.putBoolean("isDestLock", activity.isDestLock);
                                    activity.goToPage(Page.PAGE_HOME, bundle, null);
                                }
                            }
                        });
                return;
            }

            // Exactly two points that share the same origin and destination address text stop the
            // pass. The modify button returns to address editing by the same two paths as the
            // danger prompt.
            if (AppSession.dispatchInfo.getPoint().size() == 2
                    && AppSession.dispatchInfo.getDestination() != null
                    && AppSession.dispatchInfo.getOrigin() != null
                    && AppSession.dispatchInfo.getOrigin().getAddress()
                    .equals(AppSession.dispatchInfo.getDestination().getAddress())) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.app.getString(R.string.call_car_same_address),
                        activity.app.getString(R.string.modify),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface d, int w)
                            {
                                if (activity.isForResult) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("target", 0);
                                    bundle.putBoolean("isOriginLock", activity.isOriginLock);
                                    bundle.putBoolean("isDestLock", activity.isDestLock);
                                    intent.putExtras(bundle);
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("dispatchInfo", AppSession.dispatchInfo);
                                    bundle.putInt("target", 0);
                                    bundle.putBoolean("isOriginLock", activity.isOriginLock);
                                    bundle.putBoolean("isDestLock", activity.isDestLock);
                                    activity.goToPage(Page.PAGE_HOME, bundle, null);
                                }
                            }
                        });
                return;
            }

            if (AppSession.dispatchInfo.getOrigin() != null
                    && AppSession.dispatchInfo.getOrigin().getDanger() != null
                    && AppSession.dispatchInfo.getOrigin().getDanger().getAction() != null
                    && AppSession.dispatchInfo.getOrigin().getDanger().getAction().equals("alert")
                    && !activity.dangerConfirmed
                    && CallCarActivity.canChangeOrigin(activity)) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.focus_on),
                        AppSession.dispatchInfo.getOrigin().getDanger().getPreMessage(),
                        activity.app.getString(R.string.call_car_danger_location_agree),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which)
                            {
                                // After agreeing, the flag is set and the button is clicked again
                                // so the chain reruns. This check is passed only while
                                // dangerConfirmed reports the confirmation.
                                activity.dangerConfirmed = true;
                                activity.callCarButton.performClick();
                                dialog.dismiss();
                            }
                        },
                        activity.app.getString(R.string.call_car_danger_location_change_address),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface d, int w) {
                                if (activity.isForResult) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("target", 0);
                                    bundle.putBoolean("isOriginLock", activity.isOriginLock);
                                    bundle.putBoolean("isDestLock", activity.isDestLock);
                                    intent.putExtras(bundle);
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("dispatchInfo", AppSession.dispatchInfo);
                                    bundle.putInt("target", 0);
                                    bundle.putBoolean("isOriginLock", activity.isOriginLock);
                                    bundle.putBoolean("isDestLock", activity.isDestLock);
                                    activity.goToPage(Page.PAGE_HOME, bundle, null);
                                }
                            }
                        });
                return;
            }

            // A condition with mailCheck "Y" and an unconfirmed email asks the server before going
            // on. The progress dialog is closed and reopened around starting EmailVerifyTask, and
            // a new single-thread executor is created for each such tap.
            if (AppSession.dispatchInfo.getSelectedCondition().getMailCheck().equals("Y")
                    && !activity.app.regionInfo.emailConfirmed) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showWaitingDialog(activity);
                EmailVerifyTask emailVerifyTask = new EmailVerifyTask(
                        activity.app,
                        new MenuNavigationHandler() {
                            @Override
                            public final void onResult(Object data)
                            {
                                // The result arrives as an Object holding a Boolean. Null and
                                // false are both treated as a failed verification.
                                Boolean emailPass = (Boolean) data;
                                if (emailPass != null && emailPass) {
                                    // Setting lastCallTime to 0 lets the rerun pass the one-second
                                    // filter even when the answer comes back quickly.
                                    activity.lastCallTime = 0L;
                                    activity.callCarButton.performClick();
                                } else {
                                    // MenuMemberLaunchListener is given the click listener.
                                    // CallCarBackListener is given this handler, whose owner field
                                    // leads back to the same listener.
                                    DialogHelper.showDialogForResult(
                                            activity,
                                            activity.app.getString(R.string.note),
                                            activity.app.getString(R.string.call_car_email_check_msg),
                                            activity.app.getString(R.string.call_car_email_check),
                                            new MenuMemberLaunchListener(CallCarClickListener.this),
                                            activity.app.getString(R.string.call_car_email_check_change_meter),
                                            new CallCarBackListener(this));
                                }
                                // Runs after either branch, so the waiting dialog closes whether
                                // the chain reruns or a prompt is shown.
                                DialogHelper.dismissProgressDialog();
                            }
                        });
                emailVerifyTask.executeOnExecutor(Executors.newSingleThreadExecutor());
                return;
            }

            // mailCheck "enter" with no email on file, either null or empty, runs the same
            // verification through CallCarStopHandler. The failure prompt pairs
            // MenuMemberOpenListener with CallCarRetryListener.
            if (AppSession.dispatchInfo.getSelectedCondition().getMailCheck().equals("enter")
                    && (activity.app.regionInfo.email == null
                    || activity.app.regionInfo.email != null
                    && activity.app.regionInfo.email.length() == 0)) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showWaitingDialog(activity);
                EmailVerifyTask emailVerifyTask = new EmailVerifyTask(
                        activity.app,
                        new CallCarStopHandler() {
                            @Override
                            public final void onResult(Object data)
                            {
                                Boolean emailPass = (Boolean) data;
                                if (emailPass != null && emailPass) {
                                    activity.lastCallTime = 0L;
                                    activity.callCarButton.performClick();
                                } else {
                                    DialogHelper.showDialogForResult(
                                            activity,
                                            activity.app.getString(R.string.note),
                                            activity.app.getString(R.string.call_car_email_check_msg),
                                            activity.app.getString(R.string.call_car_email_check),
                                            new MenuMemberOpenListener(CallCarClickListener.this),
                                            activity.app.getString(R.string.call_car_email_check_change_meter),
                                            new CallCarRetryListener(this));
                                }
                                DialogHelper.dismissProgressDialog();
                            }
                        });
                emailVerifyTask.executeOnExecutor(Executors.newSingleThreadExecutor());
                return;
            }

            // With midway stops (more than two points) on a non-pre-fare condition, a discount
            // blocks the call. The discount is either a coupon other than "noUse", or no coupon on
            // a condition whose dynamic flag starts with "P". Example: three points with coupon
            // "noUse" and flag "P1" do not match, because a coupon object exists.
            if (AppSession.dispatchInfo.getPoint().size() > 2
                    && !AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                    && (AppSession.dispatchInfo.getCoupon() != null
                    && AppSession.dispatchInfo.getCoupon().getCoupon() != null
                    && !AppSession.dispatchInfo.getCoupon().getCoupon().equals("noUse")
                    || AppSession.dispatchInfo.getCoupon() == null
                    && AppSession.dispatchInfo.getSelectedCondition().getDynamicFlag().startsWith("P"))) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.app.getString(R.string.call_car_discount_disable_midway),
                        activity.app.getString(R.string.call_car_discount_disable_midway_to_0_),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                // The switch to pack-taxi happens only when that business exists
                                // and offers coupon_B_compPay_Mtaxi. Otherwise the dialog closes
                                // and nothing changes.
                                int packTaxiIndex = AppSession.dispatchInfo.findBusinessIndex("pack-taxi");
                                if (packTaxiIndex >= 0 && AppSession.dispatchInfo.findCondition(
                                        AppSession.dispatchInfo.getBusiness(packTaxiIndex),
                                        "coupon_B_compPay_Mtaxi") != null) {
                                    // Order matters here. The business index is set before
                                    // selectCondition, the saved "condition" entry is cleared, and
                                    // the condition is selected again by its now-current code
                                    // before it is persisted.
                                    AppSession.dispatchInfo.setBusinessIndex(packTaxiIndex);
                                    activity.selectCondition("coupon_B_compPay_Mtaxi");
                                    BaseBundle bundle = activity.app.savedBundle;
                                    if (bundle != null) {
                                        bundle.putString("condition", null);
                                    }
                                    activity.selectCondition(AppSession.dispatchInfo.getSelectedCondition().getCode());
                                    // Persists the condition code under the fleet id, and the pay
                                    // UI under fleet_code. Example: fleet pack-taxi with code
                                    // coupon_B_compPay_Mtaxi stores the pay UI under
                                    // "pack-taxi_coupon_B_compPay_Mtaxi".
                                    activity.conditionPrefs.edit()
                                            .putString(AppSession.dispatchInfo.getSelectedBusiness().getBfleetId(),
                                                    AppSession.dispatchInfo.getSelectedCondition().getCode())
                                            .putInt(StringConcatHelper.concat(
                                                    AppSession.dispatchInfo.getSelectedBusiness().getBfleetId(), "_",
                                                    AppSession.dispatchInfo.getSelectedCondition().getCode()),
                                                    AppSession.dispatchInfo.getSelectedPayMethod().getPayUi())
                                            .apply();
                                    // The tab index is looked up again by name rather than reusing
                                    // packTaxiIndex. Both give the same value while the business
                                    // list is unchanged.
                                    activity.businessTabs.getTabAt(
                                            AppSession.dispatchInfo.findBusinessIndex("pack-taxi")).select();
                                }
                            }
                        },
                        activity.app.getString(R.string.call_car_discount_disable_midway_change_fix),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                // Same steps as the pack-taxi button, applied to pack-gacha with
                                // fix0_auto_cond.
                                int gachaIndex = AppSession.dispatchInfo.findBusinessIndex("pack-gacha");
                                if (gachaIndex >= 0 && AppSession.dispatchInfo.findCondition(
                                        AppSession.dispatchInfo.getBusiness(gachaIndex),
                                        "fix0_auto_cond") != null) {
                                    AppSession.dispatchInfo.setBusinessIndex(gachaIndex);
                                    activity.selectCondition("fix0_auto_cond");
                                    BaseBundle bundle = activity.app.savedBundle;
                                    if (bundle != null) {
                                        bundle.putString("condition", null);
                                    }
                                    activity.selectCondition(AppSession.dispatchInfo.getSelectedCondition().getCode());
                                    activity.conditionPrefs.edit()
                                            .putString(AppSession.dispatchInfo.getSelectedBusiness().getBfleetId(),
                                                    AppSession.dispatchInfo.getSelectedCondition().getCode())
                                            .putInt(StringConcatHelper.concat(
                                                    AppSession.dispatchInfo.getSelectedBusiness().getBfleetId(), "_",
                                                    AppSession.dispatchInfo.getSelectedCondition().getCode()),
                                                    AppSession.dispatchInfo.getSelectedPayMethod().getPayUi())
                                            .apply();
                                    activity.businessTabs.getTabAt(
                                            AppSession.dispatchInfo.findBusinessIndex("pack-gacha")).select();
                                }
                            }
                        },
                        activity.app.getString(R.string.cancel),
                        new CancelDismissListener());
                return;
            }

            // A pre-fare condition needs a destination, so fewer than two points stops the pass
            // here with call_car_no_destination.
            if (AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                    && AppSession.dispatchInfo.getPoint().size() < 2) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.app.getString(R.string.call_car_no_destination),
                        activity.app.getString(R.string.ok),
                        new DriverDismissListener());
                return;
            }

            // A missing pre-fare blocks the call unless preFareLoading allows it.
            if (AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                    && AppSession.dispatchInfo.getPreFare() == null
                    && !activity.preFareLoading) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.app.getString(R.string.call_car_get_fare_no_resp),
                        activity.app.getString(R.string.ok),
                        new MeterDismissListener());
                return;
            }

            // A pre-fare that came back with an error message is dropped and the view is
            // refreshed, with no prompt. On the next tap the missing-pre-fare check above applies.
            if (AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                    && AppSession.dispatchInfo.getPreFare() != null
                    && AppSession.dispatchInfo.getPreFare().getErrorMsg() != null
                    && AppSession.dispatchInfo.getPreFare().getErrorMsg().length() > 0) {
                DialogHelper.dismissProgressDialog();
                AppSession.dispatchInfo.setPreFare(null);
                activity.refreshView();
                return;
            }

            if (AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                    && AppSession.dispatchInfo.getPreFare() != null
                    && AppSession.dispatchInfo.getPreFare().getErrorMsg() != null
                    && AppSession.dispatchInfo.getPreFare().getErrorMsg().length() > 0) {
                DialogHelper.dismissProgressDialog();
                AppSession.dispatchInfo.setPreFare(null);
                activity.refreshView();
                return;
            }

            if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_MPOINT
                    && CallCarActivity.mPointBalance.getBalance() == 0) {
                DialogHelper.dismissProgressDialog();
                String message = activity.app.getString(R.string.mpoint_call_car_no_balance)
                        .replace("@balance", String.valueOf(CallCarActivity.mPointBalance.getBalance()));
                activity.showChangePayMethodDialog(message);
                return;
            }

            // Discount pay with a known prepaid balance of exactly zero. If the app has a discount
            // card name, the discount hint is shown with CallCarOrderConfirmListener. Otherwise
            // the generic no-balance text goes to showChangePayMethodDialog. A null prePayBalance
            // passes this check.
            if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_DISCOUNT) {
                PrePayBalanceP2 prepayBalance = activity.prePayBalance;
                if (prepayBalance != null && prepayBalance.getBalance() == 0) {
                    DialogHelper.dismissProgressDialog();
                    if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_DISCOUNT
                            && activity.prePayBalance != null
                            && activity.app.getDiscountCardName().length() > 0) {
                        String message = activity.app.getString(R.string.discount_call_car_no_balance_hint)
                                .replace("@balance", String.valueOf(activity.prePayBalance.getBalance()));
                        DialogHelper.showDialogForResult(
                                activity,
                                activity.app.getString(R.string.note),
                                message,
                                activity.app.getString(R.string.mpoint_change_paymethod),
                                new CallCarOrderConfirmListener(activity));
                        return;
                    }

                    String message = activity.app.getString(R.string.mpoint_call_car_no_balance)
                            .replace("@balance", String.valueOf(activity.prePayBalance.getBalance()));
                    activity.showChangePayMethodDialog(message);
                    return;
                }
            }

            // Same handling for a negative prepaid balance. Together with the previous block, it
            // covers every known balance at or below zero.
            if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_DISCOUNT) {
                PrePayBalanceP2 prepayBalance = activity.prePayBalance;
                if (prepayBalance != null && prepayBalance.getBalance() < 0) {
                    DialogHelper.dismissProgressDialog();
                    if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_DISCOUNT
                            && activity.prePayBalance != null
                            && activity.app.getDiscountCardName().length() > 0) {
                        String message = activity.app.getString(R.string.discount_call_car_no_balance_hint)
                                .replace("@balance", String.valueOf(activity.prePayBalance.getBalance()));
                        DialogHelper.showDialogForResult(
                                activity,
                                activity.app.getString(R.string.note),
                                message,
                                activity.app.getString(R.string.mpoint_change_paymethod),
                                new CallCarOrderConfirmListener(activity));
                        return;
                    }

                    String message = activity.app.getString(R.string.mpoint_call_car_no_balance)
                            .replace("@balance", String.valueOf(activity.prePayBalance.getBalance()));
                    activity.showChangePayMethodDialog(message);
                    return;
                }
            }

            // The mPoint balance is below the pre-fare and the user has not yet accepted it.
            // Example: a balance of 100 against a fare of 250. A default card without a lock
            // message gets the credit notice, whose button sets balanceConfirmed and reruns. A
            // locked card or no card goes to showChangePayMethodDialog with both amounts
            // substituted.
            if (!activity.balanceConfirmed
                    && AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                    && AppSession.dispatchInfo.getPreFare() != null
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_MPOINT
                    && CallCarActivity.mPointBalance.getBalance() < AppSession.dispatchInfo.getPreFare().getFare()) {
                DialogHelper.dismissProgressDialog();
                activity.balanceConfirmed = false;
                if (activity.getDefaultCreditCard() != null) {
                    if (activity.getDefaultCreditCard().getLockMsg() != null
                            && activity.getDefaultCreditCard().getLockMsg().length() > 0) {
                        String message = activity.app.getString(R.string.mpoint_call_car_not_enough)
                                .replace("@balance", String.valueOf(CallCarActivity.mPointBalance.getBalance()))
                                .replace("@fare", String.valueOf(AppSession.dispatchInfo.getPreFare().getFare()));
                        activity.showChangePayMethodDialog(message);
                        return;
                    }
                    DialogHelper.showDialogForResult(
                            activity,
                            activity.app.getString(R.string.note),
                            activity.app.getString(R.string.mpoint_call_car_not_enough_credit)
                                    .replace("@balance", String.valueOf(CallCarActivity.mPointBalance.getBalance()))
                                    .replace("@fare", String.valueOf(AppSession.dispatchInfo.getPreFare().getFare())),
                            activity.app.getString(R.string.understand),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                    activity.balanceConfirmed = true;
                                    activity.callCarButton.performClick();
                                }
                            });
                    return;
                }
                String message = activity.app.getString(R.string.mpoint_call_car_not_enough)
                        .replace("@balance", String.valueOf(CallCarActivity.mPointBalance.getBalance()))
                        .replace("@fare", String.valueOf(AppSession.dispatchInfo.getPreFare().getFare()));
                activity.showChangePayMethodDialog(message);
                return;
            }

            // Prepaid counterpart of the previous check. Here the credit notice's button sets
            // balanceConfirmed without a rerun, so the user taps again. Without a usable card, a
            // discount card name selects discount_call_car_not_enough; otherwise the generic text
            // is used.
            if (!activity.balanceConfirmed
                    && AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                    && AppSession.dispatchInfo.getPreFare() != null
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_DISCOUNT
                    && activity.prePayBalance != null
                    && activity.prePayBalance.getBalance() < AppSession.dispatchInfo.getPreFare().getFare()) {
                DialogHelper.dismissProgressDialog();
                activity.balanceConfirmed = false;
                if (activity.getDefaultCreditCard() != null) {
                    if (activity.getDefaultCreditCard().getLockMsg() != null
                            && activity.getDefaultCreditCard().getLockMsg().length() > 0) {
                        String message = activity.app.getString(R.string.mpoint_call_car_not_enough)
                                .replace("@balance", String.valueOf(CallCarActivity.mPointBalance.getBalance()))
                                .replace("@fare", String.valueOf(AppSession.dispatchInfo.getPreFare().getFare()));
                        activity.showChangePayMethodDialog(message);
                        return;
                    }
                    DialogHelper.showDialogForResult(
                            activity,
                            activity.app.getString(R.string.note),
                            activity.app.getString(R.string.mpoint_call_car_not_enough_credit)
                                    .replace("@balance", String.valueOf(activity.prePayBalance.getBalance()))
                                    .replace("@fare", String.valueOf(AppSession.dispatchInfo.getPreFare().getFare())),
                            activity.app.getString(R.string.understand),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                    activity.balanceConfirmed = true;
                                }
                            });
                    return;
                }
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_DISCOUNT
                        && activity.prePayBalance != null
                        && activity.app.getDiscountCardName().length() > 0) {
                    String message = activity.app.getString(R.string.discount_call_car_not_enough)
                            .replace("@balance", String.valueOf(activity.prePayBalance.getBalance()))
                            .replace("@fare", String.valueOf(AppSession.dispatchInfo.getPreFare().getFare()));
                    activity.showChangePayMethodDialog(message);
                    return;
                }
                String message = activity.app.getString(R.string.mpoint_call_car_not_enough)
                        .replace("@balance", String.valueOf(activity.prePayBalance.getBalance()))
                        .replace("@fare", String.valueOf(AppSession.dispatchInfo.getPreFare().getFare()));
                activity.showChangePayMethodDialog(message);
                return;
            }

            // An e-bill signing in mode "1" with a negotiated route cannot be combined with a
            // pre-fare condition, so the user is asked to change the pay method.
            if (AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                    && AppSession.dispatchInfo.getPreFare() != null
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                    && AppSession.dispatchInfo.getSigning() != null
                    && AppSession.dispatchInfo.getSigning().getMode().equals("1")
                    && AppSession.dispatchInfo.getNego() != null) {
                DialogHelper.dismissProgressDialog();
                String message = activity.app
                        .getString(R.string.call_car_esigning_bill_nego_pre_fare_msg);
                activity.showChangePayMethodDialog(message);
                return;
            }

            // Mode "1" with a negotiated route whose pickup or drop-off address is disabled shows
            // the route, with @start and @end replaced by the nego addresses. The change button is
            // handled by DialogClickHandler.
            if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                    && AppSession.dispatchInfo.getSigning() != null
                    && AppSession.dispatchInfo.getSigning().getMode().equals("1")
                    && AppSession.dispatchInfo.getNego() != null
                    && (AppSession.dispatchInfo.getNego().isOnAddressDisable()
                    || AppSession.dispatchInfo.getNego().isOffAddressDisable())) {
                DialogHelper.dismissProgressDialog();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(activity.app.getString(R.string.esigning_bill_select_nego_msg));
                stringBuilder.append('\n');
                String path = activity.app.getString(R.string.esigning_bill_select_nego_path)
                        .replace("@start", AppSession.dispatchInfo.getNego().getOn_addr())
                        .replace("@end", AppSession.dispatchInfo.getNego().getOf_addr());
                stringBuilder.append(path);
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        stringBuilder.toString(),
                        activity.app.getString(R.string.esigning_bill_select_nego_change),
                        new DialogClickHandler(this, 0),
                        activity.app.getString(R.string.cancel),
                        new DismissDialogListener());
                return;
            }

            // Mode "2" needs the signing balance to cover the pre-fare. Example: a balance of 200
            // against a fare of 260 stops the pass here, with both numbers in the text.
            if (AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                    && AppSession.dispatchInfo.getPreFare() != null
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                    && AppSession.dispatchInfo.getSigning() != null
                    && AppSession.dispatchInfo.getSigning().getMode().equals("2")
                    && activity.signingBalance.getBalance() < AppSession.dispatchInfo.getPreFare().getFare()) {
                DialogHelper.dismissProgressDialog();
                String message = activity.app.getString(R.string.mpoint_call_car_not_enough)
                        .replace("@balance", String.valueOf(activity.signingBalance.getBalance()))
                        .replace("@fare", String.valueOf(AppSession.dispatchInfo.getPreFare().getFare()));
                activity.showChangePayMethodDialog(message);
                return;
            }

            // Each comparison becomes 1 or 0 and & acts as AND, so the term is non-zero only when
            // there is no book info and the pay is credit card. Example: book info null (1) and
            // credit card (1) give 1. With book info set, 0 & 1 gives 0 and the check is skipped.
            if (((AppSession.dispatchInfo.getJsonBookInfo() == null ? 1 : 0)
                    & (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_CREDITCARD ? 1 : 0)) != 0
                    && AppSession.dispatchInfo.getCreditCard() == null) {
                DialogHelper.dismissProgressDialog();
                String title = activity.app.getString(R.string.note);
                String message = activity.app.getString(R.string.call_car_credit_card_not_selected);
                DialogHelper.showDialogForResult(activity, title, message);
                return;
            }

            // A locked selected card is removed from the dispatch, and the pay-method button is
            // clicked so another can be chosen. The cancel button goes to CashDismissListener.
            if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_CREDITCARD
                    && AppSession.dispatchInfo.getCreditCard() != null
                    && AppSession.dispatchInfo.getCreditCard().getLockMsg() != null
                    && AppSession.dispatchInfo.getCreditCard().getLockMsg().length() > 0) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        AppSession.dispatchInfo.getCreditCard().getLockMsg(),
                        activity.app.getString(R.string.booking_need_card_action),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface d, int w)
                            {
                                AppSession.dispatchInfo.setCreditCard(null);
                                activity.payMethodButton.performClick();
                            }
                        },
                        activity.app.getString(R.string.cancel),
                        new CashDismissListener());
                return;
            }

            // Same handling for a locked reimbursement card, which is cleared before the
            // pay-method button is clicked.
            if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_REIMBURSE
                    && AppSession.dispatchInfo.getReimburseCardBean() != null
                    && AppSession.dispatchInfo.getReimburseCardBean().getLockMsg() != null
                    && AppSession.dispatchInfo.getReimburseCardBean().getLockMsg().length() > 0) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        AppSession.dispatchInfo.getReimburseCardBean().getLockMsg(),
                        activity.app.getString(R.string.booking_need_card_action),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface d, int w)
                            {
                                AppSession.dispatchInfo.setReimburseCardBean(null);
                                activity.payMethodButton.performClick();
                            }
                        },
                        activity.app.getString(R.string.cancel),
                        new AddressDismissListener());
                return;
            }

            // Card-required conditions whose default card has a lock message go to adding a new
            // card. Pay UI 4, 3 and 8 are exempt, and so is UI 1 unless the card is ThirdPay. Request
            // code 18.
            if (CallCarActivity.needsCard(activity)
                    && (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != PayMethod.PAY_UI_CREDITCARD
                    || AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_CREDITCARD
                    && AppSession.dispatchInfo.getCreditCard() != null
                    && AppSession.dispatchInfo.getCreditCard().getCardType().equals("ThirdPay"))
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != PayMethod.PAY_UI_EBILL
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != PayMethod.PAY_UI_BILL
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != PayMethod.PAY_UI_REIMBURSE
                    && activity.getDefaultCreditCard() != null
                    && activity.getDefaultCreditCard().getLockMsg() != null
                    && activity.getDefaultCreditCard().getLockMsg().length() > 0) {
                DialogHelper.dismissProgressDialog();
                // The message is the need-card text, a newline, and then the default card's lock
                // message.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(activity.app.getString(R.string.call_car_condition_need_card));
                stringBuilder.append('\n');
                stringBuilder.append(activity.getDefaultCreditCard().getLockMsg());
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        stringBuilder.toString(),
                        activity.getString(R.string.booking_need_card_action),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface d, int w)
                            {
                                // Saves the dispatch state before opening new-card entry with
                                // request code 18, which most add-card buttons in this chain also
                                // use.
                                activity.saveDispatchState();
                                Intent intent = new Intent(activity, PayNewCreditCard.class);
                                activity.startActivityForResult(intent, 18);
                            }
                        },
                        activity.app.getString(R.string.cancel),
                        new NeedCardCancelListener());
                return;
            }

            // Conditions that need a card stop here for every pay UI except bill, e-bill, QR
            // e-bill and reimburse. The branches below choose the message by the condition's card
            // value.
            if (CallCarActivity.needsCard(activity)
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != PayMethod.PAY_UI_BILL
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != PayMethod.PAY_UI_EBILL
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != PayMethod.PAY_UI_QR_EBILL
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != PayMethod.PAY_UI_REIMBURSE) {
                DialogHelper.dismissProgressDialog();
                // condName comes from the adapter's selectedName when that is non-empty, and from
                // the condition name otherwise. Example: a selectedName of "" or a missing adapter
                // gives getSelectedCondition().getName().
                CallCarConditionAdapter conditionAdapter = activity.conditionAdapter;
                if (conditionAdapter != null) {
                    String selectedName = conditionAdapter.selectedName;
                    if ((selectedName != null ? selectedName : "").length() > 0) {
                        String adapterName = activity.conditionAdapter.selectedName;
                        if (adapterName != null) {
                            condName = adapterName;
                        }
                    } else {
                        condName = AppSession.dispatchInfo.getSelectedCondition().getName();
                    }
                } else {
                    condName = AppSession.dispatchInfo.getSelectedCondition().getName();
                }

                String needCardText = activity.app.getPayMsg().getNeedCardMsg();
                // A %cond% token in the text is replaced by the condition name; without the token,
                // the name is put in front. Example: "needs a card for %cond%" with name X gives
                // "needs a card for X", while "needs a card" gives "X" followed by that text.
                String message = needCardText.contains("%cond%") ? needCardText.replace("%cond%", condName) : StringUtils.concat(condName, needCardText);

                // A card value of "nocash" or "nocash78" falls through to the no-cash prompt
                // below. "cardonly" gets the card-only prompt, and any other value gets the
                // generic need-card prompt.
                if (!AppSession.dispatchInfo.getSelectedCondition().getCard().equals("nocash")
                        && !AppSession.dispatchInfo.getSelectedCondition().getCard().equals("nocash78")) {
                    if (AppSession.dispatchInfo.getSelectedCondition().getCard().equals("cardonly")) {
                        String cardOnlyText = activity.app.getPayMsg().getCardOnlyMsg();
                        String cardOnlyMessage = cardOnlyText.contains("%cond%") ? cardOnlyText.replace("%cond%", condName) : StringUtils.concat(condName, cardOnlyText);

                        DialogHelper.showDialogForResult(
                                activity,
                                activity.app.getString(R.string.note),
                                cardOnlyMessage,
                                activity.getDefaultCreditCard() != null
                                        ? activity.app.getString(R.string.call_car_change_credit_card)
                                        : activity.app.getString(R.string.booking_need_card_action),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which)
                                    {
                                        if (activity.getDefaultCreditCard() != null) {
                                            // With a default card, its id is stored under
                                            // fleet_code_1, for example "fleetA_condB_1". Pay then
                                            // switches to credit card and the view is redrawn,
                                            // with no rerun. Without a default card, card entry
                                            // opens with request code 18.
                                            activity.conditionPrefs.edit()
                                                    .putString(String.format(Locale.TAIWAN, "%s_%s_%d",
                                                            AppSession.dispatchInfo.getSelectedBusiness().getBfleetId(),
                                                            AppSession.dispatchInfo.getSelectedCondition().getCode(),
                                                            1),
                                                            activity.getDefaultCreditCard().getId())
                                                    .apply();
                                            AppSession.dispatchInfo.setPayMethodUi(PayMethod.PAY_UI_CREDITCARD);
                                            activity.refreshPayMethod();
                                            activity.refreshView();
                                            return;
                                        }
                                        activity.saveDispatchState();
                                        Intent intent = new Intent(activity, PayNewCreditCard.class);
                                        activity.startActivityForResult(intent, 18);
                                    }
                                },
                                activity.app.getString(R.string.cancel),
                                new CancelDismissListener());
                        return;
                    }

                    DialogHelper.showDialogForResult(
                            activity,
                            activity.app.getString(R.string.note),
                            message,
                            activity.app.getString(R.string.booking_need_card_action),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which)
                                {
                                    activity.saveDispatchState();
                                    Intent intent = new Intent(activity, PayNewCreditCard.class);
                                    activity.startActivityForResult(intent, 18);
                                }
                            },
                            activity.app.getString(R.string.cancel),
                            new CancelDismissListener());
                    return;
                }

                // message is rebuilt from the no-cash text by the same %cond% rule, replacing the
                // need-card text built above.
                String noCashText = activity.app.getPayMsg().getNoCashMsg();
                message = noCashText.contains("%cond%") ? noCashText.replace("%cond%", condName) : StringUtils.concat(condName, noCashText);

                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        message,
                        activity.getDefaultCreditCard() != null
                                ? activity.app.getString(R.string.call_car_change_credit_card)
                                : activity.app.getString(R.string.booking_need_card_action),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which)
                            {
                                if (activity.getDefaultCreditCard() != null) {
                                    activity.conditionPrefs.edit()
                                            .putString(String.format(Locale.TAIWAN, "%s_%s_%d",
                                                    AppSession.dispatchInfo.getSelectedBusiness().getBfleetId(),
                                                    AppSession.dispatchInfo.getSelectedCondition().getCode(),
                                                    1),
                                                    activity.getDefaultCreditCard().getId())
                                            .apply();
                                    AppSession.dispatchInfo.setPayMethodUi(PayMethod.PAY_UI_CREDITCARD);
                                    activity.refreshPayMethod();
                                    activity.refreshView();
                                    return;
                                }
                                activity.saveDispatchState();
                                Intent intent = new Intent(activity, PayNewCreditCard.class);
                                activity.startActivityForResult(intent, 18);
                            }
                        },
                        activity.app.getString(R.string.cancel),
                        new CashDismissListener());
                return;
            }

            // isExpired() > 0 deletes the card from the local database, clears it and opens card
            // entry. 0 means it is expiring soon and can be confirmed once through
            // cardExpireConfirmed.
            if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_CREDITCARD
                    && AppSession.dispatchInfo.getCreditCard() != null
                    && AppSession.dispatchInfo.getCreditCard().isExpired() > 0) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.app.getString(R.string.call_car_card_expired),
                        activity.app.getString(R.string.call_car_card_date_change),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which)
                            {
                                // The expired card is deleted from the local pay database, which
                                // is opened and closed around the delete. The card is then cleared
                                // from the dispatch, and new-card entry starts without a request
                                // code, so no activity result comes back for it.
                                PayDbManager payManager = new PayDbManager(activity);
                                payManager.open();
                                payManager.deleteCard(AppSession.dispatchInfo.getCreditCard().getId());
                                payManager.close();
                                AppSession.dispatchInfo.setCreditCard(null);
                                activity.saveDispatchState();
                                activity.startActivity(new Intent(activity, PayNewCreditCard.class));
                            }
                        });
                return;
            }

            // The continue button sets cardExpireConfirmed and reruns the chain. The change button
            // saves the state and opens PayEditCreditCard with the card under edit_card and
            // request code 21.
            if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_CREDITCARD
                    && AppSession.dispatchInfo.getCreditCard() != null
                    && AppSession.dispatchInfo.getCreditCard().isExpired() == 0
                    && !activity.cardExpireConfirmed) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.app.getString(R.string.call_car_card_will_expired),
                        activity.app.getString(R.string.call_car_card_continue_use),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which)
                            {
                                activity.cardExpireConfirmed = true;
                                activity.callCarButton.performClick();
                            }
                        },
                        activity.app.getString(R.string.call_car_card_date_change),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface d, int w)
                            {
                                activity.saveDispatchState();
                                Intent intent = new Intent(activity, PayEditCreditCard.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("edit_card", AppSession.dispatchInfo.getCreditCard());
                                intent.putExtras(bundle);
                                activity.startActivityForResult(intent, 21);
                            }
                        });
                return;
            }

            // The share prompt needs canShowReferPrompt and one of two branches (a non-auto
            // condition with a referral check, or an auto condition with isTestMode), plus a
            // non-empty share text.
            if (CallCarActivity.canShowReferPrompt(activity)
                    && (!AppSession.dispatchInfo.getSelectedCondition().isAutoCond()
                    && AppSession.dispatchInfo.getSelectedCondition().isRefChk()
                    && CallCarActivity.hasReferCode(activity)
                    && CallCarActivity.isRegisteredMember(activity)
                    || AppSession.dispatchInfo.getSelectedCondition().isAutoCond() && CallCarActivity.isTestMode())
                    && type > -1
                    && !referMessage.isEmpty()) {
                DialogHelper.dismissProgressDialog();
                // markReferPromptShown receives the type before the dialog is shown.
                CallCarActivity.markReferPromptShown(activity, type);
                String referTitle = activity.app.sessionState.recommTitle;
                String shareText = activity.app.getString(R.string.to_share);
                // Final copy of type, used by the two button callbacks.
                final int shareType = type;
                DialogHelper.showDialogForResult(
                        activity,
                        referTitle,
                        referMessage,
                        shareText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which)
                            {
                                // Type 2 sets isShareCoupon and type 1 clears it. Both then open
                                // MenuShareCoupon with request code 19.
                                if (shareType == 2) {
                                    activity.isShareCoupon = true;
                                } else if (shareType == 1) {
                                    activity.isShareCoupon = false;
                                }
                                Intent intent = new Intent(activity, MenuShareCoupon.class);
                                activity.startActivityForResult(intent, 19);
                                dialog.dismiss();
                            }
                        },
                        activity.app.sessionState.getChangeCar().equals("y")
                                ? activity.app.getString(R.string.call_car_refer_change_car_title)
                                : activity.app.getString(R.string.understand),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which)
                            {
                                if (shareType == 2) {
                                    activity.isShareCoupon = true;
                                    // The share prompt's "change car": the conditions are reloaded so
                                    // another one can be picked.
                                    activity.reloadConditions();
                                } else if (shareType == 1) {
                                    activity.isShareCoupon = false;
                                    // For type 1, the button reruns the chain 50 ms later through
                                    // a Handler bound to the calling thread's looper. The run
                                    // comes after the dialog is dismissed below.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public final void run()
                                        {
                                            activity.callCarButton.performClick();
                                        }
                                    }, 50L);
                                }
                                dialog.dismiss();
                            }
                        });
                return;
            }

            // The confirm text is shown only when the tip is positive. For non-pre-fare conditions
            // the tip is raised to at least the auto-tip. With no tip, the pass goes on to the
            // checks below.
            if (AppSession.dispatchInfo.getSelectedCondition() != null
                    && AppSession.dispatchInfo.getSelectedCondition().getConfirm() != null
                    && !AppSession.dispatchInfo.getSelectedCondition().getConfirm().isEmpty()
                    && !activity.confirmPassed) {
                DialogHelper.dismissProgressDialog();
                // Example: a non-pre-fare condition with a selected tip of 0 and an autotip of 20
                // uses 20 and shows the prompt. A pre-fare condition keeps 0 and skips the prompt.
                int tip = CallCarActivity.getSelectedTip(activity);
                if (!AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                        && tip < AppSession.dispatchInfo.getSelectedCondition().getAutotip()) {
                    tip = AppSession.dispatchInfo.getSelectedCondition().getAutotip();
                }

                if (tip > 0) {
                    // Two-step replace: the number goes into call_car_condition_name_tip first,
                    // and that phrase then replaces @tip in the condition's confirm text. Example:
                    // a tip of 30 puts the tip phrase with 30 wherever the confirm text says @tip.
                    String confirmMsg = AppSession.dispatchInfo.getSelectedCondition().getConfirm()
                            .replace("@tip", activity.getString(R.string.call_car_condition_name_tip)
                                    .replace("@tip", String.valueOf(tip)));
                    // When cancel terms must be agreed to, a MessageFragment carries the terms and
                    // the confirm text. Confirming sets cancelTermAgreed and confirmPassed, sets
                    // lastCallTime to 0 and clicks the tapped view to rerun.
                    if (activity.needCancelTerm() && !activity.cancelTermAgreed) {
                        MessageFragment messageFragment = new MessageFragment();
                        Bundle msgBundle = new Bundle();
                        msgBundle.putString("buttonText", activity.app.getString(R.string.call_car_call_taxi));
                        msgBundle.putString("msg", activity.app.loginInfo.cancelTermMsg);
                        msgBundle.putString("confirmMsg", confirmMsg);
                        messageFragment.setArguments(msgBundle);
                        messageFragment.setListener(new MessageFragment.OnConfirmListener() {
                            @Override
                            public final void onConfirm()
                            {
                                activity.cancelTermAgreed = true;
                                activity.confirmPassed = true;
                                activity.lastCallTime = 0L;
                                view.performClick();
                            }
                        });
                        activity.showFragment(messageFragment, "cancelTermFragment", true);
                        return;
                    }

                    // Otherwise a dialog shows the confirm text. Its button label is the
                    // condition's confirmButton when that is non-empty, and call_car_call_taxi
                    // otherwise. Pressing it reruns the chain with confirmPassed set.
                    DialogHelper.showDialogForResult(
                            activity,
                            activity.app.getString(R.string.note),
                            confirmMsg,
                            AppSession.dispatchInfo.getSelectedCondition().getConfirmButton() != null
                                    && AppSession.dispatchInfo.getSelectedCondition().getConfirmButton().length() > 0
                                    ? AppSession.dispatchInfo.getSelectedCondition().getConfirmButton()
                                    : activity.app.getString(R.string.call_car_call_taxi),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                    activity.confirmPassed = true;
                                    activity.lastCallTime = 0L;
                                    view.performClick();
                                }
                            },
                            activity.app.getString(R.string.cancel),
                            new CancelDismissListener());
                    return;
                }
            }
            {
                // Everything from here on runs when no confirm prompt was shown. It covers the
                // signing, welfare, timing and payment-token checks.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() == null) {
                    // E-bill pay needs a chosen signing. This return also ensures getSigning() is
                    // non-null in the later e-bill tests that call it without a null check.
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getString(R.string.esigning_not_selected_msg);
                    DialogHelper.showDialogForResult(activity, title, message);
                    return;
                }

                // A signing that is locked with a message, or closed to the selected condition,
                // sends the user to the pay selector. Because && binds tighter than ||, the closed
                // test alone is enough.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && (AppSession.dispatchInfo.getSigning().isLock()
                        && AppSession.dispatchInfo.getSigning().getLockMsg().length() > 0
                        || CallCarActivity.isSigningClosedToCondition(activity, AppSession.dispatchInfo.getSigning()))) {
                    DialogHelper.dismissProgressDialog();
                    DialogHelper.showDialogForResult(
                            activity,
                            activity.app.getString(R.string.note),
                            AppSession.dispatchInfo.getSigning().getLockMsg(),
                            activity.app.getString(R.string.understand),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which)
                                {
                                    ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
                                    ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
                                    PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
                                    int selectedPayTabPosition = AppSession.dispatchInfo.getSelectedPayTabPosition();
                                    boolean preFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
                                    Condition selectedCondition = AppSession.dispatchInfo.getSelectedCondition();
                                    activity.isWelfareDisabled(selectedCondition);
                                    // openPaySelect receives the current points, pay methods,
                                    // selected method and tab. Its last argument is true only when
                                    // companyPayOnly is set and the dispatch pay UI is e-bill,
                                    // reimburse or bill.
                                    activity.openPaySelect(activity, point, allPayMethod, selectedPayMethod,
                                            selectedPayTabPosition, false, preFare, false,
                                            activity.isOffsetDisabled(AppSession.dispatchInfo.getSelectedCondition()),
                                            false, false, true,
                                            activity.companyPayOnly && (AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_EBILL
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_REIMBURSE
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_BILL));
                                    dialog.dismiss();
                                }
                            });
                    return;
                }

                // Reimbursement counterpart: the reimburse signing's lock message is shown and the
                // same pay selector opens.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_REIMBURSE
                        && AppSession.dispatchInfo.getReimburseSigning() != null
                        && (AppSession.dispatchInfo.getReimburseSigning().isLock()
                        && AppSession.dispatchInfo.getReimburseSigning().getLockMsg().length() > 0
                        || CallCarActivity.isSigningClosedToCondition(activity, AppSession.dispatchInfo.getReimburseSigning()))) {
                    DialogHelper.dismissProgressDialog();
                    DialogHelper.showDialogForResult(
                            activity,
                            activity.app.getString(R.string.note),
                            AppSession.dispatchInfo.getReimburseSigning().getLockMsg(),
                            activity.app.getString(R.string.esigning_disable_tip_remove_msg),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which)
                                {
                                    ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
                                    ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
                                    PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
                                    int selectedPayTabPosition = AppSession.dispatchInfo.getSelectedPayTabPosition();
                                    boolean preFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
                                    Condition selectedCondition = AppSession.dispatchInfo.getSelectedCondition();
                                    activity.isWelfareDisabled(selectedCondition);
                                    activity.openPaySelect(activity, point, allPayMethod, selectedPayMethod,
                                            selectedPayTabPosition, false, preFare, false,
                                            activity.isOffsetDisabled(AppSession.dispatchInfo.getSelectedCondition()),
                                            false, false, true,
                                            activity.companyPayOnly && (AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_EBILL
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_REIMBURSE
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_BILL));
                                    dialog.dismiss();
                                }
                            });
                    return;
                }

                // Outside the signing's ride time, the signing's own ride-time message is shown
                // with an OK button.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && !AppSession.dispatchInfo.getSigning().isRideTime()) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = AppSession.dispatchInfo.getSigning().getRideTimeMsg();
                    String buttonText = activity.app.getString(R.string.ok);
                    DialogHelper.showDialogForResult(activity, title, message, buttonText);
                    return;
                }

                // A signing that does not allow fixed fares cannot be used with a pre-fare
                // condition. The message comes from the app's pay messages.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && !AppSession.dispatchInfo.getSigning().isAllowFixFare()
                        && AppSession.dispatchInfo.getSelectedCondition().isPreFare()) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getPayMsg().getFixFareDisabledMsg();
                    DialogHelper.showDialogForResult(activity, title, message);
                    return;
                }

                // With employee-paid tips, a positive tip needs a usable default card. No card, or
                // a locked one, offers new-card entry with request code 18, or removal of the tip,
                // which clears it and updates the tip view.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && AppSession.dispatchInfo.getSigning().getTipChargeType().equals("employee")
                        && CallCarActivity.getSelectedTip(activity) > 0
                        && (activity.getDefaultCreditCard() == null
                        || activity.getDefaultCreditCard() != null
                        && activity.getDefaultCreditCard().getLockMsg() != null
                        && activity.getDefaultCreditCard().getLockMsg().length() > 0)) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String tips = activity.app.getPayMsg().employeeTipMsg
                            .replace("@fare", String.valueOf(CallCarActivity.getSelectedTip(activity)));
                    DialogHelper.showDialogForResult(
                            activity,
                            title,
                            tips,
                            activity.app.getString(R.string.mpay_new_credit_card),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    activity.saveDispatchState();
                                    Intent intent = new Intent(activity, PayNewCreditCard.class);
                                    activity.startActivityForResult(intent, 18);
                                    dialog.dismiss();
                                }
                            },
                            activity.app.getString(R.string.esigning_disable_tip_remove_msg),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    CallCarActivity.clearTip(activity);
                                    activity.updateTipView();
                                    activity.refreshView();
                                    dialog.dismiss();
                                }
                            });
                    return;
                }

                // tipPromptShown marks whether the employee tip notice has been shown, and is set
                // after showing it.
                if (!activity.tipPromptShown
                        && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && AppSession.dispatchInfo.getSigning().getTipChargeType().equals("employee")
                        && CallCarActivity.getSelectedTip(activity) > 0
                        && activity.getDefaultCreditCard() != null) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getPayMsg().employeeTipMsg
                            .replace("@fare", String.valueOf(CallCarActivity.getSelectedTip(activity)));
                    DialogHelper.showDialogForResult(
                            activity,
                            title,
                            message,
                            activity.app.getString(R.string.agree),
                            new CancelDismissListener(),
                            activity.app.getString(R.string.esigning_disable_tip_remove_msg),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface d, int w)
                                {
                                    CallCarActivity.clearTip(activity);
                                    activity.updateTipView();
                                    activity.refreshView();
                                    d.dismiss();
                                }
                            });
                    // The flag is set right after the dialog is shown, so the notice appears once
                    // while tipPromptShown stays set. The agree button goes to
                    // CancelDismissListener, and the chain gets past this check on the next tap.
                    activity.tipPromptShown = true;
                    return;
                }

                // A signing that charges no tip refuses any positive tip. The dialog's only button
                // clears the tip.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && AppSession.dispatchInfo.getSigning().getTipChargeType().equals("none")
                        && CallCarActivity.getSelectedTip(activity) > 0) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getString(R.string.esigning_disable_tip_msg);
                    String buttonText = activity.app.getString(R.string.esigning_disable_tip_remove_msg);
                    DialogHelper.showDialogForResult(
                            activity,
                            title,
                            message,
                            buttonText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface d, int w)
                                {
                                    CallCarActivity.clearTip(activity);
                                    activity.updateTipView();
                                    activity.refreshView();
                                    d.dismiss();
                                }
                            });
                    return;
                }

                // A peak multiple above 1.05 with a positive fare difference is blocked when there
                // is no default card. Otherwise confirmPeakFare gets the multiple and the difference.
                // Example: 300 - 250 = 50.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && AppSession.dispatchInfo.getSigning().getPeakFixfareChargeType().equals("employee")
                        && AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                        && AppSession.dispatchInfo.getPreFare() != null
                        && AppSession.dispatchInfo.getPreFare().getFareMultiple() != null
                        && AppSession.dispatchInfo.getPreFare().getFareMultiple().length() > 0
                        && Double.valueOf(AppSession.dispatchInfo.getPreFare().getFareMultiple()) > 1.05
                        && AppSession.dispatchInfo.getPreFare().getFare()
                        - AppSession.dispatchInfo.getPreFare().getEbillFare() > 0
                        && !AppSession.dispatchInfo.getSelectedCondition().getCode().equals("airport_b330")
                        && activity.getDefaultCreditCard() == null) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getPayMsg().getPeakFareMsg()
                            .replace("@fare", String.valueOf(AppSession.dispatchInfo.getPreFare().getFare()
                                    - AppSession.dispatchInfo.getPreFare().getEbillFare()));
                    DialogHelper.showDialogForResult(activity, title, message);
                    return;
                }

                // Reached only when a default card exists, since the card-less case returned
                // above. confirmPeakFare receives the raw multiple text and the fare difference.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && AppSession.dispatchInfo.getSigning().getPeakFixfareChargeType().equals("employee")
                        && AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                        && AppSession.dispatchInfo.getPreFare() != null
                        && AppSession.dispatchInfo.getPreFare().getFareMultiple() != null
                        && AppSession.dispatchInfo.getPreFare().getFareMultiple().length() > 0
                        && Double.valueOf(AppSession.dispatchInfo.getPreFare().getFareMultiple()) > 1.05
                        && AppSession.dispatchInfo.getPreFare().getFare()
                        - AppSession.dispatchInfo.getPreFare().getEbillFare() > 0
                        && !AppSession.dispatchInfo.getSelectedCondition().getCode().equals("airport_b330")) {
                    DialogHelper.dismissProgressDialog();
                    CallCarActivity.confirmPeakFare(activity, AppSession.dispatchInfo.getPreFare().getFareMultiple(),
                            AppSession.dispatchInfo.getPreFare().getFare()
                                    - AppSession.dispatchInfo.getPreFare().getEbillFare());
                    return;
                }

                // A signing whose company id equals this literal must have a signing task. The
                // button opens the pay selector, passing true where the lock branches above pass
                // false.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && AppSession.dispatchInfo.getSigning().getCompanyId().equals("16446274")
                        && AppSession.dispatchInfo.getSigning().getSigningTask() == null) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getString(R.string.esigning_need_memo_task_msg);
                    String buttonText = activity.app.getString(R.string.understand);
                    DialogHelper.showDialogForResult(
                            activity,
                            title,
                            message,
                            buttonText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface d, int w)
                                {
                                    ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
                                    ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
                                    PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
                                    int selectedPayTabPosition = AppSession.dispatchInfo.getSelectedPayTabPosition();
                                    boolean preFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
                                    Condition selectedCondition = AppSession.dispatchInfo.getSelectedCondition();
                                    activity.isWelfareDisabled(selectedCondition);
                                    activity.openPaySelect(activity, point, allPayMethod, selectedPayMethod,
                                            selectedPayTabPosition, true, preFare, false,
                                            activity.isOffsetDisabled(AppSession.dispatchInfo.getSelectedCondition()),
                                            false, false, true,
                                            activity.companyPayOnly && (AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_EBILL
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_REIMBURSE
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_BILL));
                                    d.dismiss();
                                }
                            });
                    return;
                }

                // A memo is required when a new-version signing has the memo flag, or when an
                // old-version signing has this company id. An empty memo stops the pass.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && (AppSession.dispatchInfo.getSigning().isNewVersion()
                        && AppSession.dispatchInfo.getSigning().isMemoFlag()
                        || !AppSession.dispatchInfo.getSigning().isNewVersion()
                        && AppSession.dispatchInfo.getSigning().getCompanyId().equals("16446274"))
                        && AppSession.dispatchInfo.getSigning().getMemo().length() == 0) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getString(R.string.esigning_need_memo_msg);
                    String buttonText = activity.app.getString(R.string.understand);
                    DialogHelper.showDialogForResult(
                            activity,
                            title,
                            message,
                            buttonText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface d, int w)
                                {
                                    ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
                                    ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
                                    PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
                                    int selectedPayTabPosition = AppSession.dispatchInfo.getSelectedPayTabPosition();
                                    boolean preFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
                                    Condition selectedCondition = AppSession.dispatchInfo.getSelectedCondition();
                                    activity.isWelfareDisabled(selectedCondition);
                                    activity.openPaySelect(activity, point, allPayMethod, selectedPayMethod,
                                            selectedPayTabPosition, true, preFare, false,
                                            activity.isOffsetDisabled(AppSession.dispatchInfo.getSelectedCondition()),
                                            false, false, true,
                                            activity.companyPayOnly && (AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_EBILL
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_REIMBURSE
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_BILL));
                                    d.dismiss();
                                }
                            });
                    return;
                }

                // Companies listed in SigningEditFragment.requiredProjectCompanyIds need a project
                // id, and an empty one stops the pass.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && SigningEditFragment.requiredProjectCompanyIds.contains(AppSession.dispatchInfo.getSigning().getCompanyId())
                        && AppSession.dispatchInfo.getSigning().getProjectId().length() == 0) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getString(R.string.esigning_need_project_msg);
                    String buttonText = activity.app.getString(R.string.understand);
                    DialogHelper.showDialogForResult(
                            activity,
                            title,
                            message,
                            buttonText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface d, int w)
                                {
                                    ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
                                    ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
                                    PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
                                    int selectedPayTabPosition = AppSession.dispatchInfo.getSelectedPayTabPosition();
                                    boolean preFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
                                    Condition selectedCondition = AppSession.dispatchInfo.getSelectedCondition();
                                    activity.isWelfareDisabled(selectedCondition);
                                    activity.openPaySelect(activity, point, allPayMethod, selectedPayMethod,
                                            selectedPayTabPosition, true, preFare, false,
                                            activity.isOffsetDisabled(AppSession.dispatchInfo.getSelectedCondition()),
                                            false, false, true,
                                            activity.companyPayOnly && (AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_EBILL
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_REIMBURSE
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_BILL));
                                    d.dismiss();
                                }
                            });
                    return;
                }

                // A QR-paper signing with negotiation needs a negotiated route while
                // isNegoUnconfirmed holds.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && AppSession.dispatchInfo.getSigning().isQRPaper()
                        && AppSession.dispatchInfo.getSigning().isNego()
                        && CallCarActivity.isNegoUnconfirmed(activity)
                        && AppSession.dispatchInfo.getNego() == null) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getString(R.string.esigning_need_nego_msg);
                    String buttonText = activity.app.getString(R.string.understand);
                    DialogHelper.showDialogForResult(
                            activity,
                            title,
                            message,
                            buttonText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface d, int w)
                                {
                                    ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
                                    ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
                                    PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
                                    int selectedPayTabPosition = AppSession.dispatchInfo.getSelectedPayTabPosition();
                                    boolean preFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
                                    Condition selectedCondition = AppSession.dispatchInfo.getSelectedCondition();
                                    activity.isWelfareDisabled(selectedCondition);
                                    activity.openPaySelect(activity, point, allPayMethod, selectedPayMethod,
                                            selectedPayTabPosition, true, preFare, false,
                                            activity.isOffsetDisabled(AppSession.dispatchInfo.getSelectedCondition()),
                                            false, false, true,
                                            activity.companyPayOnly && (AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_EBILL
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_REIMBURSE
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_BILL));
                                    d.dismiss();
                                }
                            });
                    return;
                }

                // A signing marked addrMust needs a destination before the call can go on.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && AppSession.dispatchInfo.getSigning().isAddrMust()
                        && AppSession.dispatchInfo.getDestination() == null) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getString(R.string.esigning_bill_destination_call_car_hint);
                    String buttonText = activity.app.getString(R.string.understand);
                    DialogHelper.showDialogForResult(
                            activity,
                            title,
                            message,
                            buttonText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface d, int w)
                                {
                                    ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
                                    ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
                                    PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
                                    int selectedPayTabPosition = AppSession.dispatchInfo.getSelectedPayTabPosition();
                                    boolean preFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
                                    Condition selectedCondition = AppSession.dispatchInfo.getSelectedCondition();
                                    activity.isWelfareDisabled(selectedCondition);
                                    activity.openPaySelect(activity, point, allPayMethod, selectedPayMethod,
                                            selectedPayTabPosition, true, preFare, false,
                                            activity.isOffsetDisabled(AppSession.dispatchInfo.getSelectedCondition()),
                                            false, false, true,
                                            activity.companyPayOnly && (AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_EBILL
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_REIMBURSE
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_BILL));
                                    d.dismiss();
                                }
                            });
                    return;
                }

                // A cancel fee charged to a card needs a usable default card. The message appends
                // the login's cancel-fee text after a newline, and the button opens card entry
                // with request code 18.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && AppSession.dispatchInfo.getSigning().getBookingCancelPaymentType().equals("CREDITCARD_WITH_FEE")
                        && (activity.getDefaultCreditCard() == null
                        || activity.getDefaultCreditCard() != null
                        && activity.getDefaultCreditCard().getLockMsg() != null
                        && activity.getDefaultCreditCard().getLockMsg().length() > 0)) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.getString(R.string.call_car_esigning_bill_cancel_type_credit_card)
                            + "\n"
                            + activity.app.loginInfo.getCancelFeeMsg();
                    DialogHelper.showDialogForResult(
                            activity,
                            title,
                            message,
                            activity.app.getString(R.string.to_setting),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface d, int w)
                                {
                                    activity.saveDispatchState();
                                    Intent intent = new Intent(activity, PayNewCreditCard.class);
                                    activity.startActivityForResult(intent, 18);
                                    d.dismiss();
                                }
                            });
                    return;
                }

                // Reimbursement pay needs a reimburse signing.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_REIMBURSE
                        && AppSession.dispatchInfo.getReimburseSigning() == null) {
                    DialogHelper.dismissProgressDialog();
                    CallCarActivity.showReimburseSigningNotSelected(activity);
                    return;
                }

                // A reimburse signing that requires a memo opens SigningEditFragment with the
                // signing, the nego and the pre-fare flag. The fragment's Bundle result is wrapped
                // in an Intent and handed to onActivityResult as request 14 with RESULT_OK, so it
                // takes the same path as an activity result.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_REIMBURSE
                        && AppSession.dispatchInfo.getReimburseSigning() != null
                        && AppSession.dispatchInfo.getReimburseSigning().isMemoFlag()
                        && AppSession.dispatchInfo.getReimburseSigning().getMemo().length() == 0) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getString(R.string.esigning_need_memo_msg);
                    String buttonText = activity.app.getString(R.string.understand);
                    DialogHelper.showDialogForResult(
                            activity,
                            title,
                            message,
                            buttonText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface d, int w)
                                {
                                    SigningEditFragment signingEditFragment = new SigningEditFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("signing", AppSession.dispatchInfo.getReimburseSigning());
                                    bundle.putSerializable("nego", AppSession.dispatchInfo.getNego());
                                    bundle.putBoolean("isPreFare", AppSession.dispatchInfo.getSelectedCondition().isPreFare());
                                    bundle.putBoolean("isShowTitleBar", true);
                                    bundle.putBoolean("isDispatchCallCar", true);
                                    signingEditFragment.setArguments(bundle);
                                    activity.showFragment(signingEditFragment, "editSigningFragment", true);
                                    // The callback is set after showFragment and before the dialog
                                    // is dismissed.
                                    signingEditFragment.resultCallback = new SigningEditFragment.ResultCallback() {
                                        @Override
                                        public final void onResult(Bundle data)
                                        {
                                            Intent intent = new Intent();
                                            intent.putExtras(data);
                                            activity.onActivityResult(14, Activity.RESULT_OK, intent);
                                        }
                                    };
                                    d.dismiss();
                                }
                            });
                    return;
                }

                // Reimbursement also needs a card that is not ThirdPay. A null or ThirdPay card
                // goes to showChangePayMethodDialog.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_REIMBURSE
                        && AppSession.dispatchInfo.getReimburseSigning() != null
                        && (AppSession.dispatchInfo.getReimburseCardBean() == null
                        || AppSession.dispatchInfo.getReimburseCardBean() != null
                        && AppSession.dispatchInfo.getReimburseCardBean().getCardType().equals("ThirdPay"))) {
                    DialogHelper.dismissProgressDialog();
                    String message = activity.app
                            .getString(R.string.reimburse_call_car_credit_card_not_selected_msg);
                    activity.showChangePayMethodDialog(message);
                    return;
                }

                // Signing mode "3" cannot go on without a card or with a ThirdPay card. Each side
                // of the || repeats the e-bill and mode tests.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning().getMode().equals("3")
                        && AppSession.dispatchInfo.getCreditCard() == null
                        || AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning().getMode().equals("3")
                        && AppSession.dispatchInfo.getCreditCard() != null
                        && AppSession.dispatchInfo.getCreditCard().getCardType().equals("ThirdPay")) {
                    DialogHelper.dismissProgressDialog();
                    CallCarActivity.showSigningThirdPayNotAllowed(activity);
                    return;
                }

                // When a new-version signing has tasks but none is chosen, the first task is
                // chosen and the pass ends without a prompt. The next tap reaches the task
                // confirmation below.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && AppSession.dispatchInfo.getSigning().isNewVersion()
                        && AppSession.dispatchInfo.getSigning().getSigningTask() == null
                        && AppSession.dispatchInfo.getSigning().getTask() != null
                        && AppSession.dispatchInfo.getSigning().getTask().size() > 0) {
                    DialogHelper.dismissProgressDialog();
                    AppSession.dispatchInfo.getSigning().setSigningTask(AppSession.dispatchInfo.getSigning().getTask(0));
                    return;
                }

                // confirmSigningTask handles the chosen task until signingTaskConfirmed is set.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_EBILL
                        && AppSession.dispatchInfo.getSigning() != null
                        && AppSession.dispatchInfo.getSigning().isNewVersion()
                        && AppSession.dispatchInfo.getSigning().getSigningTask() != null
                        && !activity.signingTaskConfirmed) {
                    DialogHelper.dismissProgressDialog();
                    CallCarActivity.confirmSigningTask(activity);
                    return;
                }

                // An offset the condition does not allow is reported by name in a confirm dialog,
                // and NetworkDismissListener handles its button.
                if (CallCarActivity.isOffsetNotAllowed(activity, AppSession.dispatchInfo.getSelectedCondition())) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getString(R.string.welfare_pay_disable)
                            .replace("@welfare", CallCarActivity.getOffsetName(activity));
                    String buttonText = activity.app.getString(R.string.understand);
                    DialogHelper.showConfirmDialog(activity, title, message, buttonText, null,
                            new NetworkDismissListener(), false, null);
                    return;
                }

                // Same handling for a welfare selection the condition does not allow, named from
                // the selected welfare.
                if (AppSession.dispatchInfo.getSelectedWelfare() != null
                        && CallCarActivity.isWelfareNotAllowed(activity, AppSession.dispatchInfo.getSelectedCondition())) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getString(R.string.welfare_pay_disable)
                            .replace("@welfare", AppSession.dispatchInfo.getSelectedWelfare().getName());
                    String buttonText = activity.app.getString(R.string.understand);
                    DialogHelper.showConfirmDialog(activity, title, message, buttonText, null,
                            new CarArrivalDismissListener(), false, null);
                    return;
                }

                // A pay group made up only of "welfare" requires a chosen welfare. The pay
                // selector opens at the current tab.
                if (AppSession.dispatchInfo.getSelectedCondition().getPayGroup() != null
                        && AppSession.dispatchInfo.getSelectedCondition().getPayGroup().size() == 1
                        && AppSession.dispatchInfo.getSelectedCondition().getPayGroup().contains("welfare")
                        && AppSession.dispatchInfo.getSelectedWelfare() == null) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getString(R.string.call_car_pay_not_pay_group_need_welware);
                    String buttonText = activity.app.getString(R.string.understand);
                    DialogHelper.showConfirmDialog(
                            activity,
                            title,
                            message,
                            buttonText,
                            null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface d, int w)
                                {
                                    ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
                                    ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
                                    PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
                                    int selectedPayTabPosition = AppSession.dispatchInfo.getSelectedPayTabPosition();
                                    boolean preFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
                                    Condition selectedCondition = AppSession.dispatchInfo.getSelectedCondition();
                                    activity.isWelfareDisabled(selectedCondition);
                                    activity.openPaySelect(activity, point, allPayMethod, selectedPayMethod,
                                            selectedPayTabPosition, false, preFare, false,
                                            activity.isOffsetDisabled(AppSession.dispatchInfo.getSelectedCondition()),
                                            false, false, true,
                                            activity.companyPayOnly && (AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_EBILL
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_REIMBURSE
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_BILL));
                                    d.dismiss();
                                }
                            },
                            false,
                            null);
                    return;
                }

                // A pay group of exactly "pregnant" and "personal" requires an offset. The pay
                // selector opens at tab position 2.
                if (AppSession.dispatchInfo.getSelectedCondition().getPayGroup() != null
                        && AppSession.dispatchInfo.getSelectedCondition().getPayGroup().size() == 2
                        && AppSession.dispatchInfo.getSelectedCondition().getPayGroup().contains("pregnant")
                        && AppSession.dispatchInfo.getSelectedCondition().getPayGroup().contains("personal")
                        && AppSession.dispatchInfo.getOffset() == null) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getString(R.string.call_car_pay_not_pay_group_need_pregnant);
                    String buttonText = activity.app.getString(R.string.understand);
                    DialogHelper.showConfirmDialog(
                            activity,
                            title,
                            message,
                            buttonText,
                            null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface d, int w)
                                {
                                    ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
                                    ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
                                    PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
                                    boolean preFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
                                    Condition selectedCondition = AppSession.dispatchInfo.getSelectedCondition();
                                    activity.isWelfareDisabled(selectedCondition);
                                    activity.openPaySelect(activity, point, allPayMethod, selectedPayMethod,
                                            2, false, preFare, false,
                                            activity.isOffsetDisabled(AppSession.dispatchInfo.getSelectedCondition()),
                                            false, false, true,
                                            activity.companyPayOnly && (AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_EBILL
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_REIMBURSE
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_BILL));
                                    d.dismiss();
                                }
                            },
                            false,
                            null);
                    return;
                }

                // A pay group containing "voucher" requires bill or e-bill pay. Otherwise the pay
                // selector opens at tab position 3.
                if (AppSession.dispatchInfo.getSelectedCondition().getPayGroup() != null
                        && AppSession.dispatchInfo.getSelectedCondition().getPayGroup().size() > 0
                        && AppSession.dispatchInfo.getSelectedCondition().getPayGroup().contains("voucher")
                        && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != PayMethod.PAY_UI_BILL
                        && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != PayMethod.PAY_UI_EBILL) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.getString(R.string.call_car_pay_not_pay_group_need_voucher);
                    String buttonText = activity.app.getString(R.string.understand);
                    DialogHelper.showConfirmDialog(
                            activity,
                            title,
                            message,
                            buttonText,
                            null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface d, int w)
                                {
                                    ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
                                    ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
                                    PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
                                    boolean preFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
                                    Condition selectedCondition = AppSession.dispatchInfo.getSelectedCondition();
                                    activity.isWelfareDisabled(selectedCondition);
                                    activity.openPaySelect(activity, point, allPayMethod, selectedPayMethod,
                                            3, false, preFare, false,
                                            activity.isOffsetDisabled(AppSession.dispatchInfo.getSelectedCondition()),
                                            false, false, true,
                                            activity.companyPayOnly && (AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_EBILL
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_REIMBURSE
                                                    || AppSession.dispatchInfo.getPayUi() == PayMethod.PAY_UI_BILL));
                                    d.dismiss();
                                }
                            },
                            false,
                            null);
                    return;
                }

                // destination hint was shown within the last three minutes
                if (AppSession.dispatchInfo.getPoint().size() < 2
                        && System.currentTimeMillis() - 180000L < activity.callCarPrefs.getLong("show_edit_dest", 0L)
                        && activity.destEditTime < activity.callCarPrefs.getLong("show_edit_dest", 0L)) {
                    // Example: show_edit_dest was stamped at 1,000,000 ms and the tap comes at
                    // 1,100,000. That gives 920,000 < 1,000,000, which is inside the window. A
                    // destEditTime of 900,000 is older than the stamp, so the destination prompt
                    // is shown. The default of 0 keeps this from firing when nothing was stamped.
                    DialogHelper.dismissProgressDialog();
                    CallCarActivity.confirmDestinationEdit(activity);
                    return;
                }

                // A busy condition that stops calls and has a busySwitches entry for its busy jump
                // offers a switch through offerBusySwitch.
                if (activity.busyFlags.contains(AppSession.dispatchInfo.getSelectedCondition().getBusyFlag())
                        && AppSession.dispatchInfo.getSelectedCondition().getStopCallCar() == 1
                        && activity.app.loginInfo.busySwitches
                        .get(AppSession.dispatchInfo.getSelectedCondition().getBusyJump()) != null) {
                    DialogHelper.dismissProgressDialog();
                    CallCarActivity.offerBusySwitch(activity);
                    return;
                }

                // While a cancel block is in force, its end time replaces @cancel_stop_time,
                // formatted with the given pattern in the Taiwan locale. A phone equal to this
                // literal is exempt.
                if (AppSession.dispatchInfo.getCancelStopTime() > System.currentTimeMillis()
                        && !activity.app.regionInfo.phone.equals("0900000000")) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = activity.app.loginInfo.cancelStopMsg
                            .replace("@cancel_stop_time",
                                    new SimpleDateFormat("yyyy\u5e74M\u6708d\u65e5HH\u6642mm\u5206", Locale.TAIWAN)
                                            .format(new Date(AppSession.dispatchInfo.getCancelStopTime())));
                    String buttonText = activity.app.getString(R.string.understand);
                    DialogHelper.showDialogForResult(activity, title, message, buttonText);
                    return;
                }

                // Late-cancel block: the message is call_car_block, a space and the formatted end
                // time. The same phone literal is exempt.
                if (AppSession.dispatchInfo.getLatecancelStopTime() > System.currentTimeMillis()
                        && !activity.app.regionInfo.phone.equals("0900000000")) {
                    DialogHelper.dismissProgressDialog();
                    String title = activity.app.getString(R.string.note);
                    String message = StringConcatHelper.concat(
                            activity.app.getString(R.string.call_car_block),
                            " ",
                            new SimpleDateFormat("yyyy\u5e74M\u6708d\u65e5HH\u6642mm\u5206", Locale.TAIWAN)
                                    .format(new Date(AppSession.dispatchInfo.getLatecancelStopTime())));
                    String buttonText = activity.app.getString(R.string.understand);
                    DialogHelper.showDialogForResult(activity, title, message, buttonText);
                    return;
                }

                // With stop missions loaded, the mission for the condition's dynamic flag is
                // refreshed from the server before anything is decided. If there is no mission for
                // that flag, or starting the task throws, the pass falls through to the
                // payment-token checks below.
                if (AppSession.dispatchInfo.getStopMissions() != null) {
                    DialogHelper.dismissProgressDialog();
                    final String dynamicFlag = AppSession.dispatchInfo.getSelectedCondition().getDynamicFlag();
                    StopMission stopMission = AppSession.dispatchInfo.getStopMissions(dynamicFlag);
                    if (stopMission != null) {
                        try {
                            // startTime comes from the mission as it was before the refresh and is
                            // put in front of the deadline message. The refreshed mission decides
                            // timeEnd and the button text.
                            final String startTime = stopMission.getStartTime();
                            DialogHelper.showWaitingDialog(activity);
                            activity.stopMissionTask = new StopMissionTask(activity.app,
                                    new ResultDialogHandler(CallCarClickListener.this) {
                                        @Override
                                        public final void onResult(Object data)
                                        {
                                            // A null result, or an exception while reading it,
                                            // ends in callCar() directly. On that path the
                                            // payment-token, pre-fare and service-fee checks after
                                            // this block do not run.
                                            HashMap stopMissionHashMap = (HashMap) data;
                                            if (stopMissionHashMap != null) {
                                                try {
                                                    AppSession.dispatchInfo.setStopMissions(stopMissionHashMap);
                                                    StopMission selectStopMission = AppSession.dispatchInfo.getStopMissions(dynamicFlag);
                                                    // timeEnd is the negation of TaxiHelper.isBeforeTime
                                                    // for the refreshed start time. When it holds,
                                                    // afterkey labels the second deadline button;
                                                    // otherwise beforekey does.
                                                    boolean timeEnd = !TaxiHelper.isBeforeTime(selectStopMission.getStartTime());
                                                    String missionText = !TaxiHelper.isBeforeTime(selectStopMission.getStartTime())
                                                            ? selectStopMission.getAfterkey()
                                                            : selectStopMission.getBeforekey();
                                                    String beforekey = selectStopMission.getBeforekey();
                                                    String nocoupon = selectStopMission.getNocoupon();
                                                    String msg = selectStopMission.getMsg();
                                                    String mode = selectStopMission.getMode();
                                                    // Coupon mode offers to_share first. With a coupon
                                                    // the second button is labelled beforekey; without
                                                    // one it is labelled nocoupon.
                                                    if (mode.equals("coupon")) {
                                                        if (AppSession.dispatchInfo.getCoupon() != null) {
                                                            DialogHelper.showDialogForResult(activity,
                                                                    activity.app.getString(R.string.note), msg,
                                                                    activity.app.getString(R.string.to_share),
                                                                    new DialogClickHandler2(this, 0),
                                                                    beforekey, new BeforeKeyDismissListener(this));
                                                            DialogHelper.dismissProgressDialog();
                                                            return;
                                                        }
                                                        DialogHelper.showDialogForResult(activity,
                                                                activity.app.getString(R.string.note), msg,
                                                                activity.app.getString(R.string.to_share),
                                                                new DialogClickHandler3(CallCarClickListener.this, 0),
                                                                nocoupon, new CallCarDialogListener2(CallCarClickListener.this));
                                                        DialogHelper.dismissProgressDialog();
                                                        return;
                                                    }
                                                    // Deadline mode offers editing first. Any other mode
                                                    // returns without a prompt and without calling the
                                                    // car.
                                                    if (mode.equals("deadline")) {
                                                        DialogHelper.showDialogForResult(activity,
                                                                activity.app.getString(R.string.note), startTime + msg,
                                                                activity.app.getString(R.string.to_edit),
                                                                new DeadlineEditListener(this),
                                                                missionText, new CallCarDialogClickListener4(this, timeEnd));
                                                        DialogHelper.dismissProgressDialog();
                                                    }
                                                    return;
                                                } catch (Exception e) {
                                                    CrashlyticsLogger.logDefault();
                                                }
                                            }
                                            activity.callCar();
                                        }
                                    });
                            // The task is kept in activity.stopMissionTask and run on a new
                            // single-thread executor. The pass returns here, and the callback
                            // decides the rest.
                            activity.stopMissionTask.executeOnExecutor(Executors.newSingleThreadExecutor());
                            return;
                        } catch (Exception e) {
                            CrashlyticsLogger.logDefault();
                        }
                    }
                }
                // A card numbered "ezpay" with no stored token stops the pass with the not-bound
                // prompt.
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_CREDITCARD
                        && "ezpay".equals(AppSession.dispatchInfo.getCreditCard().getCardNum())
                        && ThirdPayItem.getEzPayCard(activity).getCardToken().length() == 0) {
                    DialogHelper.dismissProgressDialog();
                    if (ThirdPayItem.getEzPayCard(activity).getCardToken().length() == 0) {
                        CallCarActivity.showThirdPayNotBound(activity, activity.app.getString(R.string.mpay_ez_pay));
                        return;
                    }
                } else {
                    // With both a token and a key, the binding is checked on the server. Status
                    // "S" calls the car, any other status shows the not-bound prompt, and a null
                    // response only closes the waiting dialog.
                    if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_CREDITCARD
                            && "ezpay".equals(AppSession.dispatchInfo.getCreditCard().getCardNum())
                            && ThirdPayItem.getEzPayCard(activity).getCardToken().length() > 0
                            && ThirdPayItem.getEzPayCard(activity).getCardKey().length() > 0) {
                        DialogHelper.dismissProgressDialog();
                        DialogHelper.showWaitingDialog(activity);
                        BindingInfoTask bindingInfoTask = new BindingInfoTask(new ResultCallback5() {
                            @Override
                            public final void onResult(Object data)
                            {
                                BindingInfoTask.BindingInfoResponse response = (BindingInfoTask.BindingInfoResponse) data;
                                if (response != null) {
                                    if ("S".equals(response.paymentTokenStatus)) {
                                        activity.callCar();
                                    } else {
                                        CallCarActivity.showThirdPayNotBound(activity, activity.app.getString(R.string.mpay_ez_pay));
                                    }
                                }
                                DialogHelper.dismissProgressDialog();
                            }
                        });
                        bindingInfoTask.executeOnExecutor(Executors.newSingleThreadExecutor(),
                                new BindingInfoTask.BindingRequest(ThirdPayItem.getEzPayCard(activity).getCardToken()));
                        return;
                    }

                    // For the card whose number equals R.string.mpay_icash_pay, a token that is
                    // null, empty or the text "null" counts as unbound.
                    if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_CREDITCARD
                            && activity.app.getString(R.string.mpay_icash_pay)
                            .equals(AppSession.dispatchInfo.getCreditCard().getCardNum())
                            && (AppSession.dispatchInfo.getCreditCard().getCardToken() == null
                            || AppSession.dispatchInfo.getCreditCard().getCardToken().length() == 0
                            || AppSession.dispatchInfo.getCreditCard().getCardToken().equals("null"))) {
                        DialogHelper.dismissProgressDialog();
                        CallCarActivity.showThirdPayNotBound(activity, activity.app.getString(R.string.mpay_icash_pay));
                        return;
                    }

                    // For R.string.mpay_px_pay, the token is read from payPrefs under PxPayToken,
                    // with "" as the default.
                    if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_CREDITCARD
                            && activity.app.getString(R.string.mpay_px_pay)
                            .equals(AppSession.dispatchInfo.getCreditCard().getCardNum())
                            && activity.payPrefs.getString("PxPayToken", "").length() == 0) {
                        DialogHelper.dismissProgressDialog();
                        CallCarActivity.showThirdPayNotBound(activity, activity.app.getString(R.string.mpay_px_pay));
                        return;
                    }

                    // A stored token with an empty pxPayAccount goes to showPxPayNotBound.
                    if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == PayMethod.PAY_UI_CREDITCARD
                            && activity.app.getString(R.string.mpay_px_pay)
                            .equals(AppSession.dispatchInfo.getCreditCard().getCardNum())
                            && activity.payPrefs.getString("PxPayToken", "").length() > 0
                            && activity.app.pxPayAccount.length() == 0) {
                        CallCarActivity.showPxPayNotBound(activity);
                        return;
                    }

                    // A pre-fare with a driver fare is confirmed through FixFareFragment, whose
                    // title carries the fare. Confirming calls the car.
                    if (AppSession.dispatchInfo.getSelectedCondition().isPreFare()
                            && AppSession.dispatchInfo.getPreFare() != null
                            && AppSession.dispatchInfo.getPreFare().getDrvFare() != null) {
                        DialogHelper.dismissProgressDialog();
                        FixFareFragment fixFareFragment = new FixFareFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title",
                                activity.app.getString(R.string.call_car_pre_fare_alert_title)
                                        .replace("@fare", String.valueOf(AppSession.dispatchInfo.getPreFare().getFare())));
                        bundle.putString("msg",
                                activity.app.getString(R.string.call_car_pre_fare_alert_price));
                        bundle.putString("buttonText",
                                activity.app.getString(R.string.call_car_call_taxi));
                        // cancelTermShown also requires a non-empty terms message. The confirm
                        // listener captures it, so only terms that were shown are marked agreed.
                        boolean cancelTermShown = activity.needCancelTerm() && !activity.cancelTermAgreed
                                && activity.app.loginInfo.cancelTermMsg != null
                                && activity.app.loginInfo.cancelTermMsg.length() > 0;
                        if (cancelTermShown) {
                            bundle.putString("cancelTermMsg", activity.app.loginInfo.cancelTermMsg);
                        }
                        fixFareFragment.setArguments(bundle);
                        fixFareFragment.setListener(new FixFareFragment.OnConfirmListener() {
                            @Override
                            public final void onConfirm()
                            {
                                if (cancelTermShown) {
                                    activity.cancelTermAgreed = true;
                                }
                                activity.callCar();
                            }
                        });
                        activity.showFragment(fixFareFragment, "fixFareFragment", true);
                        // For a booked pickup at a B330 origin on airport_b330, an open pickup
                        // dialog is closed about one second later by a CountDownTimer whose onTick
                        // does nothing. Both paths return.
                        if (AppSession.dispatchInfo.getJsonBookInfo() != null
                                && AppSession.dispatchInfo.getOrigin() != null
                                && AppSession.dispatchInfo.getOrigin().getDph() != null
                                && AppSession.dispatchInfo.getOrigin().getDph().getFleetId().equals("B330")
                                && AppSession.dispatchInfo.getSelectedCondition().getCode().equals("airport_b330")) {
                            Dialog pickupDialog = activity.pickupDialog;
                            if (pickupDialog != null && pickupDialog.isShowing()) {
                                new CountDownTimer(1000L, 1000L) {
                                    @Override
                                    public final void onFinish()
                                    {
                                        activity.pickupDialog.dismiss();
                                    }

                                    @Override
                                    public final void onTick(long millisUntilFinished)
                                    {
                                    }
                                }.start();
                                return;
                            }
                        }
                        return;
                    }

                    // A non-empty service-fee message is shown under the condition name, and its
                    // button calls the car.
                    if (AppSession.dispatchInfo.getServiceFee() != null
                            && AppSession.dispatchInfo.getServiceFee().getServiceFeeMsg().length() > 0) {
                        DialogHelper.dismissProgressDialog();
                        DialogHelper.showDialogForResult(
                                activity,
                                AppSession.dispatchInfo.getSelectedCondition().getName(),
                                AppSession.dispatchInfo.getServiceFee().getServiceFeeMsg(),
                                activity.app.getString(R.string.call_car_service_fee),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which)
                                    {
                                        activity.callCar();
                                    }
                                });
                        return;
                    }
                }
            }
            // Reached when no check above stopped the pass. This includes a confirm text skipped
            // because the tip is not above 0, and stop missions with no mission for the dynamic
            // flag.
            activity.callCar();
        }
    }
}
