package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.obtetec.gettaxi.data.BookingTour;

import java.util.ArrayList;

/**
 * Pickup point title on the tour reserve page: offers the tour's pickup points by name; the chosen
 * one names the title field and its address serial becomes the origin field's tag, which the
 * booking sends.
 */
public final class OriginTitleClickListener implements View.OnClickListener {
    public final BookingTourReserveFragment fragment;

    public OriginTitleClickListener(BookingTourReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Without pickup points no chooser opens and the title stays as it is.
        if (fragment.tourOrderInfo == null || fragment.tourOrderInfo.getOnAddressList() == null
                || fragment.tourOrderInfo.getOnAddressList().isEmpty()) {
            return;
        }
        final ArrayList<BookingTour.OnAddress> points = fragment.tourOrderInfo.getOnAddressList();
        // Names keep the list order, so the tapped index picks the same point.
        String[] names = new String[points.size()];
        for (int i = 0; i < points.size(); i++) {
            names[i] = points.get(i).getName();
        }
        new AlertDialog.Builder(fragment.requireContext())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BookingTour.OnAddress point = points.get(which);
                        fragment.editOriginTitle.setText(point.getName());
                        // The address serial is kept as an Integer tag on the origin field, where
                        // the booking reads it.
                        fragment.editOrigin.setTag(Integer.valueOf(point.getAddressSn()));
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
