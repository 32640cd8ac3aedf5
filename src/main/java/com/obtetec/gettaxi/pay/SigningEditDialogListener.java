/*
 * Dialog button handler that opens SigningEditFragment on the driver-refused screen with the
 * reimburse signing and the selected nego. The fragment's result bundle goes back to the
 * activity's onActivityResult as request code 2 with RESULT_OK.
 */
package com.obtetec.gettaxi.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import unnamed.SigningEditFragment;

public final class SigningEditDialogListener implements DialogInterface.OnClickListener 
{
    public final PayMpayDriverRefused activity;
    
    public SigningEditDialogListener(PayMpayDriverRefused activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SigningEditFragment fragment = new SigningEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("signing", activity.reimburseSigning);
        args.putSerializable("nego", activity.selectedNego);
        // These carpool_mode and title bar arguments are the same ones the signing click listener
        // passes for reimburse.
        args.putInt("carpool_mode", 0);
        args.putBoolean("isShowTitleBar", true);
        fragment.setArguments(args);
        activity.replaceFragment(fragment, "editSigningFragment", true);
        // The callback is assigned after replaceFragment. Request code 2 differs from the 5 used
        // by PayMpayDriverRefusedSigningClickListener, which keeps the two results apart.
        fragment.resultCallback = new SigningEditFragment.ResultCallback() {
			
			@Override
			public void onResult(Bundle b) {
				Intent i = new Intent();
				i.putExtras(b);
				activity.onActivityResult(2, Activity.RESULT_OK, i);
			}
        };
	}

}
