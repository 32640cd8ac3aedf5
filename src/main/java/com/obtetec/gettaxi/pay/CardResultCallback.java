package com.obtetec.gettaxi.pay;

import unnamed.ResultCallback5;

/**
 * The new-card screen's step after 3-D Secure and the bank lookup (PayNewCreditCard's
 * cardResultCallback); its dialog's button closes activity (PayCreditCardExitListener).
 */
public abstract class CardResultCallback implements ResultCallback5 {
    /**
     * The new-card screen this callback reports to and, through its dialog, closes.
     */
    public final PayNewCreditCard activity;

    public CardResultCallback(PayNewCreditCard activity) {
        this.activity = activity;
    }
}
