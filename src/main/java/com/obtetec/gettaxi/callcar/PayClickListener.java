/*
 * Handles a tap on the call-car pay row. With pay UI 8, it opens SigningEditFragment for an
 * existing mode "4" signing that has a signing number, and routes its result back to the activity
 * as request 14. Otherwise it opens the region's reimburse-signing web page when a URL is set. Any
 * other pay UI opens the pay picker through openPaySelect, fed from the session's points, pay
 * methods, selected method and tab.
 */
package com.obtetec.gettaxi.callcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.gettaxi.data.PayMethod;

import java.util.ArrayList;

import unnamed.AppSession;
import unnamed.SigningEditFragment;

public final class PayClickListener implements View.OnClickListener {

    public final CallCarActivity activity;

    public PayClickListener(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 8) {
            // All three must hold: a signing exists, its mode is "4", and its signing number is
            // not empty. Otherwise the web page is tried, and with no URL set the tap does
            // nothing.
            if (AppSession.dispatchInfo.getReimburseSigning() != null
                    && AppSession.dispatchInfo.getReimburseSigning().getMode().equals("4")
                    && AppSession.dispatchInfo.getReimburseSigning().getSigningNo().length() > 0) {
                SigningEditFragment signingEditFragment = new SigningEditFragment();
                Bundle args = new Bundle();
                args.putSerializable("signing", AppSession.dispatchInfo.getReimburseSigning());
                args.putSerializable("nego", AppSession.dispatchInfo.getNego());
                args.putBoolean("isPreFare", AppSession.dispatchInfo.getSelectedCondition().isPreFare());
                args.putBoolean("isShowTitleBar", true);
                args.putBoolean("isDispatchCallCar", true);
                signingEditFragment.setArguments(args);
                activity.replaceFragment(signingEditFragment, "editSigningFragment", true);
                // The fragment's result bundle is fed straight into activity.onActivityResult as
                // request 14 with RESULT_OK, so it goes through the same handling as a returned
                // activity result.
                signingEditFragment.resultCallback = bundle -> {
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    activity.onActivityResult(14, Activity.RESULT_OK, intent);
                };
            } else {
                if (activity.app.regionInfo.reimburseSigningUrl != null
                        && activity.app.regionInfo.reimburseSigningUrl.length() > 0) {
                    MWebView.openUrl(activity, activity.app.getString(R.string.reimburse_signing_bill_apply), activity.app.regionInfo.reimburseSigningUrl);
                }
            }
        } else {
            // Of the boolean arguments to the picker, only isPreFare, the offset flag from
            // isOffsetDisabled and the last flag depend on state; the rest are fixed for this
            // entry point.
            ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
            ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
            PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
            int selectedPayTabPosition = AppSession.dispatchInfo.getSelectedPayTabPosition();
            boolean isPreFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
            Condition selectCondition = AppSession.dispatchInfo.getSelectedCondition();
            // As on the call button's way to the picker (CallCarClickListener), the condition's
            // welfare pay is looked at before the picker opens.
            activity.isWelfareDisabled(selectCondition);
            // The last flag is true only for a company-pay-only signing with session pay UI 3, 4 or 8.
            activity.openPaySelect(activity, point, allPayMethod
                    , selectedPayMethod, selectedPayTabPosition, true, isPreFare, false
                    , activity.isOffsetDisabled(AppSession.dispatchInfo.getSelectedCondition()), false, false
                    , true, activity.companyPayOnly && (AppSession.dispatchInfo.getPayUi() == 4
                            || AppSession.dispatchInfo.getPayUi() == 8
                            || AppSession.dispatchInfo.getPayUi() == 3) );
        }
    }
}
