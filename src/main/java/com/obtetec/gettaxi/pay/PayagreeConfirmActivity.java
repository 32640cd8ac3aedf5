/*
 * Confirmation screen that shows the address and fare messages passed by the caller, one per line.
 * Back and OK are handled by ConfirmCloseListener and ConfirmOkClickListener. When a screen
 * launched from here returns with request code 0, this one finishes too.
 */
package com.obtetec.gettaxi.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseWorkActivity;
import unnamed.ConfirmCloseListener;
import unnamed.ConfirmOkClickListener;

public class PayagreeConfirmActivity extends BaseWorkActivity {
	/**
	 * Request code 0 is the value onActivityResult treats as the signal to close.
	 */
	public static final int requestCode = 0;

	// View
	public TextView messageView;
	public MtaxiButton backButton;
	public MtaxiButton okButton;
	// Data
	public String addressMessage;
	public String fareMessage;

	// Implement member method of super class

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 0:
			finish();
			break;
		}
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Regist UI component
		setContentView(R.layout.activity_payagree_confirm);
		messageView = ((TextView)findViewById(R.id.text_msg));
        backButton = ((MtaxiButton)findViewById(R.id.btn_back));
        okButton = ((MtaxiButton)findViewById(R.id.btn_ok));
		
        backButton.setOnClickListener(new ConfirmCloseListener(PayagreeConfirmActivity.this));
        okButton.setOnClickListener(new ConfirmOkClickListener(this));
        
        // 上個畫面帶過來的資訊
        Intent intent = getIntent();
        addressMessage = intent.getStringExtra("addressMsg");
        // A missing extra is null and prints as the text "null" when the two messages are joined.
        fareMessage = intent.getStringExtra("fareMsg");
        
        // Init UI data
        messageView.setText(addressMessage + "\n" + fareMessage);
	}
	
}
