package unnamed;

/**
 * A screen that takes the ticket picked on the discount records; "" means the discount balance
 * itself was picked.
 */
public interface OnTicketClickListener {
    void onTicketSelected(String ticketId);
}
