package unnamed;

/**
 * Scrolls the ticket list of the discount records to the preselected ticket's row.
 */
public final class ScrollToTicketRunnable implements Runnable {
    public final DiscountRecordFragment fragment;
    public final int position;

    public ScrollToTicketRunnable(DiscountRecordFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        // Skips when the view is gone or the list has fewer rows than the position. This jumps
        // without animation.
        if (fragment.ticketRecyclerView != null && position < fragment.ticketAdapter.getItemCount()) {
            fragment.ticketRecyclerView.scrollToPosition(position);
        }
    }
}
