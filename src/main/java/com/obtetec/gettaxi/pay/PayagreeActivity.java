/*
 * Shows the fare for a changed route and lets the rider accept it. onCreate reads the route
 * points, the earlier PreFare and the fleet id from the intent, starts a balance query chosen by
 * pay method, then fetches the fare. An incomplete PreFare goes through requestPreFare, which then
 * calls requestFare; a complete one goes straight to requestFare. requestFare builds the visible
 * stop list, runs the estimate, shows the result, enables OK and queries the pre fare again for
 * the new estimate through PreFareDirectionCallback. The static balance fields are shared with the
 * callback classes, which write them.
 */
package com.obtetec.gettaxi.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.CarInfo;
import com.obtetec.gettaxi.data.DispatchState;
import com.obtetec.gettaxi.data.MPointBalance;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.TaxiHelper;
import unnamed.BaseWorkActivity;
import unnamed.CancelClickListener;
import unnamed.DialogHelper;
import unnamed.DiscountBalanceTask;
import unnamed.DiscountTicketTask;
import unnamed.FareEstimateTask;
import unnamed.PayErrorNegativeListener;
import unnamed.PayagreeBackClickListener;
import unnamed.PayagreeDismissListener;
import unnamed.PayagreeOkClickListener;
import unnamed.DriverMessageTask;
import unnamed.PointBalanceTask;
import unnamed.PreFareQueryTask;
import unnamed.PrepayBalanceTask;
import unnamed.ResultCallback;

public class PayagreeActivity extends BaseWorkActivity {
	/**
	 * Static, so the values outlive the activity; each callback overwrites only on a non-null
	 * result, so a failed query leaves the previous balance in place.
	 */
	public static MPointBalance mPointBalance = new MPointBalance();
	public static PrePayBalanceP2 prePayBalance = new PrePayBalanceP2();
	public static PrePayBalanceP2 signingPrePayBalance  = new PrePayBalanceP2();
	
	public static void showPayErrorDialog(PayagreeActivity activity, String msg){
		String title = activity.app.getString(R.string.note);
		String negativeLabel;
		// Method 7 with a non-empty ticket id gets a cancel label; every other case gets the
		// add-points label.
		if(activity.app.currentWork.getPayState().getPaymethod() == 7 
				&& activity.app.currentWork.getPayState().getSelectedTicketId().length() > 0){
			negativeLabel = activity.app.getString(R.string.cancel);
		}else{
			negativeLabel = activity.app.getString(R.string.call_car_balance_not_enough_add_point);
		}
		 
		DialogHelper.showDialogForResult(activity, 
				 title, msg,
				 negativeLabel, new PayErrorNegativeListener(activity), 
				 activity.app.getString(R.string.pay_agree_not_change), new PayagreeDialogClickListener(activity)
				 );
		
	}
	/**
	 * One callback object per kind of balance query; onCreate and onActivityResult reuse them for
	 * each task they start.
	 */
	public final PrePayBalanceSigningCallback signingCallback = new PrePayBalanceSigningCallback();
	public final PrePayBalanceCallback billCallback  = new PrePayBalanceCallback();
	public final PrePayBalanceTicketCallback ticketCallback = new PrePayBalanceTicketCallback();
	public final MPointBalanceCallback balanceCallback = new MPointBalanceCallback();
	// View
	public TextView originText;
	public TextView afterText;
	public MtaxiButton backButton;
	public MtaxiButton cancelButton;
	public MtaxiButton okButton;
	public LinearLayout addressLayout;
	// Data
	public ArrayList<Address> pointList;
	public ArrayList<Address> addressList;
	public PreFare preFare, updatedFare;
	public String bfleetId;
	public DriverMessageTask pendingTask;

	/**
	 * Reads uuid, fleet id and car class from preFare, so preFare must be non-null here. A null
	 * result only dismisses the progress dialog: no estimate follows and OK stays disabled.
	 */
	public final void requestPreFare(){
		new PreFareQueryTask(new ResultCallback() {
			
			@Override
			public void onResult(Object result) {
				PreFare prefare = (PreFare) result;
				if (prefare == null) {
					
					DialogHelper.dismissProgressDialog();
				} else {
					// The fetched PreFare replaces preFare only when its dynamic flag is non-empty
					// and not the text "null"; requestFare runs in both cases.
					if (prefare.getDynamicFlag() != null && prefare.getDynamicFlag().length() > 0
							&& !prefare.getDynamicFlag().equals("null")) {
						preFare = prefare;
					} 
					// 計算上車、下車、中停點的預估車資
					requestFare();
				}
			}
		}).executeOnExecutor(Executors.newSingleThreadExecutor(), 
				preFare.getUuid(), preFare.getBfeetId(), preFare.getCarClass());
	}
	
