/*
 * Lists the rider's personal and company credit cards from the local card database and wires the
 * call and new-card buttons. onCreate starts a server query for the signing list and loads both
 * card lists at once. If that list comes back null or empty, the screen explains that no signing
 * bill exists when a bill number is already known. Otherwise it first asks the server for one
 * through ReimburseSigningTask and shows the note once a non-empty id arrives. Returning from
 * request 100 with a card id reloads both lists.
 */
package com.obtetec.gettaxi.pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.energyworldlmited.save.R;
import com.google.android.gms.location.LocationServices;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.AppSession;
import unnamed.CallPrepayTaxiClickListener;
import unnamed.CallTaxiClickListener;
import unnamed.CompanyCardClickListener;
import unnamed.DialogHelper;
import unnamed.DismissDialogListener5;
import unnamed.LocationRequestConstants;
import unnamed.NewCardClickListener;
import unnamed.PayCardAdapter;
import unnamed.PayDbManager;
import unnamed.PersonCardClickListener;
import unnamed.ReimburseBackClickListener;
import unnamed.ReimburseSigningTask;
import unnamed.ResultCallback;
import unnamed.SigningBillDetailClickListener;
import unnamed.SigningListTask;

public class ReimburseActivity extends AppSession {
	public static final int requestCode = 0;
	// View
	public MtaxiButton backButton;
	public MtaxiButton newCardButton;
	public MtaxiButton urlButton;
	public LinearLayout callTaxiButton; // 要車
	public LinearLayout prepayTaxiButton; // 預付款撥打
	public ListView personCardList;
	public ListView companyCardList;

	public PayCardBean selectedCard;
	public PayCardAdapter personCardAdapter;
	public PayCardAdapter companyCardAdapter;

	public SharedPreferences bankPrefs;

