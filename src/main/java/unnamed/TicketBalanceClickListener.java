package unnamed;

import android.view.View;

/**
 * Ticket balance row of the discount records: opens or closes the ticket list; opening it closes
 * the discount list. Nothing happens while there are no tickets.
 */
public final class TicketBalanceClickListener implements View.OnClickListener {
    public final DiscountRecordFragment fragment;

    public TicketBalanceClickListener(DiscountRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DiscountRecordAdapter adapter = fragment.ticketAdapter;
        // With no adapter or no tickets, the tap is ignored.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // At most one list is open after a tap: opening tickets closes discounts, and closing
        // tickets opens nothing.
        if (fragment.isTicketListExpanded) {
            fragment.setTicketListVisible(false);
        } else {
            fragment.setTicketListVisible(true);
            fragment.setDiscountListVisible(false);
        }
    }
}
