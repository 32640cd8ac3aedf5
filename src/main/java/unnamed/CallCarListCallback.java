/*
 * Result callback that sets hasResults on a CallCarActivity when it receives a non-empty list.
 */
package unnamed;

import com.obtetec.gettaxi.callcar.CallCarActivity;

import java.util.ArrayList;

public final class CallCarListCallback implements ResultCallback5 {
  public final Object outer;
  
  public CallCarListCallback() {
    this.outer = new ArrayList();
  }
  
  public CallCarListCallback(CallCarActivity activity) {
    this.outer = activity;
  }
  
  @Override
  public void onResult(Object result) {
    // A null or empty list returns without touching the activity, so the flag is only ever raised
    // here, never cleared.
    ArrayList list = (ArrayList)result;
    if (list != null) {
      if (list.size() > 0)
        ((CallCarActivity)this.outer).hasResults = true; 
    } else {
      return;
    } 
  }
}
