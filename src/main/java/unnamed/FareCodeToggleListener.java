/*
 * Switches a signing form between two ways of entering a fare code, using the text of
 * btnProjectMode as the only state. If that text equals the fare-code-list string, the button
 * takes the fare-code-key string and btnFareCode is shown while editFareCode is hidden. Otherwise
 * the button takes the list string back, both fare-code buttons are hidden and editFareCode is
 * shown empty. Each click flips the label, so two clicks restore the first layout.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;

import java.util.ArrayList;

public final class FareCodeToggleListener implements View.OnClickListener {
   public final SigningEditFragment fragment;

   public FareCodeToggleListener(SigningEditFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      ArrayList<String> companyIds = SigningEditFragment.requiredProjectCompanyIds;
      SigningEditFragment fragment = this.fragment;
      // The keyboard is hidden before any views change, so a keyboard opened for editFareCode does
      // not stay up after it is hidden.
      fragment.activity.hideKeyboard();
      if (fragment.btnProjectMode.getText().toString().equals(fragment.app.getString(R.string.esigning_bill_fare_code_list))) {
         fragment.btnProjectMode.setText(fragment.app.getString(R.string.esigning_bill_fare_code_key));
         fragment.btnFareCode.setVisibility(View.VISIBLE);
         // If a fare code is already chosen, the close button shows and the trailing arrow is
         // removed; if empty, the close button hides and the arrow drawable goes in the right-hand
         // slot.
         if (fragment.btnFareCode.getText().length() > 0) {
            fragment.btnFareCodeClose.setVisibility(View.VISIBLE);
            fragment.btnFareCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
         } else {
            fragment.btnFareCodeClose.setVisibility(View.GONE);
            fragment.btnFareCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_fare_code, 0);
         }

         fragment.editFareCode.setVisibility(View.GONE);
      } else {
         fragment.btnProjectMode.setText(fragment.app.getString(R.string.esigning_bill_fare_code_list));
         fragment.btnFareCode.setVisibility(View.GONE);
         fragment.btnFareCodeClose.setVisibility(View.GONE);
         fragment.editFareCode.setVisibility(View.VISIBLE);
         // Returning to typed entry always clears editFareCode, so anything typed before the last
         // switch is lost.
         fragment.editFareCode.setText("");
      }
   }
}
