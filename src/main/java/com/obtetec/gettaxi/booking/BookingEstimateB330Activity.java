/*
 * Shows a summary of a reserved ride, then validates and submits it. onCreate reads the booking
 * details from the launching intent and writes the booking JSON, fleet, condition and pay method
 * onto the shared AppSession.dispatchInfo. It then fills the views and requests a fare estimate,
 * plus a point balance when the pay code is 5. The complete button runs validateBooking, whose
 * ordered checks either stop with a dialog or another screen, or call dispatchBooking, whose
 * DispatchTask reports back through dispatchCallback. On success a waiting dialog is shown and a
 * 250-second timer cancels the first returned booking unless the dialog is dismissed first; the
 * lifecycle methods stop and restart that timer.
 */
package com.obtetec.gettaxi.booking;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.MenuMember;
import com.obtetec.gettaxi.bean.PayCouponBean;
import com.obtetec.gettaxi.asynctask.DispatchTask;
import com.obtetec.gettaxi.asynctask.WorkListTask;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.Business;
import com.obtetec.gettaxi.data.DispatchInfo;
import com.obtetec.gettaxi.data.MPointBalance;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.mPoint.ActivityPointAdd;
import com.obtetec.gettaxi.pay.PayNewCreditCard;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TaxiHelper;
import unnamed.AppSession;
import unnamed.BaseActivity2;
import unnamed.DispatchDialog;
import unnamed.PayDbManager;
import unnamed.DialogHelper;
import unnamed.PointBalanceTask;
import unnamed.PreFareTask;
import unnamed.ResultCallback5;
import unnamed.WorkActionTask;

/**
 * 預約確認頁(B330)
 *
 */

public class BookingEstimateB330Activity extends BaseActivity2 {

    public TextView typeText; //服務項目
    public TextView dateText; //時間
    public TextView fightNumberText; //航班
    public TextView originText; //起點
    public TextView memoText; //備註
    public TextView destinationText; //終點
    public TextView payMethodText; //付款方式
    public TextView carTypeText; //車型
    public TextView passengerText; //乘客人數/行李件數
    public TextView costTitleText; //預估費用標題
    public TextView costText; //預估費用
    public TextView originInfoText; //起點資訊
    public TextView contactText; //聯絡人
    public LinearLayout pointLayout; //經過地布局
    public LinearLayout fightLayout; //航班布局
    public MtaxiButton backButton; //返回
    public MtaxiButton completeButton; //完成
    /**
     * BusSetting preferences: per-trip flags cleared before each dispatch, plus the saved pay
     * code, reimbursement card number and PayPushTimeStamp.
     */
    public SharedPreferences busPrefs;
    public SharedPreferences bankPrefs;

    public String date;
    public String type;
    public String fightNumber;
    public String passengerName;
    public String phone;
    public String carType;
    public String cost;
    public String memo;
    public int passengers; //乘客人數
    public int baggageCount; //行李件數
    /**
     * Parsed from the jsonBook extra; its cash and Memo values feed the cost and memo texts, and
     * its string form is stored on dispatchInfo.
     */
    public JSONObject bookJson;
    /**
     * Ordered stops: the first is the origin, the last the destination, and any in between are
     * midway points.
     */
    public ArrayList<Address> addresses = new ArrayList<>();
    /**
     * Pay method from the intent; its getPayUi code decides whether a point balance is loaded and
     * which top-up mode the dialogs open.
     */
    public PayMethod payMethod;
    /**
     * Waiting dialog shown after a successful dispatch; null until then.
     */
    public DispatchDialog callCarDialog;
    /**
     * PickTeam preferences: the call verification flag, two alert flags and the last dispatch
     * snapshot.
     */
    public SharedPreferences pickTeamPrefs;

