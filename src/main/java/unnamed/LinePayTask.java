package unnamed;

/**
 * Asks for the LINE Pay payment page of an order (arguments: order id, transaction id); the callback
 * receives its address, or null.
 */
public final class LinePayTask extends WalletPageTask {
    public LinePayTask() {
        // The wallet name this task hands to WalletPageTask.
        super("linePay");
    }
}
