/*
 * Handles the delete button on the card edit screen, and only the confirm dialog's yes button
 * deletes. Yes looks the card up in the local database and hands it to a background delete task.
 * It then removes the card locally, stores a new default card id in BankSetting and finishes with
 * result code 12.
 */
package com.obtetec.gettaxi.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PayCardBean;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.DeleteCardTask;
import unnamed.DialogHelper;
import unnamed.PayDbManager;

public final class PayEditCardDeleteListener implements View.OnClickListener {

	public final PayEditCreditCard activity;

	public PayEditCardDeleteListener(PayEditCreditCard activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final PayEditCreditCard theActivity = activity;
		final String cardId = theActivity.card.getId();
		DialogHelper.showConfirmDialog(theActivity, theActivity.app.getString(R.string.note), theActivity.app.getString(R.string.credit_card_delete_hint) , theActivity.app.getString(R.string.yes),  theActivity.app.getString(R.string.no),new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			
				// The delete task takes its cards as varargs, so the one looked-up card goes in a
				// one-element array.
				PayCardBean[] deletedCards = new PayCardBean[1];
				PayDbManager db = new PayDbManager(theActivity);
	        	db.open();
				try {
					// A failed lookup or task start is only printed; the local delete and the
					// default-card update below still run.
					deletedCards[0] = db.findCardById(cardId);
					new DeleteCardTask().executeOnExecutor(Executors.newSingleThreadExecutor()
							, deletedCards);
				} catch (Exception e) {
					e.printStackTrace();
				}
	        	
				// Delete card
				db.deleteCard(cardId);
				
				// Listed after the delete, so the removed card cannot become the new default; an
				// empty list stores an empty id.
				ArrayList<PayCardBean> cards = db.listNonThirdPayCards("");

				SharedPreferences shared = theActivity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
				if(cards.size() > 0){
					String Id = cards.get(0).getId();
					shared.edit().putString("id", Id).commit();
				}else{
					shared.edit().putString("id", "").commit();
				}

				// Close db
				db.close();
				
				theActivity.setResult(12);
				theActivity.finish();
			}
		}, true, new DismissDialogListener());
		
	}
}
