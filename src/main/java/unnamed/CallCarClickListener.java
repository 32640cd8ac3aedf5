/*
 * Forwards a view click to CallCarActivity.requestCar for its activity, always passing true.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.CallCarActivity;

public final class CallCarClickListener implements View.OnClickListener {
  public final CallCarActivity activity;


  public CallCarClickListener(CallCarActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    CallCarActivity.requestCar(this.activity, true);
  }
}
