/*
 * Handles the signing button on the driver-refused screen. For the signing code it opens the pay
 * method selector with the current selections. For reimburse it opens either SigningEditFragment,
 * for a mode "4" signing that has a signing number, or the region's reimburse signing URL in a web
 * view. The fragment's result is fed back to the activity as request code 5.
 */
package com.obtetec.gettaxi.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.MWebView;

import unnamed.AppSession;
import unnamed.SigningEditFragment;

public final class PayMpayDriverRefusedSigningClickListener implements View.OnClickListener 
{
    public final PayMpayDriverRefused activity;
    
    public PayMpayDriverRefusedSigningClickListener(PayMpayDriverRefused activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View arg0) {
		if (activity.selectedPayMethod.getmCode().equals("signing")) {
			// Combines the app-wide selected pay method item with the activity's own current
			// selections.
			activity.openMPaySelect(activity, activity.app.selectedPayMethod.mMPayMethodItem, activity.selectedPayMethod, activity.selectedCard, activity.selectedSigning, activity.selectedNego, activity.payMode, true);
			
		} else if (activity.selectedPayMethod.getmCode().equals("reimburse")) {
			// getMode and getSigningNo must return non-null here. An empty signing number falls
			// through to the URL branch.
			if (activity.reimburseSigning != null && activity.reimburseSigning.getMode().equals("4") && activity.reimburseSigning.getSigningNo().length() > 0) {
				SigningEditFragment fragment = new SigningEditFragment();
                Bundle args = new Bundle();
                args.putSerializable("signing", activity.reimburseSigning);
                // The nego comes from AppSession.dispatchInfo, whereas SigningEditDialogListener
                // passes the activity's selectedNego.
                args.putSerializable("nego", AppSession.dispatchInfo.getNego());
                args.putInt("carpool_mode", 0);
                args.putBoolean("isShowTitleBar", true);
                fragment.setArguments(args);
                activity.replaceFragment(fragment, "editSigningFragment", true);
                // The callback is set after replaceFragment. It wraps the returned bundle in an
                // Intent and calls onActivityResult directly with RESULT_OK.
                fragment.resultCallback = new SigningEditFragment.ResultCallback() {
                	
    				@Override
    				public void onResult(Bundle b) {
    					Intent i = new Intent();
    					i.putExtras(b);
    					activity.onActivityResult(5, Activity.RESULT_OK, i);
    				}
                };
			} else if (activity.app.regionInfo.reimburseSigningUrl != null && activity.app.regionInfo.reimburseSigningUrl.length() > 0) {
				// Opened with an empty title; if neither branch applies, the click does nothing.
				MWebView.openUrl(activity, "", activity.app.regionInfo.reimburseSigningUrl);
			}
		}
	}

}
