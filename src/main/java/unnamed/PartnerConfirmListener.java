package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Confirms the partner picked for the booking: its sn (the checked button's tag) becomes the
 * booking's partner key and the estimate is requested again with it.
 */
public final class PartnerConfirmListener implements View.OnClickListener {
    public final BookingFragment fragment;
    public final RadioGroup radioGroup;
    public final AlertDialog dialog;

    public PartnerConfirmListener(BookingFragment fragment, RadioGroup radioGroup, AlertDialog dialog) {
        this.fragment = fragment;
        this.radioGroup = radioGroup;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RadioButton checked = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        // No checked button, or one without an sn tag, leaves the dialog open and the partner key
        // unchanged.
        if (checked == null || checked.getTag() == null) {
            return;
        }
        fragment.partnerKey = String.valueOf(checked.getTag());
        dialog.dismiss();
        // The dialog is dismissed first, then the booking is sent again with the new partner key.
        BookingFragment.submitBooking(fragment, 0);
    }
}
