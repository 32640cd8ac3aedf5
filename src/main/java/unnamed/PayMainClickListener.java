/*
 * Click handler on the Mpay main page that either requests call permission or opens a call dialog
 * to the login service number.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayMainPage;

public final class PayMainClickListener implements View.OnClickListener {
   public final PayMpayMainPage activity;

   public PayMainClickListener(PayMpayMainPage activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      PayMpayMainPage page = this.activity;
      // Without permission this only requests it, so the user must tap again after granting it to
      // reach the dialog.
      if (!page.hasCallPhonePermission()) {
         page.requestCallPermission();
      } else if (page.hasCallPhonePermission()) {
         TaxiHelper.showCallDialog(page, page.app.loginInfo.serviceTel, "9");
      } else {
         page.requestCallPermission();
      }

   }
}
