package unnamed;

import java.io.Serializable;

/**
 * A remembered address with the two texts kept beside it: for a history entry the canned driver
 * message and the memo of that trip; for an account address its memo and number.
 */
public final class AddressEntry<A, B, C> implements Serializable {
    /**
     * AddressAdapter and AddressHistoryDao use (Address, String, String). The DAO fills "" rather
     * than null for both texts.
     */
    public final A address;
    public final B cannedMsg;
    public final C memo;

    public AddressEntry(A address, B cannedMsg, C memo) {
        this.address = address;
        this.cannedMsg = cannedMsg;
        this.memo = memo;
    }
}
