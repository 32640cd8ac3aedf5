package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;

/**
 * The origin field of the place screen in the call-car app: instead of typing, the member picks
 * one of the group's pick-up addresses.
 */
public final class AddressFieldClickListener implements View.OnClickListener {
    public final PlaceActivity activity;
    public final MemberGroup memberGroup;

    public AddressFieldClickListener(PlaceActivity activity, MemberGroup memberGroup) {
        this.activity = activity;
        this.memberGroup = memberGroup;
    }

    @Override
    public final void onClick(View view) {
        // Tapping does nothing when the group has no pick-up addresses.
        if (memberGroup == null || memberGroup.addresses == null || memberGroup.addresses.isEmpty()) {
            return;
        }
        // names shares indexes with addresses, so which picks the same entry. A null address shows
        // as an empty row and is ignored when picked.
        final String[] names = new String[memberGroup.addresses.size()];
        for (int i = 0; i < names.length; i++) {
            Address address = memberGroup.addresses.get(i).address;
            names[i] = address == null ? "" : (address.getLocaleDisplay().length() > 0 ? address.getLocaleDisplay() : address.getDisplay());
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    Address address = memberGroup.addresses.get(which).address;
                    if (address != null) {
                        // Point 0 is the origin. applyLocks runs after it is set.
                        activity.setPointAddress(0, address);
                        activity.applyLocks();
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(activity.app.getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .show();
    }
}
