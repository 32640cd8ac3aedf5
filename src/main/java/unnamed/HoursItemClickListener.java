package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * A row of the booking hours list: shows the chosen hours in the field and keeps the chosen index
 * as the field's view id, where the booking form reads it back.
 */
public final class HoursItemClickListener implements AdapterView.OnItemClickListener {
    public final BookingFragment fragment;
    public final EditText targetEdit;
    public final String[] labels;

    public HoursItemClickListener(BookingFragment fragment, EditText targetEdit, String[] labels) {
        this.fragment = fragment;
        this.targetEdit = targetEdit;
        this.labels = labels;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // labels needs an entry for every row, because the position indexes it directly.
        this.targetEdit.setText(this.labels[position]);
        // From here on, the field's id is the chosen index (0 for the first row), not its layout
        // id.
        this.targetEdit.setId(position);
        // The picker may not be set; it is dismissed only when it is there.
        if (this.fragment.pickerDialog != null) {
            this.fragment.pickerDialog.dismiss();
        }
    }
}
