package unnamed;

/**
 * One row of the recent payment log.
 */
public final class PayRecord {
    /**
     * Every field is text; nothing is parsed here.
     */
    public String recordId;
    public String date;
    public String time;
    public String amount;
    public String status;
    public String message;
}
