/*
 * Reacts to the start and end of an animation on the call-car screen's condition panel. While it
 * runs, the coupon row is hidden and the condition adapter is told to hide its actions. When it
 * ends, the panel is hidden and the coupon row's visibility is chosen from the selected condition
 * and pay method. After a 200 ms delay it may show a refer-message dialog, guarded by the
 * activity's referMessageShown flag. All state lives on the CallCarActivity passed in and in the
 * shared AppSession.dispatchInfo.
 */
package com.obtetec.gettaxi.callcar;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import unnamed.AppSession;
import unnamed.CouponDialogClickListener;
import unnamed.DialogHelper;
import unnamed.ReferDialogCloseListener;
import unnamed.ReferMessageLogTask;

public final class CarAnimatorListener implements Animator.AnimatorListener {

    public final CallCarActivity activity;

    public CarAnimatorListener(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
        // Setting hideActions and then refreshing the whole adapter makes every row rebind without
        // its actions while the panel moves; onAnimationEnd reverses both steps.
        if (animation != null) {
            activity.couponLayout.setVisibility(View.INVISIBLE);
            if (activity.conditionAdapter != null) {
                activity.conditionAdapter.hideActions = true;
                activity.conditionAdapter.notifyDataSetChanged();
            }
            activity.isConditionAnimating = true;
        }
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        if (animation != null) {
            activity.conditionPanel.setVisibility(View.INVISIBLE);
            // The coupon row is shown only when no condition is selected or the condition allows
            // coupons, and the pay UI code is not 3, 4, 7 or 9. Example: pay UI 7 lands in the
            // else branch and the row becomes INVISIBLE, keeping its space. Pay UI 4 or 9 makes it
            // GONE. A condition that disallows coupons with pay UI 1 is also GONE.
            if ((AppSession.dispatchInfo.getSelectedCondition() == null
                    || AppSession.dispatchInfo.getSelectedCondition().isCouponAllow())
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != 4
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != 9
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != 3
                    && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != 7) {
                activity.couponLayout.setVisibility(View.VISIBLE);
            } else {
                Integer visibility;
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 7
                        || AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 3)
                    visibility = View.INVISIBLE;
                else
                    visibility = View.GONE;
                activity.couponLayout.setVisibility(visibility);
                // The divider is hidden in both else cases, whether the row is INVISIBLE or GONE.
                activity.couponDivider.setVisibility(View.INVISIBLE);
            }
            if (activity.conditionAdapter != null) {
                activity.conditionAdapter.hideActions = false;
                activity.conditionAdapter.notifyDataSetChanged();
            }
            activity.isConditionAnimating = false;
            // The pay UI code is read again when the delayed runnable runs, not when the animation
            // ended, so a pay method changed within those 200 ms decides the outcome.
            new Handler().postDelayed(() -> {
                if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 3
                        || AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 4
                        || AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 7
                        || AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 9) {
                    return;
                }

                // All five must hold: a selected condition that is auto, a condition that is
                // ref-checked, no refer message shown yet on this activity, and the feature
                // enabled by CallCarActivity.isReferMessageEnabled().
                if (AppSession.dispatchInfo.getSelectedCondition() != null
                        && AppSession.dispatchInfo.getSelectedCondition().isAutoCond()
                        && !activity.referMessageShown
                        && CallCarActivity.isReferMessageEnabled()
                        && AppSession.dispatchInfo.getSelectedCondition().isRefChk()) {
                    // The member message wins over the general one, and type records which was
                    // used (1 or 2). If both messages are null or empty, type stays -1 and no
                    // dialog or log task follows.
                    String message = "";
                    int type = -1;
                    if (activity.app.sessionState.memberReferMessage != null && activity.app.sessionState.memberReferMessage.length() > 0) {
                        message = activity.app.sessionState.memberReferMessage;
                        type = 1;
                    } else if (activity.app.sessionState.referMessage != null && activity.app.sessionState.referMessage.length() > 0) {
                        message = activity.app.sessionState.referMessage;
                        type = 2;
                    }
                    if (message.length() != 0 && type != -1) {
                        // The flag is set before the dialog opens, so a later animation end with
                        // the same condition cannot show the message a second time.
                        activity.referMessageShown = true;
                        // Each log task gets its own new single-thread executor, and it is given
                        // the message type.
                        new ReferMessageLogTask(activity.app, type)
                                .executeOnExecutor(Executors.newSingleThreadExecutor());
                        String finalMessage = message;
                        int finalType = type;
                        // The first button (to_share) is handled by CouponDialogClickListener and
                        // the second (understand) by ReferDialogCloseListener. Both receive the
                        // same message type as the log task.
                        DialogHelper.showDialogForResult(activity
                                , activity.app.sessionState.referMessageTitle
                                , finalMessage
                                , activity.app.getString(R.string.to_share)
                                , new CouponDialogClickListener(activity, finalType)
                                , activity.app.getString(R.string.understand)
                                , new ReferDialogCloseListener(activity, finalType));
                    }
                }
            }, 200L);
        }
    }

    /**
     * Cancel needs no work here, because an Android Animator that is cancelled still calls
     * onAnimationEnd, where the cleanup happens.
     */
    @Override
    public void onAnimationCancel(@NonNull Animator animation) {

    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {

    }
}
