/*
 * Thirty-second countdown with one-second ticks. It keeps the driver-refused screen's pauseCount
 * at 1 while running and sets it to 0 when it finishes.
 */
package com.obtetec.gettaxi.pay;

import android.os.CountDownTimer;

public final class PaymentCountdownTimer extends CountDownTimer
{
	public final PayMpayDriverRefusedPayClickListener.PaymentTimerOwner owner;
	
	public PaymentCountdownTimer(PayMpayDriverRefusedPayClickListener.PaymentTimerOwner owner) {
		super(30*1000, 1000);
		this.owner = owner;
	}
	
	@Override
	public void onFinish() {
		// A cancelled timer skips onFinish, so the -1 set by the cancel listener stays in place.
		owner.outer.activity.pauseCount = 0;
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		owner.outer.activity.pauseCount = 1;
	}
}
