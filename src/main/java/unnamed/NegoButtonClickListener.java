package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;

/**
 * The negotiated-fare button of the signing form: lists the negotiation messages (start, end and
 * price) and applies the one picked.
 */
public final class NegoButtonClickListener implements View.OnClickListener {
    public final SigningEditFragment fragment;

    public NegoButtonClickListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.negoMsgs == null || fragment.negoMsgs.isEmpty()) {
            return;
        }
        String[] items = new String[fragment.negoMsgs.size()];
        for (int i = 0; i < items.length; i++) {
            PpeNegoMsgBean message = fragment.negoMsgs.get(i);
            items[i] = message.getOn_addr() + " - " + message.getOf_addr() + "  $" + message.getPrice();
        }
        new AlertDialog.Builder(fragment.activity)
                .setTitle(fragment.app.getString(R.string.note))
                .setItems(items, (dialog, which) -> fragment.applyNegoSelection(fragment.negoMsgs.get(which), false))
                .show();
    }
}
