package unnamed;

import android.view.View;
import android.widget.TextView;

import com.obtetec.gettaxi.data.Address;

/**
 * Saves the receiver details typed in the dialog on the point at position, remembers them as the
 * origin's or destination's default, shows them under the point and closes the dialog.
 */
public final class ReceiverCompleteListener implements View.OnClickListener {
    public final BookingFragment fragment;
    public final int position;
    public final TextView textView;

    public ReceiverCompleteListener(BookingFragment fragment, int position, TextView textView) {
        this.fragment = fragment;
        this.position = position;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        Address address = fragment.addresses.get(position);
        if (address != null) {
            Address.ReceiverInfo info = new Address.ReceiverInfo(fragment.editFloor.getText().toString(),
                    fragment.editPhone.getText().toString(), fragment.editReceiverName.getText().toString());
            address.setReceiverInfo(info);
            // Only the first point becomes the origin default and the last the destination
            // default; middle stops keep the details on their address alone. With one point only
            // "Origin" is set.
            if (position == 0) {
                fragment.receiverInfoMap.put("Origin", info);
            } else if (position == fragment.addresses.size() - 1) {
                fragment.receiverInfoMap.put("Dest", info);
            }
            fragment.updateReceiverInfo(position, textView);
        }
        // The dialog closes even when no address is at position.
        if (fragment.pickerDialog != null) {
            fragment.pickerDialog.dismiss();
        }
    }
}
