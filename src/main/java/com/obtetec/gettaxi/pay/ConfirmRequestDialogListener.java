/*
 * Dialog button handler that sends a cancel request through EcidCancelTask, using the app of the
 * owning callback's activity. It then closes the dialog at once, without waiting for the result,
 * which goes to a ConfirmRequestCallback.
 */
package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;

import com.obtetec.gettaxi.TaxiApp;

import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.DriverRefusedCallback;
import unnamed.EcidCancelTask;

public final class ConfirmRequestDialogListener implements DialogInterface.OnClickListener
{
    public final DriverRefusedCallback owner;
    
    public ConfirmRequestDialogListener(DriverRefusedCallback owner){
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
      BaseActivity2 activity=owner.activity;
      TaxiApp taxiapp=activity.app;
      ConfirmRequestCallback confirmrequestcallback=new ConfirmRequestCallback();
      
      // Each click creates its own single-thread executor, and the task takes no parameters.
      new EcidCancelTask(taxiapp, confirmrequestcallback).executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
      dialog.dismiss();
    }
}
