/*
 * First step of the pay-agree confirmation. Clicking the dialog builds a text of the midway stops
 * and the destination, then sends it with the current work id through DriverMessageTask.
 * PayConfirmCallback receives that result; a non-null string triggers a second DriverMessageTask
 * with the fare and balance message, whose result goes to FareConfirmCallback. Each task replaces
 * the activity's pendingTask and runs on a new single-thread executor.
 */
package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.MPointBalance;

import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.DriverMessageTask;
import unnamed.ResultCallback5;

public final class PayagreeDialogClickListener implements android.content.DialogInterface.OnClickListener
{

    public final PayagreeActivity activity;
    
    public PayagreeDialogClickListener(PayagreeActivity act)
    {
      activity = act;  
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringBuilder addressText = new StringBuilder();
			
		// Index 0 is skipped, middle entries become midway lines and the last entry becomes the
		// destination line, each only when its address is non-empty.
		for(int i=0;i<activity.addressList.size();i++) {
			// Example: with four addresses, entries 1 and 2 become midway lines and entry 3 the
			// destination. With a single address, index 0 is also the last one, so it becomes the
			// destination.
			if(i != 0 && i != activity.addressList.size()-1 && activity.addressList.get(i).getAddress().length() > 0) {
				addressText.append(activity.app.getString(R.string.booking_title_midway));
				// The separator is a full-width colon.
				addressText.append("：");
				addressText.append(activity.addressList.get(i).getAddress());
				addressText.append('\n');
				
			} else if(i == activity.addressList.size()-1 && activity.addressList.get(i).getAddress().length() > 0) {
				addressText.append(activity.app.getString(R.string.booking_title_destination));
				addressText.append("：");
				addressText.append(activity.addressList.get(i).getAddress());
				addressText.append('\n');
			}
		}
		
		// The dialog and the builder are passed on so that the next step can dismiss the dialog
		// and reuse the same text.
		activity.pendingTask = new DriverMessageTask(activity.app, new PayConfirmCallback(dialog, addressText));
		
		activity.pendingTask.executeOnExecutor(Executors.newSingleThreadExecutor(), 
				new String[] {
					activity.app.currentWork.getWorkId(), addressText.toString()
				});
	}

	// Keeps the clicked dialog and the address text for the follow-up fare confirmation
	public final class PayConfirmCallback implements ResultCallback5 {

        public final PayagreeDialogClickListener outer = PayagreeDialogClickListener.this;
        /**
         * Dismissed by FareConfirmCallback only after the second message returns a non-null
         * result.
         */
        public final DialogInterface dialog;
        public final StringBuilder addressText;

        public PayConfirmCallback(DialogInterface dialog, StringBuilder addressText) {
        	this.dialog = dialog;
        	this.addressText = addressText;
        }
    
		@Override
			public void onResult(Object obj) {
				String msg = (String)obj;
				DialogHelper.dismissProgressDialog();
				// A null result ends the flow with the dialog still showing; the progress dialog
				// is dismissed in either case.
				if (msg == null) {
					return;
				} else {
					PayagreeActivity payagreeactivity = outer.activity;
					BaseActivity2 baseactivity2 = outer.activity;
					MPointBalance mpointbalance = PayagreeActivity.mPointBalance;
					TaxiApp taxiapp = baseactivity2.app;
					// FareConfirmCallback gets this object so it can reach the dialog, the address
					// text and the activity.
					ResultCallback5 resultcallback5 = new FareConfirmCallback(this);

					payagreeactivity.pendingTask = new DriverMessageTask(taxiapp, resultcallback5);
					// The driver message always uses the prepay balance, while the confirm screen
					// message picks its balance by pay method.
					outer.activity.pendingTask.executeOnExecutor(Executors.newSingleThreadExecutor(),
					new String[] {
						outer.activity.app.currentWork.getWorkId(), 
						outer.activity.app.getString(R.string.pay_agree_mdt_driver_msg)
						.replace("@balance", String.valueOf(PayagreeActivity.prePayBalance.getBalance()))
						.replace("@fare", String.valueOf(outer.activity.updatedFare.getFare()))
						.replace("@oldfare", String.valueOf(outer.activity.preFare.getFare()))
						.replace("@difference", String.valueOf(outer.activity.updatedFare.getFare()-outer.activity.preFare.getFare()))
					});
				}
			}
	}

}
