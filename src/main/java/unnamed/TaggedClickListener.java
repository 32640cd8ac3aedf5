package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.WebCallCarActivity;
import com.obtetec.gettaxi.data.Page;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/**
 * One listener class serving several click targets, picked by type; target must match the type's
 * expected class or the cast fails.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public TaggedClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((PageMenuHolder) obj).navigator.openPage(Page.PAGE_SHARE, null, 2);
                return;
            // The AM/PM toggle is ignored while either l0 check on the dialog returns true.
            case 1:
                TimePickerDialog timePickerDialog = (TimePickerDialog) obj;
                if (!timePickerDialog.l0.n() && !timePickerDialog.l0.m()) {
                    timePickerDialog.J();
                    int isCurrentlyAmOrPm = timePickerDialog.N.getIsCurrentlyAmOrPm();
                    // Only 0 and 1 are flipped; any other value is passed back unchanged.
                    if (isCurrentlyAmOrPm == 0) {
                        isCurrentlyAmOrPm = 1;
                    } else if (isCurrentlyAmOrPm == 1) {
                        isCurrentlyAmOrPm = 0;
                    }
                    timePickerDialog.N.setAmOrPm(isCurrentlyAmOrPm);
                    return;
                }
                return;
            // Every type other than 0 and 1 falls here and finishes the activity.
            default:
                int i2 = WebCallCarActivity.ADDRESS_REQUEST_CODE;
                ((WebCallCarActivity) obj).finish();
                return;
        }
    }
}
