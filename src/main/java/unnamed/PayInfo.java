package unnamed;

/**
 * A payment that another screen starts for the payment pages, e.g. a booking's "Pay" button: the
 * payee account (mvpn), the amount and what the payment is for. Kept in TaxiApp.payInfo.
 */
public final class PayInfo {
    public String mvpn = "";
    public String payer = "";
    public String amount = "";
    public String payType = "";
    public String memo = "";
    public String orderType = "";
    public int bookingId;
    public boolean discount;

    /**
     * The setters turn null into an empty string, so values set through them can be read without a
     * null check.
     */
    public final void setMvpn(String mvpn) {
        this.mvpn = mvpn != null ? mvpn : "";
    }

    public final void setPayer(String payer) {
        this.payer = payer != null ? payer : "";
    }

    public final void setPayValue(String value) {
        this.amount = value != null ? value : "";
    }
}