	/**
	 * Works on a copy of pointList, so removing hidden stops and inserting the car position leave
	 * the shown route untouched. Every path of the callback below dismisses the progress dialog.
	 */
	public final void requestFare(){
		// 計算上車、下車、中停點的預估車資
		addressList=   new ArrayList<Address>(pointList); 
		
		DispatchState dis = app.currentWork.getDispatchState();
		CarInfo cari = app.currentWork.getCarInfo();
		// The arrive point is read as one-based: arrive point 2 takes index 1, and 0 falls back to
		// index 0. It is read before hidden stops are removed, so the index refers to the full
		// list.
		int pos = dis.getArrivePoint() > 0 ? dis.getArrivePoint() - 1 : 0;
		LatLng  curLocation = addressList.get(pos).getLocation();
		
		// Insertion index for the car position. If the dispatch state holds more points than the
		// route, it drops by one; otherwise by one per hidden dispatch point. Example: arrive
		// point 3 with one of four points hidden gives index 2.
		int point = dis.getArrivePoint();
		if (dis.getPoint().size() > addressList.size()) {
			point--;
		} else {
			for (Address a : dis.getPoint()) {
				if (!a.isVisible()) {
					point--;
				}
			}
		}
		addressList.removeIf(a -> !a.isVisible());
		
		// In dispatch state 5, when the car is not at the current stop, its location is inserted
		// as an unnamed address at that index, so the estimate starts from the car.
		if(dis.getState() == 5 && !curLocation.equals(cari.getLocation())){
			addressList.add(point, new Address("", cari.getLocation(), false));
		}
		new FareEstimateTask(app, new ResultCallback() {

			@Override
			public void onResult(Object result) {
				PreFare prefare = (PreFare) result;
				if (prefare != null) {
					// A server error message shows a dialog and returns before updatedFare is set,
					// so OK stays disabled.
					if (prefare.getErrorMsg() != null && prefare.getErrorMsg().length() > 0) {
						DialogHelper.dismissProgressDialog();
						String title = app.getString(R.string.note);
						String msg = prefare.getErrorMsg();
						String ok = app.getString(R.string.ok);
						DialogHelper.showDialogForResult(PayagreeActivity.this, 
								title, msg, ok, new PayagreeDismissListener(PayagreeActivity.this));
						return;
					}
					
					// Show updated fare
					updatedFare = prefare;
					int fare = prefare.getFare();
					int distance = prefare.getDirection().getDistanceInKm();
					int duration = prefare.getDirection().getDurationInMin();
					// Duration splits into hours and minutes: 135 becomes 2 hours and 15 minutes,
					// 45 shows only minutes, and 0 leaves the placeholder empty.
					int hour = duration / 60;
					int min = duration % 60;
					// The add-user placeholder is matched together with its full-width comma, so
					// with no message both vanish, and with a message the comma is put back after
					// it.
					String text = app.getString(R.string.pay_agree_after_fare)
							.replace("@price", String.valueOf(fare))
							.replace("@addusermsg，", prefare.getAddUserMsg() != null && prefare.getAddUserMsg().length() > 0 ? prefare.getAddUserMsg() + "，" : "" )
							.replace("@distance", distance + app.getString(R.string.km))
							.replace("@duration", (hour > 0 ? hour + app.getString(R.string.hour) : "") + 
									(min > 0 ? min + app.getString(R.string.minute) : "") );
					afterText.setText(text);
					
					// updatedFare is completed from preFare after OK is enabled, and before the
					// follow-up pre-fare query uses its ids.
					setOkEnabled(true);
					DialogHelper.dismissProgressDialog();
					
					// Set updatedFare
					updatedFare.setCarClass(preFare.getCarClass());
					updatedFare.setDiscountMode(preFare.getDiscountMode());
					updatedFare.setNeedTime(preFare.getNeedTime());
					
					// Car class, discount mode and need time come from the original preFare; these
					// three fields are always sent blank.
					updatedFare.setReturnTrip("");
					updatedFare.setDiscountFormula("");
					updatedFare.setRouteMin("");
					// Call flag, amount and dynamic-flag flag are copied only as a group; a null
					// call flag in preFare blanks all three.
					if(preFare.getCallflag() != null){
						updatedFare.setCallflag(preFare.getCallflag());
						updatedFare.setAmt(preFare.getAmt());
						updatedFare.setDynamicFlagFlag(preFare.getDynamicFlagFlag());
					}else{
						updatedFare.setCallflag("");
						updatedFare.setAmt("");
						updatedFare.setDynamicFlagFlag("");
					}
					
					// Query pre fare with the updated fare's ids
					new PreFareQueryTask(new PreFareDirectionCallback(PayagreeActivity.this)).executeOnExecutor(
							Executors.newSingleThreadExecutor(), 
							new String[]{updatedFare.getUuid(), updatedFare.getBfeetId(), updatedFare.getCarClass()});
				} else {
					// No result at all shows a no-response note with the same dismiss listener
					// that server errors use.
					DialogHelper.dismissProgressDialog();
					String title = app.getString(R.string.note);
					String msg = app.getString(R.string.no_resp);
					String ok = app.getString(R.string.ok);
					DialogHelper.showDialogForResult(PayagreeActivity.this, 
							title, msg, ok, new PayagreeDismissListener(PayagreeActivity.this));
				}
			}

		
		}).executeOnExecutor(Executors.newSingleThreadExecutor(), 
				new FareEstimateTask.FareParams(addressList, bfleetId, app
						.currentWork.getWorkId(), preFare.getRouteApi()));
	}
	
