package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.menu.MenuPaySetting;
import com.obtetec.gettaxi.pay.PayEditCreditCard;

/**
 * Opens the card editor for a tapped company card, after its lock message when it has one; like
 * the personal cards, the editor answers request 111.
 */
public final class PaySettingCompanyItemListener implements AdapterView.OnItemClickListener {
    public final MenuPaySetting paySetting;

    public PaySettingCompanyItemListener(MenuPaySetting paySetting) {
        this.paySetting = paySetting;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the adapter's items directly, so those items must be the ones the
        // list shows.
        final PayCardBean card = paySetting.companyCardAdapter.items.get(position);
        // A null or empty lock message opens the editor at once.
        if (card.getLockMsg() != null && card.getLockMsg().length() > 0) {
            DialogHelper.showDialogForResult(paySetting, paySetting.app.getString(R.string.note), card.getLockMsg(),
                    paySetting.app.getString(R.string.understand), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The editor opens only after the notice's button is pressed.
                            openEditor(card);
                        }
                    });
            return;
        }
        openEditor(card);
    }

    public final void openEditor(PayCardBean card) {
        Intent intent = new Intent(paySetting, PayEditCreditCard.class);
        Bundle bundle = new Bundle();
        // The whole card goes to the editor as a serializable extra under "edit_card".
        bundle.putSerializable("edit_card", card);
        intent.putExtras(bundle);
        paySetting.startActivityForResult(intent, 111);
    }
}
