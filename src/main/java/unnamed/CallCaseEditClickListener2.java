/*
 * Opens the call-case info edit screen from the fragment, passing its delivery address as a
 * serializable extra under callCaseAddress.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcase.ActivityCallCaseInfoEdit;

public final class CallCaseEditClickListener2 implements View.OnClickListener {
   public final CallCaseFragment fragment;

   public CallCaseEditClickListener2(CallCaseFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      CallCaseFragment fragment = this.fragment;
      Activity activity = fragment.activity;
      Intent intent = new Intent(activity, ActivityCallCaseInfoEdit.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("callCaseAddress", fragment.deliveryAddress);
      intent.putExtras(bundle);
      // Started from the fragment with request code 3, so the result returns to the fragment's
      // onActivityResult with that code.
      fragment.startActivityForResult(intent, 3);
   }
}
