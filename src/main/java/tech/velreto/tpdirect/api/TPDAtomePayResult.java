/*
 * Holds the four values of a completed pay result: an integer status and three string identifiers.
 * The constructor sets them together, each setter replaces one, and toString prints all four for
 * logging.
 */
package tech.velreto.tpdirect.api;

public class TPDAtomePayResult {
    private int status;
    private String recTradeId;
    private String bankTransactionId;
    private String orderNumber;

    public TPDAtomePayResult(int status, String recTradeId, String bankTransactionId, String orderNumber) {
        this.status = status;
        this.recTradeId = recTradeId;
        this.bankTransactionId = bankTransactionId;
        this.orderNumber = orderNumber;
    }

    public String getBankTransactionId() {
        return bankTransactionId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getRecTradeId() {
        return recTradeId;
    }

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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an empty value prints as '' and stays
        // distinguishable from a null, which prints as 'null'.
        return "TPDAtomePayResult{" +
                "status=" + status +
                ", recTradeId='" + recTradeId + '\'' +
                ", bankTransactionId='" + bankTransactionId + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                '}';
    }
}