    /**
     * True from showDispatchWaitingDialog until the dialog's dismiss override runs; onResume uses
     * it to decide whether to repost the timeout.
     */
    public boolean dialogShowing = false;
    /**
     * Created anew for each successful dispatch and used only for the pending cancel timeout.
     */
    public Handler handler;
    /**
     * Cancels the booking and closes the waiting dialog; kept in a field so onResume can post it
     * again.
     */
    public Runnable timeoutRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When app.isStarted is false the method returns before any layout is set, so the view
        // fields stay null and init never runs; the later lifecycle methods here touch only
        // handler and callCarDialog, which they null-check.
        if(!app.isStarted) return;
        setContentView(R.layout.fragment_booking_estimate_b330);
        bindViews();
        setListeners();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all handler callbacks drops the pending 250-second cancel, so no cancel runs
        // after this screen is gone.
        dismissDispatchDialog();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending callbacks are dropped while paused, so the timeout never fires in the
        // background; onResume posts it again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reposting uses the full 250000 ms delay, so the countdown restarts rather than resuming;
        // pausing at 200 s and resuming gives another 250 s. handler exists by then because the
        // success callback creates it right after showing the dialog.
        if (dialogShowing) {
            handler.postDelayed(timeoutRunnable, 250000L);
        }
    }

    public final void init() {
        busPrefs = getSharedPreferences("BusSetting", MODE_PRIVATE);
        bankPrefs = getSharedPreferences("BankSetting", MODE_PRIVATE);
        pickTeamPrefs = getSharedPreferences("PickTeam", MODE_PRIVATE);

        // dispatchInfo is process-wide state; it is created only when absent, so values stored on
        // it earlier (coupon, card, signing) are kept and read later by validateBooking and
        // dispatchBooking.
        if (AppSession.dispatchInfo == null) {
            AppSession.dispatchInfo = new DispatchInfo();
        }

        bankPrefs = getSharedPreferences("BankSetting", MODE_PRIVATE);
        busPrefs = getSharedPreferences("BusSetting", MODE_PRIVATE);

        // The point and pay extras must be present, as an ArrayList of Address with the origin
        // first and a serialized PayMethod, because later code uses both directly.
        Bundle extras = getIntent().getExtras();
        date = extras.getString("date");
        type = extras.getString("type");
        fightNumber = extras.getString("fightNumber");
        addresses = (ArrayList<Address>) extras.getSerializable("point");
        payMethod = (PayMethod) extras.getSerializable("pay");
        passengerName = extras.getString("name");
        phone = extras.getString("phone");
        carType = extras.getString("carType");
        // getInt returns 0 when passengers or baggage is absent, and that 0 is shown as is.
        passengers = extras.getInt("passengers");
        baggageCount = extras.getInt("baggage");

        try {
            bookJson = new JSONObject(extras.getString("jsonBook"));
            // optInt returns 0 when cash is missing or not numeric, so the estimate then reads 0;
            // a cash of 850 gives cost "850". optString gives an empty memo when Memo is absent.
            cost = String.valueOf(bookJson.optInt("cash"));
            memo = bookJson.optString("Memo");
            AppSession.dispatchInfo.setJsonBookInfo(bookJson.toString());

        } catch (JSONException e) {
            // Malformed jsonBook text stops creation with an unchecked exception instead of
            // showing a partly filled screen.
            throw new RuntimeException(e);
        }

        // Order matters: fleet and condition must be selected by loadBusinessConfig before
        // fetchPreFare reads getSelectedBusiness and getSelectedCondition.
        bindDispatchInfo();
        checkMPointPayment();
        loadBusinessConfig();
        fetchPreFare();
    }

    /**
     * Must run after setContentView, since every lookup targets that layout; setListeners and
     * bindDispatchInfo use these references.
     */
    public final void bindViews() {
        typeText = findViewById(R.id.text_type);
        dateText = findViewById(R.id.text_date);
        fightNumberText = findViewById(R.id.text_fight_number);
        originText = findViewById(R.id.text_origin);
        memoText = findViewById(R.id.text_memo);
        destinationText = findViewById(R.id.text_destination);
        carTypeText = findViewById(R.id.text_car_type);
        passengerText = findViewById(R.id.text_passenger_data);
        costText = findViewById(R.id.text_cost);
        costTitleText = findViewById(R.id.text_title_cost);
        backButton = findViewById(R.id.btn_back);
        pointLayout = findViewById(R.id.point_layout);
        fightLayout = findViewById(R.id.layout_fight);
        completeButton = findViewById(R.id.btn_complete);
        originInfoText = findViewById(R.id.text_origin_info);
        contactText = findViewById(R.id.text_contact);
        payMethodText = findViewById(R.id.text_paymethod);
    }

    public final void setListeners() {
        //返回
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //完成
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address list is put on the shared dispatch info only at this point, so the
                // dispatch uses the stops this screen received in its intent.
                AppSession.dispatchInfo.setPoint(addresses);
                DialogHelper.showProgressDialog(BookingEstimateB330Activity.this, getString(R.string.waiting));
                // The waiting progress dialog stays up until a branch of validateBooking or the
                // dispatch callback dismisses it.
                validateBooking();
            }
        });
    }

    /**
     * Picks the "airport_b330" condition of the "pack-gacha" fleet and sets the matching pay
     * method. If no fleets are loaded, none of this is set.
     */
    public final void loadBusinessConfig() {
        if (app.loginInfo.businesses != null) {
            ArrayList<Business> businesses = app.loginInfo.businesses;
            AppSession.dispatchInfo.setBusiness(businesses);

            int gachaIndex = AppSession.dispatchInfo.findBusinessIndex("pack-gacha");

            AppSession.dispatchInfo.setBusinessIndex(gachaIndex);
            AppSession.dispatchInfo.setCondition("airport_b330");
            // validateBooking and dispatchBooking read this pay code back through
            // getSelectedPayMethod, and validateBooking may rewrite it from 9 to 4.
            AppSession.dispatchInfo.setPayMethodUi(payMethod.getPayUi());
        }
    }

    public final void bindDispatchInfo() {
        // When the appTypeNew string resource equals "173", the cost title, cost and memo are
        // drawn in green; otherwise the layout colours stay.
        if (String.valueOf(173).equals(getString(R.string.appTypeNew))) {
            costTitleText.setTextColor(getResources().getColor(R.color.green));
            costText.setTextColor(getResources().getColor(R.color.green));
            memoText.setTextColor(getResources().getColor(R.color.green));
        }

        fillAddressViews(addresses);
        typeText.setText(type);
        dateText.setText(date);

        // Name and phone are joined by one space only when the name is non-empty; name "X" and
        // phone "123" give "X 123", an empty name gives "123".
        StringBuilder nameAndPhone = new StringBuilder(passengerName);
        nameAndPhone = nameAndPhone.append(nameAndPhone.toString().length() > 0 ? " " : "").append(phone);
        contactText.setText(nameAndPhone.toString());

        // An empty flight number hides the whole flight row; a non-empty one is shown and the row
        // keeps its layout visibility.
        if (fightNumber.length() == 0) {
            fightLayout.setVisibility(View.GONE);
        } else {
            fightNumberText.setText(fightNumber);
        }

        payMethodText.setText(payMethod.getTitle());
        carTypeText.setText(carType);

        //乘客人數/行李件數
        String passengerDataString = getString(R.string.booking_estimate_passenger).replace("@passengerNum", String.valueOf(passengers));
        passengerDataString = passengerDataString.replace("@baggage", String.valueOf(baggageCount));
        passengerText.setText(passengerDataString);

        memoText.setText(memo);

        // The same cost fills both the estimate label and the complete button; with cost 850,
        // @cost in each template becomes 850.
        String costString = getString(R.string.booking_price).replace("@cost", cost);
        costText.setText(costString);

        String btnCostString = getString(R.string.booking_estimate_cost).replace("@cost", cost);
        completeButton.setText(btnCostString);
    }

    public final void checkMPointPayment() {
        // Only pay code 5 needs the point balance, which validateBooking later compares against
        // zero and against the pre-fare.
        if (payMethod.getPayUi() == 5) {
            loadMPointBalance();
        }
    }

    public final void loadMPointBalance() {
        DialogHelper.showProgressDialog(this);

        PointBalanceTask balanceTask = new PointBalanceTask(app, new ResultCallback5<MPointBalance>() {
            @Override
            public void onResult(MPointBalance balance) {
                DialogHelper.dismissProgressDialog();
                // A null result leaves CallCarActivity.mPointBalance as it was, so validateBooking
                // then checks the balance stored before.
                if (balance != null) {
                    CallCarActivity.mPointBalance = balance;
                }
            }
        });

        // Each call creates its own single-thread executor, so this task does not queue behind the
        // fare request started in init.
        balanceTask.executeOnExecutor(Executors.newSingleThreadExecutor());
    }

    /**
     * Index 0 fills the origin, the last index the destination, and each index between gets an
     * inflated row; four addresses give origin, two midway rows and destination. One address sets
     * only the origin, and an empty list changes neither text.
     */
    public final void fillAddressViews(ArrayList<Address> addrList) {
        if (pointLayout != null) {
            // Clearing first keeps midway rows from piling up if this runs again.
            pointLayout.removeAllViews();
        }

        for (int i = 0; i < addrList.size(); i++) {
            if (i == 0) {
                originText.setText(addrList.get(i).getDisplay());
                // The extra origin info line is shown only for the Delivery service type;
                // otherwise its layout visibility is kept.
                if (type.equals("Delivery")) {
                    originInfoText.setVisibility(View.VISIBLE);
                }
            } else if (i == addrList.size() - 1) {
                if (addrList.get(i) != null) {
                    destinationText.setText(addrList.get(i).getDisplay());
                }
            } else {
                View pointView = LayoutInflater.from(this).inflate(R.layout.item_booking_info_point, null);
                TextView midwayText = pointView.findViewById(R.id.text_midway);
                midwayText.setText(addrList.get(i).getDisplay());
                pointLayout.addView(pointView);
            }
        }
    }

    /**
     * Requests the fare estimate. Only a reply with a fare above zero is stored (with the request it
     * answered) on the dispatch info. A non-empty message is shown to the user.
     */
    public final void fetchPreFare() {
        PreFareTask fareTask = new PreFareTask(app, new ResultCallback5<PreFare>() {
            @Override
            public void onResult(PreFare preFare) {
                DialogHelper.dismissProgressDialog();

                // A null reply or a fare of 0 or less stores nothing and shows nothing, so any
                // earlier pre-fare stays. An error message is shown only with a stored fare, and
                // validateBooking later treats that stored message as a reason to clear and
                // refetch.
                if (preFare != null && preFare.getFare() > 0) {
                    AppSession.dispatchInfo.setPreFare(preFare);

                    if (preFare.getErrorMsg() != null && preFare.getErrorMsg().length() > 0) {
                        DialogHelper.showDialogForResult(BookingEstimateB330Activity.this,
                                getString(R.string.note),
                                preFare.getErrorMsg(),
                                getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // The request carries the addresses, the selected business's fleet id and the selected
        // condition's map API type, so loadBusinessConfig must have selected both first.
        fareTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new PreFareTask.Request(
            addresses,
            AppSession.dispatchInfo.getSelectedBusiness().getBfleetId(),
            "",
            AppSession.dispatchInfo.getSelectedCondition().getPreFareMapApiType()
        ));
    }

    public final void validateBooking() {
        // These keys hold per-trip state of an earlier dispatch; they are removed before each new
        // attempt so the next trip starts without them.
        busPrefs.edit().remove("isDangerAlertShow").apply();
        busPrefs.edit().remove("isCarArriveRequest").apply();
        busPrefs.edit().remove("autoOnCarCount").apply();
        busPrefs.edit().remove("originCarLat").apply();
        busPrefs.edit().remove("originCarLng").apply();
        pickTeamPrefs.edit().remove("isCallMoreCarVerify").apply();

        // Pay type 9 is rewritten to 4 on the shared dispatch info before any check runs. The
        // signing checks below only test for 4.
        if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 9) {
            AppSession.dispatchInfo.getSelectedPayMethod().setPayUi(4);
        }

        if (!isActivityDestroyed() && !isFinishing()) {
            DialogHelper.showProgressDialog(this);
        }

        // With no condition selected, none of the checks runs and the loading indicator shown
        // above stays up.
        if (AppSession.dispatchInfo.getSelectedCondition() != null) {
            // For pay code 8 the reimbursement card number is saved to BusSetting before the
            // checks, so it is stored even when a later check stops the dispatch.
            if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 8 && AppSession.dispatchInfo.getReimburseCardBean() != null) {
                busPrefs.edit().putString("reimbursedCardNum", AppSession.dispatchInfo.getReimburseCardBean().getCardNum()).apply();
            }

            // The branches are tried in order and the first match wins; every branch except the
            // final dispatch closes the indicator and then shows a dialog, opens a screen or
            // finishes.
            if ("noRegister".equals(AppSession.dispatchInfo.getSelectedCondition().getCallCarButton()) || app.regionInfo.isGuest()) {
                DialogHelper.dismissProgressDialog();
                TaxiHelper.openLogin(this, false);
            } else if ("noShow".equals(AppSession.dispatchInfo.getSelectedCondition().getCallCarButton())) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(this, null, AppSession.dispatchInfo.getSelectedCondition().getNoCarMsg(), getString(R.string.iknow), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            } else if (app.regionInfo.isGuest()) {
                DialogHelper.dismissProgressDialog();
                TaxiHelper.openLogin(this, false);
            } else if (app.regionInfo.phone.startsWith("0") || app.regionInfo.emailConfirmed) {
                // If the destination is airport-type (B320 or B330 flag, or display text
                // containing the airport address string) while the condition is not airport_b330,
                // the screen finishes without dispatching.
                if (AppSession.dispatchInfo.getDestination() != null && (AppSession.dispatchInfo.getDestination().isB320() || AppSession.dispatchInfo.getDestination().isB330() || AppSession.dispatchInfo.getDestination().getDisplay().contains(getString(R.string.booking_airport_address))) && !AppSession.dispatchInfo.getSelectedCondition().getCode().equals("airport_b330")) {
                    DialogHelper.dismissProgressDialog();
                    finish();
                } else if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 5 && CallCarActivity.mPointBalance.getBalance() <= 0) {
                    DialogHelper.dismissProgressDialog();
                    String msg = getString(R.string.mpoint_call_car_no_balance).replace("@balance", String.valueOf(CallCarActivity.mPointBalance.getBalance()));
                    showMPointAddDialog(msg);
                } else if (AppSession.dispatchInfo.getSelectedCondition().isPreFare() && AppSession.dispatchInfo.getPreFare() != null && AppSession.dispatchInfo.getPreFare().getErrorMsg() != null && AppSession.dispatchInfo.getPreFare().getErrorMsg().length() > 0) {
                    DialogHelper.dismissProgressDialog();
                    AppSession.dispatchInfo.setPreFare(null);
                    fetchPreFare();
                } else if (AppSession.dispatchInfo.getSelectedCondition().isPreFare() && AppSession.dispatchInfo.getPreFare() != null && AppSession.dispatchInfo.getPreFare().getErrorMsg() != null && AppSession.dispatchInfo.getPreFare().getErrorMsg().length() > 0) {
                    DialogHelper.dismissProgressDialog();
                    AppSession.dispatchInfo.setPreFare(null);
                    fetchPreFare();
                } else if (AppSession.dispatchInfo.getSelectedCondition().isPreFare() && AppSession.dispatchInfo.getPreFare() != null && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 5 && CallCarActivity.mPointBalance.getBalance() < AppSession.dispatchInfo.getPreFare().getFare()) {
                    DialogHelper.dismissProgressDialog();
                    String msg = getString(R.string.mpoint_call_car_not_enough).replace("@balance", String.valueOf(CallCarActivity.mPointBalance.getBalance())).replace("@fare", String.valueOf(AppSession.dispatchInfo.getPreFare().getFare()));
                    showBalanceNotEnoughDialog(msg);
                } else if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 1 && AppSession.dispatchInfo.getCreditCard() != null && AppSession.dispatchInfo.getCreditCard().isExpired() > 0) {
                    DialogHelper.dismissProgressDialog();
                    DialogHelper.showDialogForResult(this, getString(R.string.note),
                            getString(R.string.call_car_card_expired), getString(R.string.call_car_card_date_change),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // finish() only schedules closing, so the card deletion and
                                    // the next screen's launch below still run.
                                    finish();
                                    PayDbManager cardDatabase = new PayDbManager(BookingEstimateB330Activity.this);
                                    cardDatabase.open();
                                    cardDatabase.deleteCard(AppSession.dispatchInfo.getCreditCard().getId());
                                    cardDatabase.close();
                                    AppSession.dispatchInfo.setCreditCard(null);
                                    Intent intent = new Intent(BookingEstimateB330Activity.this, PayNewCreditCard.class);
                                    startActivity(intent);
                                }
                            });
                } else if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 4 && AppSession.dispatchInfo.getSigning() == null) {
                    DialogHelper.dismissProgressDialog();
                    DialogHelper.showAlert(this, getString(R.string.note), getString(R.string.esigning_not_selected));
                } else if (AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 4 && AppSession.dispatchInfo.getSigning().isLock()) {
                    DialogHelper.dismissProgressDialog();
                    DialogHelper.showDialogForResult(this,
                            getString(R.string.note),
                            AppSession.dispatchInfo.getSigning().getLockMsg(),
                            getString(R.string.ok));
                } else {
                    // Reached only when no earlier branch matched; the progress indicator stays up
                    // until dispatchCallback closes it.
                    dispatchBooking();
                }
            } else {
                DialogHelper.dismissProgressDialog();

                DialogHelper.showDialogForResult(this, null, getString(R.string.call_car_email_check_msg), getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The email-check dialog's button opens the member screen while
                                // this screen stays open underneath.
                                Intent MemeberIntent = new Intent(BookingEstimateB330Activity.this, MenuMember.class);
                                startActivity(MemeberIntent);
                            }
                        });
            }
        }
    }

    /**
     * The first button only closes; the second opens point top-up with mode 0 and request code 9
     * when this screen's pay code is 5, otherwise mode 5 and request code 12. The choice reads the
     * intent's payMethod, not the pay method on dispatchInfo.
     */
    public final void showBalanceNotEnoughDialog(String msg) {
        DialogHelper.showDialogForResult(this,
                getString(R.string.note),
                msg,
                getString(R.string.understand),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                getString(R.string.call_car_balance_not_enough_add_point),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(BookingEstimateB330Activity.this, ActivityPointAdd.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("mode", (payMethod.getPayUi() == 5 ? "0" : "5"));
                        intent.putExtras(bundle);
                        startActivityForResult(intent, payMethod.getPayUi() == 5 ? 9 : 12);
                    }
                });
    }

    public final void showMPointAddDialog(String msg) {
        DialogHelper.showDialogForResult(this,
                getString(R.string.note),
                msg,
                getString(R.string.mpoint_add),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only pay codes 5 and 7 open the top-up screen, with the same mode and
                        // request code pairs as showBalanceNotEnoughDialog; for any other code the
                        // button does nothing.
                        switch (payMethod.getPayUi()) {
                            case 5:
                                Intent intent = new Intent(BookingEstimateB330Activity.this, ActivityPointAdd.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("mode", "0");
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 9);
                                break;
                            case 7:
                                Intent intent2 = new Intent(BookingEstimateB330Activity.this, ActivityPointAdd.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("mode", "5");
                                intent2.putExtras(bundle2);
                                startActivityForResult(intent2, 12);
                                break;
                        }
                    }
                });
    }

    /**
     * Handles DispatchTask's result in four ways: success with at least one work id starts
     * waiting; a duplicate-work failure refreshes the work list; a failure with a message shows
     * it; anything else, including a null result, shows a generic failure.
     */
    public final ResultCallback5<DispatchTask.DispatchResult> dispatchCallback = new ResultCallback5<DispatchTask.DispatchResult>() {
        @Override
        public void onResult(DispatchTask.DispatchResult result) {
            // Success also needs dispatchInfo to hold a business list; a successful result without
            // one falls to the generic failure dialog.
            if (result != null && result.success && result.workIds != null && result.workIds.size() > 0 && AppSession.dispatchInfo.getBusiness() != null) {
                // The dispatched pay code is saved under dispatchPayIndex, and the two pick-team
                // alert flags are reset for the new trip.
                busPrefs.edit()
                        .putInt("dispatchPayIndex", AppSession.dispatchInfo.getSelectedPayMethod().getPayUi())
                        .apply();

                pickTeamPrefs.edit()
                        .putBoolean("isShowOffCarAudio", false)
                        .apply();

                pickTeamPrefs.edit()
                        .putBoolean("isShowFindCarAlert", false)
                        .apply();

                showDispatchWaitingDialog();

                // Any timeout from an earlier dispatch is dropped before a new handler replaces
                // the old one.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                // Only the first returned id is cancelled on timeout.
                String bookingId = result.workIds.get(0);
                handler = new Handler();
                // 等候 250 秒後執行
                timeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        WorkActionTask cancelTask = new WorkActionTask(app, BookingEstimateB330Activity.this, null);
                        cancelTask.executeOnExecutor(Executors.newSingleThreadExecutor(), bookingId, "1", "0");
                        dismissDispatchDialog();
                    }
                };

                // After 250000 ms the runnable sends a WorkActionTask for bookingId with arguments
                // "1" and "0" and closes the waiting dialog, whose dismiss override then clears
                // the handler and dialogShowing.
                handler.postDelayed(timeoutRunnable, 250000L);
            } else if (result != null && !result.success && result.dualWorkId) {
                DialogHelper.showDialogForResult(BookingEstimateB330Activity.this,
                        getString(R.string.note),
                        getString(R.string.call_car_redo_call_car),
                        getString(R.string.iknow),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WorkListTask driverTask = new WorkListTask(app,
                                        new ResultCallback5<Boolean>() {
                                            @Override
                                            public void onResult(Boolean isFinished) {
                                                if (app.currentWork != null) {
                                                    returnToWorkPage();
                                                }
                                            }
                                        });

                                driverTask.executeOnExecutor(Executors.newSingleThreadExecutor());
                                dialog.dismiss();
                            }
                        });
            } else if (result != null && !result.success && result.message.length() > 0) {
                DialogHelper.showDialogForResult(BookingEstimateB330Activity.this,
                        getString(R.string.note),
                        result.message,
                        getString(R.string.iknow),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // After the message is closed, the screen finishes only for a
                                // destination on the B330 fleet under the airport_b330 condition;
                                // otherwise the user stays here and can retry.
                                if (AppSession.dispatchInfo.getOrigin() != null && AppSession.dispatchInfo.getDestination() != null && AppSession.dispatchInfo.getDestination().getDph() != null && AppSession.dispatchInfo.getDestination().getDph().getFleetId().equals("B330") &&
                                        AppSession.dispatchInfo.getSelectedCondition().getCode().equals("airport_b330")) {
                                    finish();
                                }
                            }
                        });
            } else {
                DialogHelper.showDialogForResult(BookingEstimateB330Activity.this,
                        getString(R.string.note),
                        getString(R.string.call_car_dispatch_api_fail),
                        getString(R.string.iknow),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (AppSession.dispatchInfo.getOrigin() != null && AppSession.dispatchInfo.getDestination() != null && AppSession.dispatchInfo.getDestination().getDph() != null && AppSession.dispatchInfo.getDestination().getDph().getFleetId().equals("B330") &&
                                        AppSession.dispatchInfo.getSelectedCondition().getCode().equals("airport_b330")) {
                                    finish();
                                }
                            }
                        });
            }

            // The progress indicator is closed after every outcome, once the matching dialog has
            // been shown.
            DialogHelper.dismissProgressDialog();
        }
    };

    public final void dismissDispatchDialog() {
        // Dismissing goes through the override in showDispatchWaitingDialog, which also removes
        // the pending timeout and resets dialogShowing.
        if (callCarDialog != null) {
            callCarDialog.dismiss();
        }
    }

    /**
     * Builds the coupon payload and starts the dispatch.
     */
    public final void dispatchBooking() {
        PayCouponBean coupon = AppSession.dispatchInfo.getCoupon();
        JSONObject couponData = new JSONObject();

        try {
            // gacha defaults to "0" and becomes "1" only for the VVIP coupon under an auto
            // condition.
            couponData.put("gacha", "0");

            // A coupon applies only when one is present with a code, the condition allows coupons
            // and the pay code is none of 4, 9 or 7; otherwise every coupon field is an empty
            // string.
            if (coupon != null && coupon.getCoupon() != null && AppSession.dispatchInfo.getSelectedCondition().isCouponAllow() &&
                    AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != 4 && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != 9 && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != 7) {
                // Auto conditions take dynamic_flag from the condition, while other conditions
                // take it from the coupon and also add receive_key, zoneid and coupon_title.
                if (AppSession.dispatchInfo.getSelectedCondition().isAutoCond()) {
                    if (coupon.getCoupon().equals("VVIP")) {
                        couponData.put("gacha", "1");
                    } else {
                        couponData.put("id", coupon.getCoupon());
                        couponData.put("callflag", coupon.getCallflag());
                        couponData.put("amt", coupon.getAmt());
                        couponData.put("dynamic_flag", AppSession.dispatchInfo.getSelectedCondition().getDynamicFlag());
                        couponData.put("dynamic_flag_flag", coupon.getDynamic_flag_flag());
                    }
                } else {
                    couponData.put("id", coupon.getCoupon());
                    couponData.put("amt", coupon.getAmt());
                    couponData.put("callflag", coupon.getCallflag());
                    couponData.put("receive_key", coupon.getReceive_key());
                    couponData.put("dynamic_flag", coupon.getDynamic_flag());
                    couponData.put("dynamic_flag_flag", coupon.getDynamic_flag_flag());
                    couponData.put("zoneid", coupon.getZoneId());
                    couponData.put("coupon_title", coupon.getS_txt());
                }
            } else {
                couponData.put("id", "");
                couponData.put("amt", "");
                couponData.put("callflag", "");
                couponData.put("receive_key", "");
                couponData.put("dynamic_flag", "");
                couponData.put("dynamic_flag_flag", "");
                couponData.put("zoneid", "");
            }

        } catch (Exception e) {
            // ignore coupon data serialization errors
        }

        if (!isActivityDestroyed() && !isFinishing()) {
            DialogHelper.showProgressDialog(this);
        }

        // One car is requested and the whole shared dispatchInfo is the task input, so everything
        // stored on it by this and earlier screens goes into the dispatch; the result arrives in
        // dispatchCallback.
        DispatchTask dispatchTask = new DispatchTask();
        dispatchTask.app = app;
        dispatchTask.carNum = 1;
        dispatchTask.callback = dispatchCallback;
        dispatchTask.executeOnExecutor(Executors.newSingleThreadExecutor(), AppSession.dispatchInfo);
        // These two writes run right after the task starts, not after its result, so
        // last_dispatch_info holds dispatchInfo's string form even when the dispatch later fails.
        busPrefs.edit().putString("PayPushTimeStamp", "").apply();
        pickTeamPrefs.edit().putString("last_dispatch_info", AppSession.dispatchInfo.toString()).apply();
    }

    public final void showDispatchWaitingDialog() {
        // The flag is set before the guard below, so it is true even when the activity is
        // finishing and no dialog is built.
        dialogShowing = true;

        if (!isActivityDestroyed() && !isFinishing()) {
            // The anonymous subclass ties closing to the timer: any dismiss, by the user or by the
            // timeout runnable, removes all handler callbacks and clears dialogShowing.
            callCarDialog = new DispatchDialog(this, app, AppSession.dispatchInfo) {
                @Override
                public void dismiss() {
                    super.dismiss();
                    handler.removeCallbacksAndMessages(null);
                    dialogShowing = false;
                }
            };
            callCarDialog.show();
        }

        // When app notifications are off, a second dialog offers to open the system notification
        // settings for this package; an exception from launching that screen is ignored.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            DialogHelper.showDialogForResult(this,
                    getString(R.string.note),
                    getString(R.string.dispatch_push_msg),
                    getString(R.string.dispatch_push_msg_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },
                    getString(R.string.dispatch_push_msg_setting),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                                startActivity(intent);
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                    });
        }
    }

}
