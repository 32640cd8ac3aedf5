/*
 * Handles taps on the signing or invoice entry by branching on the selected payment method's code.
 * "signing" reopens method selection with the activity's current selections. "reimburse" in mode
 * "4" with a signing number opens SigningEditFragment and routes its result back through the
 * activity's onActivityResult. Any other reimburse case opens the previous-button URL in MWebView
 * when that URL is non-empty. Codes other than these two do nothing.
 */
package com.obtetec.gettaxi.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.MWebView;

import unnamed.SigningEditFragment;

/**
 * 電子簽單，填寫發票的監聽
 *
 */
public final class SigningClickListener implements View.OnClickListener {
    public final PayMpaySelectPaymethod activity;

    public SigningClickListener(final PayMpaySelectPaymethod _activity) {
        this.activity = _activity;
    }

    @Override
    public final void onClick(View view) {
        PayMpaySelectPaymethod pay = this.activity;
        // The literal is compared against the code returned by getmCode(), so selectedMethod and
        // its code must not be null.
        if(pay.selectedMethod.getmCode().equals("signing"))
        {
            // The final argument is true on this path.
            pay.openMPaySelect(pay, pay.methodItems,
                    pay.selectedMethod, pay.selectedCard,
                    pay.signingBill, pay.ppeNego,
                    pay.payType, true);
        }
        else if(pay.selectedMethod.getmCode().equals("reimburse"))
        {
            // 模式 4 且有簽單號碼時開啟編輯畫面，否則開啟網頁
            if (pay.reimburseSigning != null &&
                    pay.reimburseSigning.getMode().equals("4") && pay.reimburseSigning.getSigningNo().length() > 0) {
                // 顯示電子簽單編輯畫面
                {
                    SigningEditFragment signingEditFragment = new SigningEditFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("signing", pay.reimburseSigning);
                    bundle.putSerializable("nego", pay.ppeNego);
                    bundle.putInt("carpool_mode", 0);
                    bundle.putBoolean("isShowTitleBar",true);
                    signingEditFragment.setArguments(bundle);
                    // The fragment is shown first, and its callback is set right afterwards,
                    // before the user can finish editing.
                    pay.replaceFragment(signingEditFragment, "editSigningFragment", true);

                    signingEditFragment.resultCallback = new SigningEditFragment.ResultCallback() {
                        @Override
                        public void onResult(Bundle bundle) {
                            // 將編輯結果交給 onActivityResult 處理
                            Intent resultIntent = new Intent();
                            resultIntent.putExtras(bundle);
                            // The edited values are wrapped in a new Intent and passed as request
                            // code 4 with RESULT_OK. This lets the existing onActivityResult
                            // handling treat them like an activity result.
                            pay.onActivityResult(4, Activity.RESULT_OK, resultIntent);
                        }
                    };
                }
            } else {
                // previousSite is only used for the null or empty check. When it is null or empty,
                // the tap does nothing.
                String previousSite = pay.app.previousButton.url;
                if (previousSite != null && previousSite.length() > 0)
                    MWebView.openUrl(pay, "", pay.app.previousButton.url);
            }
        }
    }
}
