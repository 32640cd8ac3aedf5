/*
 * Opens the credit card edit screen for the card tapped in the payment settings list. When the
 * card has a lock message, that message is shown first in a note dialog, and the editor opens only
 * after the dialog's button is pressed. Both paths pass the same card under the extra key
 * "edit_card" with request code 111, so the settings screen handles the returned result the same
 * way either way.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.pay.PayEditCreditCard;

import unnamed.DialogHelper;

public final class CardItemClickListener implements AdapterView.OnItemClickListener {
    public final MenuPaySetting paySetting;


    public CardItemClickListener(MenuPaySetting paySetting) {
        this.paySetting = paySetting;
    }
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MenuPaySetting paySetting = this.paySetting;
        // The tapped position indexes the adapter's items list directly, so that list must match
        // what the adapter displays.
        PayCardBean card = this.paySetting.personCardAdapter.items.get(position);
        // An empty lock message is treated like null, and the editor opens at once.
        if (card.getLockMsg() != null && card.getLockMsg().length() > 0) {
            DialogHelper.showDialogForResult(paySetting, paySetting.app.getString(R.string.note), card.getLockMsg(), paySetting.app.getString(R.string.understand), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(CardItemClickListener.this.paySetting, PayEditCreditCard.class);
                    Bundle bundle = new Bundle();
                    // putSerializable requires PayCardBean to be Serializable; the editor receives
                    // the card through this bundle.
                    bundle.putSerializable("edit_card", card);
                    intent.putExtras(bundle);
                    CardItemClickListener.this.paySetting.startActivityForResult(intent, 111);
                }
            });
            return;
        }
        Intent intent = new Intent(paySetting, PayEditCreditCard.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("edit_card", card);
        intent.putExtras(bundle);
        paySetting.startActivityForResult(intent, 111);
    }
}
