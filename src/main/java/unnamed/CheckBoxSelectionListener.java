package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Keeps the fee list in step with one fee check box and refreshes the car type adapter.
 */
public final class CheckBoxSelectionListener implements CompoundButton.OnCheckedChangeListener {
    public final BookingTourReserveFragment adapterOwner;
    public final CheckBox checkBox;

    public CheckBoxSelectionListener(BookingTourReserveFragment carTypeAdater, CheckBox otherFee) {
        this.adapterOwner = carTypeAdater;
        this.checkBox = otherFee;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isTicked) {
        // Adds or removes the fee mapped to this check box
        if (isTicked) {
            adapterOwner.otherFeeList.add(adapterOwner.otherFeeMap.get(checkBox.getId()));
        } else {
            // If the same fee was added more than once, remove drops only one occurrence.
            adapterOwner.otherFeeList.remove(adapterOwner.otherFeeMap.get(checkBox.getId()));
        }
        BookingContext adapter = adapterOwner.carTypeAdapter;
        // The adapter gets the owner's list object itself, so later changes to it show up after
        // the next notify. A tour without car types has no adapter.
        if (adapter != null) {
            adapter.feeList = adapterOwner.otherFeeList;
            adapter.notifyDataSetChanged();
        }

    }

}
