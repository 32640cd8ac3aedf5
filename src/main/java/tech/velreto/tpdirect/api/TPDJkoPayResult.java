package tech.velreto.tpdirect.api;

/**
 * <p>
 * Result of a payment made with JKOPay.
 * </p>
 */

public class TPDJkoPayResult {

    private int status;
    private String recTradeId;
    private String bankTransactionId;
    private String orderNumber;

    private TPDJkoPayResult(int status, String recTradeId, String bankTransactionId, String orderNumber) {
        this.status = status;
        this.recTradeId = recTradeId;
        this.bankTransactionId = bankTransactionId;
        this.orderNumber = orderNumber;
    }

    /**
     * TPDJkoPayResult factory method
     *
     * @param status            JKOPay's status.
     * @param recTradeId        The recTradeId of the transaction.
     * @param bankTransactionId The JKOPay transactionId.
     * @param orderNumber       The JKOPay orderNumber.
     * @return TPDJkoPayResult  object
     */
    public static TPDJkoPayResult getInstance(int status, String recTradeId, String bankTransactionId,
                                              String orderNumber) {
        return new TPDJkoPayResult(status, recTradeId, bankTransactionId, orderNumber);
    }

    /**
     * <p>The bankTransactionId of JKOPay transaction.</p>
     *
     * @return String.
     */
    public String getBankTransactionId() {
        return bankTransactionId;
    }

    /**
     * <p>The orderNumber of JKOPay transaction.</p>
     *
     * @return String.
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * <p>The recTradeId of the JKOPay transaction.</p>
     *
     * @return String.
     */
    public String getRecTradeId() {
        return recTradeId;
    }

    /**
     * <p>The status of JKOPay transaction.</p>
     *
     * @return int.
     */
    public int getStatus() {
        return status;
    }

    public void setBankTransactionId(String bankTransactionId) {
        this.bankTransactionId = bankTransactionId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRecTradeId(String recTradeId) {
        this.recTradeId = recTradeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
