package unnamed;

import android.content.DialogInterface;

/**
 * "Understand" in the project-id-missing notice of the tour reserve page: opens pay selection on
 * the signing tab so the project id can be filled in.
 */
public final class ProjectMissingListener implements DialogInterface.OnClickListener {
    public final BookingTourReserveFragment fragment;

    public ProjectMissingListener(BookingTourReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity2 activity = fragment.activity;
        // These flag arguments are fixed; they must keep pay selection opening on the signing tab
        // for the project id.
        activity.openPaySelect(activity, fragment.addressList, fragment.payMethodList, fragment.payMethod,
                fragment.payTabType, true, false, true, true, false, false, false, false);
        // The notice is dismissed after pay selection has been asked to open.
        dialogInterface.dismiss();
    }
}
