/*
 * Receives a PreFare result and copies its direction into the activity's updatedFare. On a null
 * result it only dismisses the progress dialog.
 */
package com.obtetec.gettaxi.pay;

import com.obtetec.gettaxi.data.PreFare;

import unnamed.DialogHelper;
import unnamed.ResultCallback5;

public final class PreFareDirectionCallback implements ResultCallback5
{
    public final PayagreeActivity activity;
    public PreFareDirectionCallback(PayagreeActivity activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onResult(Object obj)
    {
        PreFare prefare = (PreFare)obj;
        if(prefare == null)
        {
        	DialogHelper.dismissProgressDialog();
        	return;
        }else {
        	// Only the direction is taken from the result; the fare values are left unchanged.
        	activity.updatedFare.setDirection(prefare.getDirection());
        }
    }
}
