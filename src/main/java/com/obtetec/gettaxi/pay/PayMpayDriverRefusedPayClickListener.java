/*
 * Handles the pay button on the driver-refused screen. It validates the chosen pay method, copies
 * the selection into the app's couponState, derives a card type string, and runs PaymentTask on a
 * new single-thread executor. PaymentTimerOwner handles the result. An empty message on an
 * uninitialized screen shows the mask, starts a 30-second PaymentCountdownTimer and fetches the
 * amount. An empty message on an initialized screen opens PayMpayConfirmV2.
 */
package com.obtetec.gettaxi.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import unnamed.DismissOnClickListener;
import unnamed.DialogHelper;
import unnamed.PaymentTask;
import unnamed.ResultCallback5;

public final class PayMpayDriverRefusedPayClickListener implements View.OnClickListener {
	
	public final PayMpayDriverRefused activity;
	
	public PayMpayDriverRefusedPayClickListener(PayMpayDriverRefused activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		
		// Reimburse requires a reimburse signing; without one, a note is shown and no request is
		// sent.
		if (activity.selectedPayMethod.getmCode().equals("reimburse") && activity.reimburseSigning == null) {
			String message = activity.app.getString(R.string.reimburse_signing_bill_none);
			DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), message, activity.app.getString(R.string.understand), new DismissOnClickListener());
			return;
		}
		
		// With a signing present, reimburse also needs a reimburse card whose type is not
		// ThirdPay.
		if (activity.selectedPayMethod.getmCode().equals("reimburse") && activity.reimburseSigning != null && (activity.reimburseCard == null || activity.reimburseCard.getCardType().equals("ThirdPay"))) {
			String message = activity.app.getString(R.string.reimburse_call_car_credit_card_not_selected_msg);
			DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), message, activity.app.getString(R.string.understand), new DismissOnClickListener());
			return;
		}
		
		// mType 1 is a card payment with the bonus choice, and mType 3 covers the signing,
		// discount and reimburse codes. Any other type copies nothing here but still sets
		// mpayMethod and the ids below.
		switch (activity.selectedPayMethod.getmType()) {
		
		case 1:
			activity.app.couponState.payCard = activity.selectedCard;
			activity.app.couponState.useBonus = activity.pendingFlag;
			activity.app.couponState.signingBean = null;
			activity.app.couponState.negoBean = null;
			break;
			
		case 3:
			if (activity.selectedPayMethod.getmCode().equals("signing")) {
				// With no signing chosen yet, checkPayMethod is called instead of paying.
				if (activity.selectedSigning == null) {
					activity.checkPayMethod();
					return;
				}
				
				// A signing outside its ride time shows its own message and stops.
				if (!activity.selectedSigning.isRideTime()) {
					DialogHelper.showDialogForResult(activity, null, activity.selectedSigning.getRideTimeMsg());
					return;
				}
				
				// Signing mode "3" also needs a card. The dialog's second button opens the signing
				// edit fragment through SigningEditDialogListener.
				if ("3".equals(activity.selectedSigning.getMode()) && activity.selectedCard == null) {
					activity.maskLayout.setVisibility(View.GONE);
	    			
					DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note),
							activity.app.getString(R.string.esigning_creditpay_not_selected),
							activity.app.getString(R.string.iknow), new DismissOnClickListener(),
							activity.app.getString(R.string.esigning_creditpay_selected_title), new SigningEditDialogListener(activity));
					return;
				}
				
				// The card is kept only for mode "3", and the bonus is always off for a signing
				// payment.
				activity.app.couponState.payCard = "3".equals(activity.selectedSigning.getMode()) ? activity.selectedCard : null;
				activity.app.couponState.useBonus = false;
				activity.app.couponState.signingBean = activity.selectedSigning;
				activity.app.couponState.negoBean = activity.selectedNego;
				
			} else if (activity.selectedPayMethod.getmCode().equals("discount")) {
				// Discount leaves useBonus as it was and clears only card, signing and nego.
				activity.app.couponState.payCard = null;
				activity.app.couponState.signingBean = null;
				activity.app.couponState.negoBean = null;
				
			} else if (activity.selectedPayMethod.getmCode().equals("reimburse")) {
				// Reimburse also leaves useBonus untouched; the earlier checks guarantee that the
				// signing here is non-null.
				activity.app.couponState.payCard = activity.reimburseCard;
				activity.app.couponState.signingBean = activity.reimburseSigning;
				activity.app.couponState.negoBean = null;
			}
			
			break;
			
		default:
			break;
		}
		
		activity.app.couponState.mpayMethod = activity.selectedPayMethod;
		
		// The location provider's sid serves both as the sid and as the QR id.
		activity.app.couponState.setSid(activity.app.locationProvider.sid);
    	activity.app.couponState.encode = "2";
    	activity.app.couponState.setQrId(activity.app.locationProvider.sid);
    	
    	// Type 3 gives "8". Type 1 gives "androidpay" for ANDROIDPAY cards and the card number
    	// itself for ThirdPay cards, so type 1 needs a non-null payCard here. Otherwise mpoint
    	// gives "point" and the rest give "credit".
    	String creditCardType = activity.app.couponState.mpayMethod.getmType() == 3 ? "8" : (activity.app.couponState.mpayMethod.getmType() == 1 && "ANDROIDPAY".equals(activity.app.couponState.payCard.getCardType()) ? "androidpay" : (activity.app.couponState.mpayMethod.getmType() == 1 && "ThirdPay".equals(activity.app.couponState.payCard.getCardType()) ? activity.app.couponState.payCard.getCardNum() : (activity.selectedPayMethod.getmCode().equals("mpoint")? "point" : "credit")));
		// Discount is forced to "8" whatever its type; for example, a type 1 discount method still
		// ends as "8".
		creditCardType = activity.selectedPayMethod.getmCode().equals("discount") ? "8" : creditCardType;
		
		// For a new-version signing or reimburse bean that has no signing task yet, the first
		// entry of its task list becomes the signing task.
		if ((activity.app.couponState.mpayMethod.getmCode().equals("signing") || activity.app.couponState.mpayMethod.getmCode().equals("reimburse")) && activity.app.couponState.signingBean.isNewVersion()
				&& activity.app.couponState.signingBean.getSigningTask() == null && activity.app.couponState.signingBean.getTask() != null && activity.app.couponState.signingBean.getTask().size() > 0) {
			activity.app.couponState.signingBean.setSigningTask(activity.app.couponState.signingBean.getTask(0));
		}
		
		// Every press creates a new PaymentTask and its own executor.
		new PaymentTask(activity.app, new PaymentTimerOwner()).executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
	}

	// Handles the payment request result; the countdown started while waiting refers back to it
	public final class PaymentTimerOwner implements ResultCallback5 {

        	 /**
        	  * Lets PaymentCountdownTimer reach the activity through owner.outer.
        	  */
        	 public final PayMpayDriverRefusedPayClickListener outer = PayMpayDriverRefusedPayClickListener.this;
        	 
        	@Override
        	public void onResult(Object obj) {
				PaymentTask.MessageResult result= (PaymentTask.MessageResult)obj;
				// With no response, a note is shown whose OK button only dismisses it.
				if ((result == null)) {
					DialogHelper.showConfirmDialog(outer.activity, outer.activity.app.
						getString(R.string.note), outer.
							activity.app.getString(R.string.no_resp), outer.
							activity.app.getString(R.string.ok), null, new PayNoResponseDismissListener(), false, null);
					return;
				}
				// A null or empty message continues the flow; any other message is shown in a note
				// and stops it.
				if ((result.message == null) || (result.message.length() <= 0))
		    {
		      // If the screen is not yet initialized, it shows the mask, sets pauseCount to 1 and
		      // starts the countdown. It then fetches the amount and returns without opening the
		      // confirm screen.
		      if (!outer.activity.initialized)
		      {
		        outer.activity.maskLayout.setVisibility(View.VISIBLE);
		        outer.activity.pauseCount = 1;
		        outer.activity.countDownTimer=(
		          new PaymentCountdownTimer(this)).start();
		        PayMpayDriverRefused.fetchAmount(outer.activity);
		        return;
		      }
		    }
		    else {
		    	DialogHelper.showConfirmDialog(outer.activity, outer.activity.app.getString(R.string.note), result.message, outer.activity.app.getString(R.string.ok), null, new PayOkDismissListener(), false, null);
		    	return;
		    }

		    // Reached only when the message is empty and the activity is already initialized.
		    Intent intent = new Intent(outer.activity, PayMpayConfirmV2.class);
		    Bundle b = new Bundle();

		    // workId is passed on only when it is non-empty.
		    if ((outer.activity.workId != null) && (outer.activity.workId.length() > 0))
		    {
		      b.putString("workId", outer.activity.workId);
		    }

		    intent.putExtras(b);
		    // Request code 4 identifies the return from PayMpayConfirmV2; the mask is hidden after
		    // that screen is started.
		    outer.activity.startActivityForResult(intent, 4);
		    outer.activity.maskLayout.setVisibility(View.GONE);
			}
	}

}
