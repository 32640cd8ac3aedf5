/*
 * Click handler that opens the coupon page on the held activity, passing an empty bundle and null
 * as the third argument.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.data.Page;

public final class CouponClickListener implements View.OnClickListener {
   public final BaseActivity2 activity;

   public CouponClickListener(BaseActivity2 activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Bundle bundle = new Bundle();
      this.activity.goToPage(Page.PAGE_COUPON, bundle, null);
   }
}
