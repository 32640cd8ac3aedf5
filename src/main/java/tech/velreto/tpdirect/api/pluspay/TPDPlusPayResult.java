/*
 * Mutable holder for the outcome of a confirmed payment. PlusPayConfirmTask builds it from the
 * content object of the confirm reply, and the observer passes it to the result listener's
 * onParseSuccess.
 */
package tech.velreto.tpdirect.api.pluspay;

public class TPDPlusPayResult {
    /**
     * Copied as-is from content.status; its values are set by the server and not checked here.
     */
    private int status;
    private String recTradeId;
    private String bankTransactionId;
    private String orderNumber;

    public TPDPlusPayResult(int status, String recTradeId, String bankTransactionId, String orderNumber) {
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

    /**
     * Lists all four fields, and onPlusPayResult logs it when no result listener is set.
     */
    @Override
    public String toString() {
        return "TPDPlusPayResult{" +
                "status=" + status +
                ", recTradeId='" + recTradeId + '\'' +
                ", bankTransactionId='" + bankTransactionId + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                '}';
    }
}
