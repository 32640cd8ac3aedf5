package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.obtetec.gettaxi.data.BookingCarType;

import java.util.ArrayList;

/**
 * Lets the user pick the booking's car type from the booking setting's types; the choice is shown
 * on the button and sent with the estimate.
 */
public final class CarTypeClickListener implements View.OnClickListener {
    public final BookingFragment fragment;

    public CarTypeClickListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final ArrayList<BookingCarType> carTypes = fragment.bookingSetting.getCarType();
        // Without car types in the setting, no dialog is shown.
        if (carTypes == null || carTypes.isEmpty()) {
            return;
        }
        String[] names = new String[carTypes.size()];
        // Stays -1 when the selected id matches no type, so the dialog opens with nothing checked.
        int checked = -1;
        for (int i = 0; i < carTypes.size(); i++) {
            names[i] = carTypes.get(i).getName();
            // If several types share the id, the last one is checked.
            if (carTypes.get(i).getId() == fragment.selectedCarTypeId) {
                checked = i;
            }
        }
        new AlertDialog.Builder(fragment.activity)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // carTypes is the list captured when the dialog opened, so which indexes
                        // the same names that were shown.
                        fragment.selectedCarTypeId = carTypes.get(which).getId();
                        fragment.btnCarType.setText(carTypes.get(which).getName());
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
