package com.obtetec.gettaxi.pay;

/**
 * Starts the screen's payTimer, so it can be posted as a Runnable.
 */
public final class PayMpayConfirmTimerStarter implements Runnable
{
    public final PayMpayConfirmV2 activity;
    
    public PayMpayConfirmTimerStarter(PayMpayConfirmV2 activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void run()
    {
    	activity.payTimer.start();
    }
}
