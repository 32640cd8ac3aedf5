/*
 * Click handler for a discount record fragment; what it does depends on the current tab. On tab 0
 * it clears the selected ticket, saves that to preferences, refreshes the buttons and may report
 * the selection to the host activity. On any other tab it toggles the discount list.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;

public final class TicketSelectListener implements View.OnClickListener {

    public final DiscountRecordFragment host;

    public TicketSelectListener(DiscountRecordFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onClick(View v) {
        int tabIndex = this.host.tab;
        int defaultType = DiscountMainRecordActivity.defaultType;

        if(tabIndex == 0) {
            this.host.selectedTicketId = "";
            // The cleared id is saved under selectedTicketId before the buttons are updated.
            this.host.bankSettingPrefs.edit().putString("selectedTicketId", this.host.selectedTicketId).apply();
            this.host.isSelectedDiscount = true;
            this.host.updateSelectedButtons();
            // The activity is told only when the fragment is set to finish on click and the
            // activity implements OnTicketClickListener; it receives the cleared id.
            if(this.host.isClickToFinish && this.host.activity instanceof OnTicketClickListener) {
                OnTicketClickListener callback = (OnTicketClickListener) this.host.activity;
                String selectedTicketId = this.host.selectedTicketId;
                callback.onTicketSelected(selectedTicketId);
            }
        } else {
            // Toggling needs an adapter with at least one item; with no adapter or an empty one,
            // the click does nothing.
            DiscountRecordAdapter adapter = this.host.discountAdapter;
            if(adapter != null && adapter.getItemCount()>0) {
                boolean expanded = this.host.isDiscountListExpanded;
                // Expanding the discount list also hides the ticket list, while collapsing it
                // leaves the ticket list as it is.
                if(expanded) {
                    this.host.setDiscountListVisible(false);
                } else {
                    this.host.setDiscountListVisible(true);
                    this.host.setTicketListVisible(false);
                }
            }
        }

    }
}
