package unnamed;

/**
 * Asks for the PLUS Pay payment page of an order (arguments: order id, transaction id); the callback
 * receives its address, or null.
 */
public final class PlusPayTask extends WalletPageTask {
    public PlusPayTask() {
        // All request handling is in WalletPageTask; only the name "plusPay" differs here.
        super("plusPay");
    }
}
