/*
 * Click listener shared by two fragments and chosen by kind: kind 0 restarts location targeting on
 * a rental address fragment, and any other kind drives a time picker dialog. The fragment must be
 * the type its kind expects, or the cast throws.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obtetec.gettaxi.rent.address.RentalAddressFragment;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import kotlin.reflect.KProperty;

public final class FragmentClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener2(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 is the only value routed to the rental address fragment; 1, 2 and every other
            // value go to the picker.
            case 0:
                RentalAddressFragment rentalAddressFragment = (RentalAddressFragment) this.fragment;
                KProperty<Object>[] kPropertyArr = RentalAddressFragment.delegatedProperties;
                rentalAddressFragment.startLocationRetarget();
                return;
            default:
                TimePickerDialog timePickerDialog = (TimePickerDialog) this.fragment;
                timePickerDialog.D(2, true, false, true);
                timePickerDialog.J();
                return;
        }
    }
}
