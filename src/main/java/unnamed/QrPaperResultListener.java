package unnamed;

import com.obtetec.gettaxi.bean.PpeNegoMsgBean;

/**
 * Result of the negotiation check of a QR paper signing on the signing form: the message with the
 * checked serial is selected and the fixed-price option is enabled; without a usable serial the
 * form falls back to meter pricing.
 */
public final class QrPaperResultListener implements ResultCallback5<Integer> {
    public final SigningEditFragment fragment;

    public QrPaperResultListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Integer result) {
        PpeNegoMsgBean match = null;
        // A null serial or no messages leaves match null, which disables the fixed option.
        if (result != null && fragment.negoMsgs != null) {
            for (PpeNegoMsgBean message : fragment.negoMsgs) {
                if (message.getSn() == result.intValue()) {
                    match = message;
                    // The first message with the serial wins; later duplicates are ignored.
                    break;
                }
            }
        }
        fragment.setFixedMethodEnabled(match != null);
        if (match != null) {
            fragment.applyNegoSelection(match, true);
        }
    }
}
