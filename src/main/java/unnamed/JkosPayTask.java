package unnamed;

/**
 * Asks for the JKO Pay payment page of an order (arguments: order id, transaction id); the callback
 * receives its address, or null.
 */
public final class JkosPayTask extends WalletPageTask {
    /**
     * The wallet name this task hands to WalletPageTask.
     */
    public JkosPayTask() {
        super("jkosPay");
    }
}
