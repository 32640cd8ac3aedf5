/*
 * Handles a tap on a pay card in the list. A card with a non-empty lock message only shows that
 * message. If the hosting PaySelectActivity holds an offset, a dialog offers two choices: select
 * the card anyway, or run the activity's tabs.h(0).a() call. Otherwise the card id is saved to the
 * BankSetting preferences and the panel shows the card as selected.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.Offset;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.pay.select.PaySelectActivity;

public final class PayCardItemClickListener implements AdapterView.OnItemClickListener {
    public final PayCardPanel fragment;

    public PayCardItemClickListener(PayCardPanel fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        PayCardBean payCardBean = (PayCardBean) adapterView.getItemAtPosition(i);
        PayCardPanel panel = this.fragment;
        // A null or empty lock message means the card can be chosen.
        if (payCardBean.getLockMsg() != null && payCardBean.getLockMsg().length() > 0) {
            DialogHelper.showDialogForResult(panel.context, panel.app.getString(R.string.note), payCardBean.getLockMsg(), panel.app.getString(R.string.understand), new DismissOnClickListener());
            return;
        }
        Context context = panel.context;
        // The panel's context must be a PaySelectActivity; any other host throws
        // ClassCastException.
        Offset offset = ((PaySelectActivity) context).offset;
        if (offset != null) {
            // Card switching is not supported while an offset is active: ask the user first
            String title = panel.app.getString(R.string.note);
            Object[] buttons = new Object[4];
            TaxiApp app = panel.app;
            // The message text comes from app.loginInfo rather than from string resources.
            String message = app.loginInfo.offsetNotSupportPayMsg;
            buttons[0] = app.getString(R.string.slide_call_offset_not_support_paymethod_change_pay);
            buttons[1] = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // The item is looked up again at the captured position when the button is
                    // pressed, so the adapter must still hold that card there.
                    PayCardBean selected = (PayCardBean) adapterView.getItemAtPosition(i);
                    PayCardPanel target = PayCardItemClickListener.this.fragment;
                    // This save-and-update matches the direct path below, so the two must change
                    // together.
                    CardPrefs.saveCardId(selected, target.context.getSharedPreferences("BankSetting", 0).edit(), "selected_reimburse_card_Id");
                    target.selectedCard = selected;
                    target.updateSelectedCard();
                }
            };
            buttons[2] = panel.app.getString(R.string.slide_call_offset_not_support_paymethod_none_change_pay);
            buttons[3] = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    ((PaySelectActivity) PayCardItemClickListener.this.fragment.context).tabs.h(0).a();
                }
            };
            DialogHelper.showDialogForResult(context, title, message, buttons);
            return;
        }
        // Stores the card under selected_reimburse_card_Id in BankSetting; saveCardId receives
        // only the editor. The panel is then refreshed.
        CardPrefs.saveCardId(payCardBean, context.getSharedPreferences("BankSetting", 0).edit(), "selected_reimburse_card_Id");
        panel.selectedCard = payCardBean;
        panel.updateSelectedCard();
    }
}
