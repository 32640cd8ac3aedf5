package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obtetec.gettaxi.data.BookingOtherFee;

/**
 * Adds the other fee of a ticked box (its view id is the fee id) to the booking's chosen fees, and
 * takes it out again when unticked.
 */
public final class OtherFeeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BookingFragment fragment;
    public final CheckBox checkBox;

    public OtherFeeCheckedListener(BookingFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box's view id is the fee id, so fee ids must be unique among the boxes.
        int id = checkBox.getId();
        BookingOtherFee fee = null;
        for (BookingOtherFee item : fragment.bookingSetting.getOtherFees()) {
            if (item.getId() == id) {
                fee = item;
                break;
            }
        }
        // A box whose id matches no fee changes neither the map nor the list.
        if (fee == null) {
            return;
        }
        if (isChecked) {
            fragment.otherFeeMap.put(id, fee);
            // Ticking again never adds the fee twice; the map is keyed by id, so put only
            // replaces.
            if (!fragment.selectedOtherFees.contains(fee)) {
                fragment.selectedOtherFees.add(fee);
            }
        } else {
            fragment.otherFeeMap.remove(id);
            fragment.selectedOtherFees.remove(fee);
        }
    }
}
