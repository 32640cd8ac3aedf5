package com.obtetec.gettaxi.pay;

/**
 * Starts payTimer through its owner, so it can be posted as a Runnable.
 */
public final class PayMpayConfirmTimerStarter implements Runnable
{
    public final PayMpayConfirmV2.PayMpayConfirmTimerOwner owner;
    
    public PayMpayConfirmTimerStarter(PayMpayConfirmV2.PayMpayConfirmTimerOwner time)
    {
      owner = time;  
    }
    
    @Override
    public void run()
    {
    	owner.outer.payTimer.start();
    }
}
