package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureHandler implements OnFailureListener {
   public final CouponCallCarFragment owner;

   public FailureHandler(CouponCallCarFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onFailure(Exception ex) {
      // The waiting dialog is hidden before the owner tells that no location came, so it never
      // stays on screen.
      DialogHelper.dismissProgressDialog();
      this.owner.showGpsDisabledDialog();
   }
}
