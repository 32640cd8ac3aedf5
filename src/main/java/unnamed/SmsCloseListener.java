/*
 * Click handler that finishes the SMS activity.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.login.SmsActivity;

public final class SmsCloseListener implements View.OnClickListener {
   public final SmsActivity activity;

   public SmsCloseListener(SmsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
