/*
 * Shows a saved payment card for editing, taken from the intent's "edit_card" extra, and closes at
 * once when that extra is absent. The card number is masked, the expiration row is hidden and the
 * memo is prefilled. The default-card checkbox is checked when the card's id matches the "id"
 * stored in the "BankSetting" preferences, and it is hidden for cards that carry a lock message.
 * Back, default toggle, delete and complete are handled by separate listener objects that each
 * receive this activity, so they can reach its public view fields and card.
 */
package com.obtetec.gettaxi.pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.FinishOnClickListener3;
import unnamed.DefaultCardCheckListener;
import unnamed.CompleteClickListener;
import unnamed.CrashlyticsLogger;

public class PayEditCreditCard extends BaseActivity2 {

	public static final int	DEFAULT_VALUE = 0;

	public MtaxiButton backButton;
	public MtaxiButton cardDeleteButton;
	public MtaxiButton completeButton;

	public TextView cardNumberText;
	public LinearLayout expirationLayout;
	public EditText commentEdit;
	public AppCompatCheckBox defaultCardCheckBox;

	public PayCardBean card;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_edit_credit_card);

		backButton = findViewById(R.id.btn_back);
		cardDeleteButton = findViewById(R.id.btn_card_delete);
		completeButton = findViewById(R.id.btn_complete);

		cardNumberText = findViewById(R.id.text_card_number);
		TextView cardExpirationDateText = findViewById(R.id.text_card_expiration_date);
		expirationLayout = findViewById(R.id.layout_card_exp);
		commentEdit = findViewById(R.id.edit_card_comment);
		defaultCardCheckBox = findViewById(R.id.checkbox_default_card);

		backButton.setOnClickListener(new FinishOnClickListener3(this));
		defaultCardCheckBox.setOnClickListener(new DefaultCardCheckListener(this));
		cardDeleteButton.setOnClickListener(new PayEditCardDeleteListener(this));
		completeButton.setOnClickListener(new CompleteClickListener(this));

		// The shared application object is stored in the inherited field before the card is read.
		app = (TaxiApp) getApplicationContext();

		card = (PayCardBean) getIntent().getSerializableExtra("edit_card");

		if (card != null) {
			String newCardNumber = card.getCardNum();
			// Show only the last four digits of the card number
			if(newCardNumber.length() >= 4){
				// A number such as "4111111111111111" becomes "●●●● 1111".
				cardNumberText.setText("●●●● " + newCardNumber.substring(newCardNumber.length() - 4));
			}else if(newCardNumber.length() == 0) {
				new Exception();
				// An empty number is logged with the card type and the screen then closes without
				// showing the card.
				CrashlyticsLogger.logMessages("cardType", card.getCardType(), "cardNum", newCardNumber);
				finish();
			}else {
				// Numbers of one to three characters get a fixed all-mask placeholder and are
				// logged, but the screen stays open.
				cardNumberText.setText("●●●● ●●●●");
				new Exception();
				CrashlyticsLogger.logMessages(
						"cardType", card.getCardType(), "cardNum", newCardNumber);
			}
			expirationLayout.setVisibility(View.GONE);
			commentEdit.setText(card.getMemoInfo());
			SharedPreferences settings = getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
			String defaultId = settings.getString("id", "");
			// The null check on the id keeps a card without an id unchecked instead of failing on
			// equals.
			if (card.getId() != null && card.getId().equals(defaultId)) {
				defaultCardCheckBox.setChecked(true);
			} else {
				defaultCardCheckBox.setChecked(false);
			}
			// Only a non-null, non-empty lock message hides the checkbox; an empty string leaves
			// it visible.
			if(card.getLockMsg() != null && card.getLockMsg().length() > 0){
				defaultCardCheckBox.setVisibility(View.GONE);
			}else{
				defaultCardCheckBox.setVisibility(View.VISIBLE);
			}
		} else {
			finish();
		}
	}
}
