/*
 * When an item is selected, clears the hidden-selection flag on the popup's list view c, if that
 * view exists.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ListPopupWindow popup;

    public PopupSelectionListener(ListPopupWindow listPopupWindow) {
        this.popup = listPopupWindow;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // -1 is AdapterView.INVALID_POSITION, so with no valid selection nothing changes.
        if (i != -1) {
            PopupListView listView = this.popup.c;
            if (listView != null) {
                listView.setListSelectionHidden(false);
            }
        }
    }

    /**
     * Losing the selection needs no action here.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