	/**
	 * Only an empty or failed list leads anywhere; a non-empty one just closes the progress
	 * dialog.
	 */
	public final ResultCallback cardsCallback = new ResultCallback() {

		@Override
		public void onResult(Object result) {
				ArrayList<PayCardBean> cards = (ArrayList<PayCardBean>) result;

			DialogHelper.dismissProgressDialog();

				// 沒有卡片時
			if (cards == null || cards.size() == 0) {
				if (app.pushPara.signingBillNo != null && app.pushPara.signingBillNo.length() != 0) {
					showNoSigningBillDialog(ReimburseActivity.this);
				} else {
					// The result can arrive after the screen is gone, so no dialog or task is
					// started on a destroyed activity.
					if (!isActivityDestroyed()) {
						DialogHelper.showProgressDialog(ReimburseActivity.this, getString(R.string.waiting));
						ReimburseSigningTask.SigningParams[] params = new ReimburseSigningTask.SigningParams[]{new ReimburseSigningTask.SigningParams(8)};
						new ReimburseSigningTask(app, cardIdCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), params);
					}
				}
			}
		}
	};

	/**
	 * A non-empty id is saved as the signing bill number before the note is shown; null or empty
	 * only closes the progress dialog.
	 */
	public final ResultCallback  cardIdCallback= new ResultCallback() {

				@Override
				public void onResult(Object result) {
					String cardId = (String)result;
					DialogHelper.dismissProgressDialog();

					if (cardId != null && cardId.length()>0) {
						app.pushPara.signingBillNo = cardId;
						showNoSigningBillDialog(ReimburseActivity.this);
					}
				}
			};

	public static void showNoSigningBillDialog(ReimburseActivity activity) {
		// Called from async callbacks, so it shows nothing once the activity is destroyed.
		if (!activity.isActivityDestroyed()) {
			DialogHelper.showDialogForResult(activity,
					 activity.app.getString(R.string.note),
					 activity.app.getString(R.string.reimburse_signing_bill_none_info),
					 activity.app.getString(R.string.reimburse_signing_bill_none_info_detail),
					 new SigningBillDetailClickListener(activity),
					 activity.app.getString(R.string.understand), new DismissDialogListener5()
					 );
		}
	}
	
	/**
	 * Set list view height
	 */
	public static void setListViewHeight(ListView list, PayCardAdapter adapter){
		// Gives the list a fixed height covering all its rows, so it needs no scrolling of its
		// own. Each row is measured unconstrained and adds half a density-scaled pixel plus one.
		// The compound assignment truncates the double at each step. Example: rows of 100px at
		// density 3 add 102.5 each, giving 102, then 204.
		list.setAdapter(adapter);
		int height = 0;
		for (int index = 0; index < adapter.items.size(); index++) {
			View itemView = adapter.getView(index, null, list);
			itemView.measure(0, 0);
			height +=  itemView.getMeasuredHeight() + ( 0.5 * Resources.getSystem().getDisplayMetrics().density ) + 1;
		}
		list.getLayoutParams().height = height;
	}
	
	/**
	 * Load credit cards
	 */
	public final void loadCards(boolean isCompany){
		// Load cards
		ArrayList<String> Validity = new ArrayList<String>();
		// Only cards with validity "creditcard" are listed; filter mode 8 selects company cards
		// and 0 personal ones.
		Validity.add("creditcard");
		PayDbManager db = new PayDbManager(this);
		db.open();
		ArrayList<PayCardBean> cards = db.listCardsByFilterMode(
				isCompany ? 8 : 0,Validity);
		db.close();
		
		// Get last selected card id 
		String lastSelectedId = getSharedPreferences("BankSetting", Context.MODE_PRIVATE).
				getString("selected_reimburse_card_Id", "");
		// The first card matching the stored id becomes selectedCard. With no match, the field
		// keeps whatever an earlier call set, and because personal cards load after company cards,
		// a personal match wins.
		for(PayCardBean card : cards){
			if(cards.size() > 0 && card.getId().equals(lastSelectedId)){
				selectedCard = card;
				break;
			}
		}
		
		if(isCompany){
			companyCardAdapter = new PayCardAdapter(app, this, cards, lastSelectedId);
			companyCardList.setAdapter(companyCardAdapter);
			setListViewHeight(companyCardList, companyCardAdapter);
		}else{
			personCardAdapter = new PayCardAdapter(app, this, cards, lastSelectedId);
			personCardList.setAdapter(personCardAdapter);
			setListViewHeight(personCardList, personCardAdapter);
		}
	}
	
	// Implement member method of super class
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both lists reload because the new card may belong to either.
		if(requestCode == 100 && resultCode == RESULT_OK
				&& data.hasExtra("card_id")){
			loadCards(true);
			loadCards(false);
		}
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Regist UI component
		setContentView(R.layout.activity_reimburse);
        backButton = ((MtaxiButton)findViewById(R.id.btn_back));
        newCardButton = ((MtaxiButton)findViewById(R.id.btn_new_credit_card));
		urlButton = ((MtaxiButton)findViewById(R.id.btn_url));
		callTaxiButton = ((LinearLayout)findViewById(R.id.btn_call_taxi));
		prepayTaxiButton = ((LinearLayout)findViewById(R.id.btn_call_prepay_taxi));
		companyCardList = ((ListView)findViewById(R.id.list_company_card));
		personCardList = ((ListView)findViewById(R.id.list_person_card));
        
        backButton.setOnClickListener(new ReimburseBackClickListener(this));
		urlButton.setOnClickListener(new ReimburseWebViewClickListener(this));
        callTaxiButton.setOnClickListener(new CallTaxiClickListener(this));
        prepayTaxiButton.setOnClickListener(new CallPrepayTaxiClickListener(this));
		newCardButton.setOnClickListener(new NewCardClickListener(this,1));
		companyCardList.setOnItemClickListener(new CompanyCardClickListener(this));
		personCardList.setOnItemClickListener(new PersonCardClickListener(this));
        
        bankPrefs = getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
		int REQUEST_CHECK_SETTINGS=LocationRequestConstants.REQUEST_CHECK_SETTINGS;
		// Location client instance, not kept
		LocationServices.getFusedLocationProviderClient(this);
        
        // Init UI data
        // 取得最新代墊款卡號
		DialogHelper.showProgressDialog(this, getString(R.string.waiting));
		// The signing list is queried with parameter "4"; cardsCallback closes the progress dialog
		// shown above.
		SigningListTask.PayInfoParams params = new SigningListTask.PayInfoParams("4");
		new SigningListTask(app, cardsCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), params);
        // Local cards load at once on the main thread while the server query is still running.
        loadCards(true);
        loadCards(false);
	}
	
}
