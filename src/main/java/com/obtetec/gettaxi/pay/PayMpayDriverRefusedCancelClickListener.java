/*
 * On click, sends a cancel request through EcidCancelTask. A true result ends the driver-refused
 * screen's waiting state: it cancels the countdown, clears pending handler work, sets pauseCount
 * to -1 and hides the mask layout. A false result changes nothing.
 */
package com.obtetec.gettaxi.pay;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import com.obtetec.gettaxi.TaxiApp;

import java.util.concurrent.Executors;

import unnamed.EcidCancelTask;
import unnamed.ResultCallback5;

public final class PayMpayDriverRefusedCancelClickListener implements View.OnClickListener {
	
	public final PayMpayDriverRefused activity;
	
	public PayMpayDriverRefusedCancelClickListener(PayMpayDriverRefused activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		TaxiApp taxiapp=activity.app;
      	ResultCallback5 resultcallback5=new ResultCallback5() {
      		@Override
      		public void onResult(Object obj) {
      			boolean flag=(Boolean)(obj);
				if(flag)
				{
					PayMpayDriverRefused payMpayDriverRefused=activity;
					PayMpayDriverRefused payMpayDriverRefused1=activity;
					CountDownTimer countDownTimer=payMpayDriverRefused.countDownTimer;
					// Timer and handler are null-checked because neither has to exist yet; passing
					// null to removeCallbacksAndMessages removes every callback and message.
					if(countDownTimer!=null)
						countDownTimer.cancel();
					Handler handler=payMpayDriverRefused1.handler;
					if(handler!=null)
						handler.removeCallbacksAndMessages(null);
					// -1 is distinct from the 1 that PaymentCountdownTimer sets while it runs and
					// the 0 it sets when it finishes.
					payMpayDriverRefused1.pauseCount=-1;
					payMpayDriverRefused1.maskLayout.setVisibility(View.GONE);
				}
			}
        };
        (new EcidCancelTask(taxiapp, resultcallback5)).executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
	}

}
