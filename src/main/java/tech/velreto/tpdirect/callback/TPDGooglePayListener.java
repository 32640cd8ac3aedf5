package tech.velreto.tpdirect.callback;

public interface TPDGooglePayListener {
    /**
     * A false isReadyToPay means Google Pay cannot be offered.
     */
    void onReadyToPayChecked(boolean isReadyToPay, String msg);
}