	/**
	 * Set ok button status
	 */
	public final void setOkEnabled(boolean enabled){
		// Disabled OK is also dimmed to 30% opacity so its state is visible.
		if(enabled){
			this.okButton.setEnabled(true);
			this.okButton.setAlpha(1.0f);
		}else{
			this.okButton.setEnabled(false);
			this.okButton.setAlpha(.3f);
		}
	}
	
	// Implement member method of super class

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 closes this screen. Request 12 refreshes the prepaid balance without a
		// progress dialog. Request 9 refreshes points behind a dialog that MPointBalanceCallback
		// dismisses.
		switch (requestCode) {
		case 0:
			finish();
			break;
			
		// 更新預付款帳戶
		case 12:
			// 取得最新餘額
			new DiscountBalanceTask(app, billCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), app.pushPara.accountId);
			break;
		case 9:
			// 取得最新點數餘額
			DialogHelper.showProgressDialog(this, getString(R.string.waiting));
			new PointBalanceTask(app, balanceCallback).executeOnExecutor(Executors.newSingleThreadExecutor());
			break;
		}
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Regist UI component
		setContentView(R.layout.activity_payagree);
		originText = ((TextView)findViewById(R.id.text_origin));
		afterText = ((TextView)findViewById(R.id.text_after));
        backButton = ((MtaxiButton)findViewById(R.id.btn_back));
        cancelButton = ((MtaxiButton)findViewById(R.id.btn_cancel));
        okButton = ((MtaxiButton)findViewById(R.id.btn_ok));
		addressLayout = ((LinearLayout)findViewById(R.id.addView));
        
        backButton.setOnClickListener(new PayagreeBackClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        okButton.setOnClickListener(new PayagreeOkClickListener(this));
        
        // 取得最新預付款帳戶
        if (app.currentWork.getPayState().getPaymethod() == 7) {
        	// Method 7 with a selected ticket queries the ticket balance, otherwise the account's
        	// prepaid balance; both write prePayBalance and open no progress dialog.
        	if (app.currentWork.getPayState().getSelectedTicketId().length() > 0) {
        		new DiscountTicketTask(app, ticketCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), new DiscountTicketTask.TicketParams(app.currentWork.getPayState().getSelectedTicketId()));
        	}
        	else {
        		new DiscountBalanceTask(app, billCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), app.pushPara.accountId);
        	}
        } 
        else if (app.currentWork.getPayState().getPaymethod() == 5) {
					// Methods 5 and 4 show a progress dialog that their callbacks dismiss on any
					// result, null included.
					DialogHelper.showProgressDialog(this, getString(R.string.waiting));
        	new PointBalanceTask(app, balanceCallback).executeOnExecutor(Executors.newSingleThreadExecutor());
        } 
        else if (app.currentWork.getPayState().getPaymethod() == 4){
					DialogHelper.showProgressDialog(this, getString(R.string.waiting));
					new PrepayBalanceTask(signingCallback).executeOnExecutor(Executors.newSingleThreadExecutor(),new PrepayBalanceTask.SigningInfoParams(app.currentWork.getPayState().getSigning().getCompanyId()));
        }     
        
        // 上個畫面帶過來的資訊
        Intent intent = getIntent();
        // pointList and preFare are used without checks below, so the caller must pass both
        // extras.
        pointList = (ArrayList<Address>) intent.getSerializableExtra("point");    
        preFare = (PreFare) intent.getSerializableExtra("pre_fare");
        bfleetId = intent.getStringExtra("bfleetId");
        
        // Init UI data
        setOkEnabled(false);
        TaxiHelper.addAddressViews(addressLayout, pointList, false, null);
        
        new FareDisplayThread(this).start();
        
        // OK was disabled above and is enabled only after a successful estimate; the fare
        // callbacks dismiss this dialog.
        DialogHelper.showProgressDialog(this, getString(R.string.waiting));
        try {
        	// Every listed field must be non-empty to skip the pre-fare query; a single empty one
        	// triggers it.
        	if(preFare.getCarClass().length() == 0 || preFare.getDiscountMode().length() == 0
        		|| preFare.getReturnTrip().length() == 0 || preFare.getDynamicFlag().length() == 0
        		|| preFare.getDynamicFlagFlag().length() == 0 || preFare.getDispatchCond().length() == 0
        		|| preFare.getDispatchCondFlag().length() == 0 || preFare.getFareLock().length() == 0
        		|| preFare.getFareCheck().length() == 0 || preFare.getNeedTime().length() == 0){
        		requestPreFare();
        	}else{
        		requestFare();
        	}
        }catch (Exception e){
        	// A fare with a null field is fetched again, as an incomplete one is.
        	requestPreFare();
        }
	}
	
}
