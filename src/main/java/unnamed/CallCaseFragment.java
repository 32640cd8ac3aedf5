/*
 * Runs a delivery-order form inside a fragment. onCreateView binds the views and gives each button
 * and text field its own listener object. It also restores saved call-case credentials, stores the
 * logged-in user's details as JSON and, when the cached user address has an address, makes that
 * the pickup address. Chosen addresses return through onActivityResult: request codes 0 and 2 fill
 * the pickup side, 1 and 3 the delivery side, and each repaints its three source buttons so the
 * matching one is red. Package kinds and pay methods arrive through callbacks that open a wheel
 * sheet built by showSelectSheet. An OK save sets orderSaved, which onResume uses to offer a
 * dialog that clears the form and switches the host activity to its second tab.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.energyworldlmited.save.R;
import com.google.gson.Gson;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcase.ActivityMainCallCase;
import com.obtetec.gettaxi.callcase.data.CallCaseAddress;
import com.obtetec.gettaxi.callcase.data.CallCaseLoginState;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class CallCaseFragment extends BaseTaxiFragment {

    public View rootView;
    public TextView userInfoText, pickupInfoText, deliveryInfoText;
    /**
     * The user's own address, taken from CallCaseAddressCache, and the two addresses the order is
     * built from; clearForm nulls pickup and delivery but keeps userAddress.
     */
    public CallCaseAddress userAddress, pickupAddress, deliveryAddress;
    public EditText timeEdit, packageNumberEdit, openAccountEdit, memoEdit;
    public MtaxiButton timeButton, userInfoChangeButton, pickupSameButton, pickupHistoryButton, pickupEditButton, deliverySameButton, deliveryHistoryButton, deliveryEditButton, packageKindButton, packageMinusButton, packagePlusButton, payMethodButton, deliveryInstantButton, deliverySelectDateButton;
    public com.google.android.material.bottomsheet.BottomSheetDialog timeSheet, optionSheet;
    public OptionWheelLayout wheelLayout;
    public NestedScrollView scrollView;
    /**
     * Chosen delivery time. refreshTimeOptions treats it as the instant option only when it equals
     * the localized call_case_instant string; any other value, null included, checks the date
     * option.
     */
    public String selectedTime;
    public KeyValuePair2 selectedPackageKind, selectedPayMethod;
    public String textS, textT;
    public int countA,modeA;
    public int selectedTabA;

    public AlertDialog dialog;
    /**
     * Tab index returned with a delivery address for request code 1. onCreateView sets it to 1,
     * the same default used when a result carries no tabIndex.
     */
    public int deliveryTabIndex;
    /**
     * Tab index returned with a pickup address for request code 0; it defaults to 0 there and also
     * starts at 0 as an int field.
     */
    public int pickupTabIndex;

    /**
     * Saved call-case login, copied from the CallCase preferences only when both account and
     * password there are non-empty; otherwise all three stay null.
     */
    public String callCaseAccount;
    public String callCasePassword;
    public String callCaseExt;

    public SharedPreferences prefs;

    /**
     * saveCallback raises orderSaved on an OK result. onResume clears it before showing the
     * completion dialog, and orderSavedHandled, set when that dialog is confirmed, keeps onResume
     * from offering it again.
     */
    public boolean orderSaved;
    public boolean orderSavedHandled;

    public int flagIndex;
    public int optionIndex = 0;
    /**
     * Wheel positions preselected when the package-kind or pay-method sheet opens; both start at
     * 0, the int default.
     */
    public int packageKindIndex, payMethodIndex = 0;
    /**
     * Sheet index used for the pay-method list in showSelectSheet and its listeners; package kinds
     * use index 0.
     */
    public final int payMethodType = 1;

    /**
     * Builds the form each time the view is created. Views are bound before any listener is
     * attached, and the time sheet's two buttons are found before their listeners are set, so
     * every listener sees non-null fields.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_call_case, container, false);
        userInfoText = rootView.findViewById(R.id.text_user_info);
        timeEdit = rootView.findViewById(R.id.edit_time);
        pickupInfoText = rootView.findViewById(R.id.text_pickup_info);
        deliveryInfoText = rootView.findViewById(R.id.text_delivery_info);
        packageNumberEdit = rootView.findViewById(R.id.edit_package_number);
        timeButton = rootView.findViewById(R.id.btn_time);
        userInfoChangeButton = rootView.findViewById(R.id.btn_user_info_change);
        pickupSameButton = rootView.findViewById(R.id.btn_pickup_same);
        pickupHistoryButton = rootView.findViewById(R.id.btn_pickup_history);
        pickupEditButton = rootView.findViewById(R.id.btn_pickup_edit);
        deliverySameButton = rootView.findViewById(R.id.btn_delivery_same);
        deliveryHistoryButton = rootView.findViewById(R.id.btn_delivery_history);
        deliveryEditButton = rootView.findViewById(R.id.btn_delivery_edit);
        packageKindButton = rootView.findViewById(R.id.btn_package_kind);
        packageMinusButton = rootView.findViewById(R.id.btn_package_number_minus);
        packagePlusButton = rootView.findViewById(R.id.btn_package_number_plus);
        payMethodButton = rootView.findViewById(R.id.btn_paymethod);
        openAccountEdit = rootView.findViewById(R.id.edit_open_account);
        memoEdit = rootView.findViewById(R.id.edit_memo);
        scrollView = rootView.findViewById(R.id.nested_scroll_view);

        // Each listener receives the fragment itself, so it can read and change the public fields
        // declared above.
        timeEdit.setOnClickListener(new TimeEditClickListener(this));
        timeButton.setOnClickListener(new ShowDialogClickListener(this));
        openAccountEdit.setOnClickListener(new DelayedScrollListener(this));
        memoEdit.setOnClickListener(new DelayedShowClickListener(this));
        userInfoChangeButton.setOnClickListener(new UserInfoChangeClickListener(this));
        packageMinusButton.setOnClickListener(new PackageMinusClickListener(this));
        packagePlusButton.setOnClickListener(new PackagePlusClickListener(this));
        packageKindButton.setOnClickListener(new PackageKindClickListener(this));
        payMethodButton.setOnClickListener(new PayMethodClickListener(this));
        pickupSameButton.setOnClickListener(new PickupClickListener(this));
        pickupHistoryButton.setOnClickListener(new PickupHistoryClickListener(this));
        pickupEditButton.setOnClickListener(new CallCaseEditClickListener(this));
        deliverySameButton.setOnClickListener(new DeliveryAddressClickListener(this));
        deliveryHistoryButton.setOnClickListener(new CallCaseHistoryClickListener(this));
        deliveryEditButton.setOnClickListener(new CallCaseEditClickListener2(this));
        packageNumberEdit.setOnClickListener(new SelectAllOnClick(this));
        packageNumberEdit.addTextChangedListener(new PackageNumberWatcher(this));

        // Matches the default that request code 1 uses, so the delivery side starts on tab 1
        // before any address is picked.
        deliveryTabIndex = 1;
        prefs = activity.getSharedPreferences("CallCase", Context.MODE_PRIVATE);
        // Credentials are restored only as a pair; the extension is read along with them and may
        // be an empty string.
        if(prefs.getString("callCaseAccount", "").length() > 0 && prefs.getString("callCasePassword", "").length() > 0) {
            callCaseAccount = prefs.getString("callCaseAccount", "");
            callCasePassword = prefs.getString("callCasePassword", "");
            callCaseExt = prefs.getString("callCaseExt", "");
        }

        Bundle args = getArguments();
        // The fragment must have been given arguments; the login state inside them may be absent,
        // in which case nothing is stored.
        CallCaseLoginState loginState = (CallCaseLoginState) args.getSerializable("callCaseLoginState");
        if(loginState !=null) {
            // The login state's company, contact, invoice address, phone and cell phone fill a
            // CallCaseAddress, with empty strings in its first and sixth slots.
            CallCaseAddress address = new CallCaseAddress("", loginState.getCompany(), loginState.getContact(), loginState.getInvoiceAddress(), loginState.getPhone(), "", loginState.getCellPhone());
            // 將地址轉成JSON存入SharedPreferences
            SharedPreferences sharedPreferences = TaxiApp.instance.getSharedPreferences("CallCase", Context.MODE_PRIVATE);
            String addressJson = new Gson().toJson(address);
            // commit() writes synchronously, so the JSON is stored before the lines below run.
            sharedPreferences.edit().putString("userCallCaseAddress", addressJson).commit();
        }

        // When the cache returns null, userAddress keeps its previous value, which is null on
        // first creation.
        if(CallCaseAddressCache.getUserAddress() != null)
            userAddress = CallCaseAddressCache.getUserAddress();

        // The label shows at most the first six characters of userAddress's company: "ABCDEFGH"
        // becomes "ABCDEF", while "ABC" is shown whole.
        if(loginState != null && loginState.getCompany() != null && loginState.getCompany().length() > 0){
            userInfoText.setText(userAddress.getCompany().length() > 6 ? userAddress.getCompany().substring(0, 6) : userAddress.getCompany());
        }

        // The count is parsed from the package number field's current text. At 1, the minus button
        // is dimmed to 30% opacity and disabled, so it cannot take clicks.
        int count = Integer.valueOf(packageNumberEdit.getText().toString());
        if(count ==1){
            packageMinusButton.setAlpha(0.3f);
            packageMinusButton.setEnabled(false);
        }

        // The time sheet is built once per view and reused; refreshTimeOptions later dismisses it
        // and swaps its check icons, whereas showSelectSheet builds a fresh option sheet on every
        // call.
        timeSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
        View viewSlide = LayoutInflater.from(activity).inflate(R.layout.slide_select_time, null);
        TextView title = viewSlide.findViewById(R.id.text_time_select);
        title.setText(app.getString(R.string.call_case_time_select));
        TextView hint0 = viewSlide.findViewById(R.id.text_instant_hint);
        hint0.setVisibility(View.VISIBLE);
        TextView hint1 = viewSlide.findViewById(R.id.text_booking_hint);
        hint1.setVisibility(View.VISIBLE);
        deliveryInstantButton = viewSlide.findViewById(R.id.btn_delivery_instant);
        deliverySelectDateButton = viewSlide.findViewById(R.id.btn_delivery_select_date);
        deliveryInstantButton.setText(app.getString(R.string.call_case_instant));

        timeSheet.setContentView(viewSlide);
        timeSheet.dismiss();
        deliveryInstantButton.setOnClickListener(new DeliveryInstantClickListener(this));
        deliverySelectDateButton.setOnClickListener(new DatePickerClickListener(this));

        // A user address with an address becomes the pickup address and the "same" button is
        // marked chosen; the pickup edit button keeps whatever look it has.
        if(userAddress != null && userAddress.getAddress() != null){
            pickupAddress = userAddress;
            pickupInfoText.setText(formatAddress(pickupAddress));
            geocodeAddress(pickupAddress, "Pickup");

            setPickupSameState(true);
            setPickupHistoryState(false);
        }
        return rootView;
    }

    /**
     * Codes 0 and 1 read the "selectCallCaseAddress" extra plus a tab index, while 2 and 3 read
     * "callCaseAddress". Even codes fill the pickup side and odd codes the delivery side. Another
     * code, a result other than RESULT_OK or missing data leaves the form unchanged, as does a
     * null address for codes 0 and 1.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    pickupAddress = (CallCaseAddress) data.getSerializableExtra("selectCallCaseAddress");
                    if(pickupAddress != null){
                        pickupInfoText.setText(formatAddress(pickupAddress));
                        geocodeAddress(pickupAddress, "Pickup");
                        // Pickup defaults to tab 0 when the result has no tabIndex, unlike
                        // delivery below, which defaults to 1.
                        pickupTabIndex = data.getIntExtra("tabIndex", 0);

                        setPickupHistoryState(true);
                        setPickupSameState(false);
                        setPickupEditState(false);
                    }
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    deliveryAddress = (CallCaseAddress) data.getSerializableExtra("selectCallCaseAddress");
                    if(deliveryAddress != null){
                        deliveryInfoText.setText(formatAddress(deliveryAddress));
                        // The type strings must match geocodeAddress's switch exactly, case
                        // included: "Pickup" for pickup and "delivery" for delivery.
                        geocodeAddress(deliveryAddress, "delivery");
                        deliveryTabIndex = data.getIntExtra("tabIndex", 1);

                        setDeliveryHistoryState(true);
                        setDeliverySameState(false);
                        setDeliveryEditState(false);
                    }
                }
                break;
            // These two branches read no tab index and mark the edit button chosen, clearing
            // history and same.
            case 2:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    pickupAddress = (CallCaseAddress) data.getSerializableExtra("callCaseAddress");
                    pickupInfoText.setText(formatAddress(pickupAddress));
                    geocodeAddress(pickupAddress, "Pickup");

                    setPickupHistoryState(false);
                    setPickupSameState(false);
                    setPickupEditState(true);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    deliveryAddress = (CallCaseAddress) data.getSerializableExtra("callCaseAddress");
                    deliveryInfoText.setText(formatAddress(deliveryAddress));
                    geocodeAddress(deliveryAddress, "delivery");

                    setDeliveryHistoryState(false);
                    setDeliverySameState(false);
                    setDeliveryEditState(true);
                }
                break;
        }
    }

    /**
     * Requests a new layout pass on the root view at every resume. If a save reported OK,
     * orderSaved is cleared before the dialog appears, so a later resume does not show it again.
     * Confirming the dialog sets orderSavedHandled, clears the form and selects tab 1.
     */
    @Override
    public final void onResume() {
        super.onResume();
        rootView.requestLayout();

        if (orderSaved && !orderSavedHandled) {
            orderSaved = false;
            DialogHelper.showDialogForResult(activity,
                    app.getString(R.string.note),
                    app.getString(R.string.call_case_save_complete),
                    app.getString(R.string.call_case_to_record),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            orderSavedHandled = true;
                            clearForm(CallCaseFragment.this);
                            dialog.dismiss();

                            // The cast requires the host activity to be an ActivityMainCallCase
                            // with at least two tabs.
                            ActivityMainCallCase mainCallCaseActivity = (ActivityMainCallCase) activity;
                            mainCallCaseActivity.tabLayout.getTabAt(1).select();
                        }
                    }
            );
        }
    }

    public final void geocodeAddress(CallCaseAddress address, final String type) {
        if(address.getAddress().length() > 0 && address.getAddress() == null) {
            // The task's callback acts only on a non-null Address that has a location.
            GeocodeTask task = new GeocodeTask(app, new ResultCallback5() {
                @Override
                public void onResult(Object o) {
                    Address result = (Address) o;
                    if (result != null && result.getLocation() != null) {
                        // type chooses whether pickupAddress or deliveryAddress receives the
                        // address text; a type other than the exact strings "Pickup" and
                        // "delivery" changes nothing.
                        switch (type) {
                            case "Pickup":
                                pickupAddress.setAddress(address.getAddress());
                                break;
                            case "delivery":
                                deliveryAddress.setAddress(address.getAddress());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }, app.networkState.mapApi, false);
            // Each call creates its own single-thread executor to run the task.
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), address.getAddress());
        }
    }

    public final String formatAddress(CallCaseAddress address) {
        String info = app.getString(R.string.call_case_address_company).replace("@company", address.getCompany()) + "\n" +
                app.getString(R.string.call_case_address_contact).replace("@contact", address.getContact()) + "\n" +
                app.getString(R.string.call_case_address_address).replace("@address", address.getAddress()) + "\n" +
                app.getString(R.string.call_case_address_tel).replace("@tel", address.getTel()) + "\n" +
                app.getString(R.string.call_case_address_phone_num).replace("@phoneNum", address.getPhoneNum()) + "\n" +
                app.getString(R.string.call_case_address_extension).replace("@extension", address.getExtension());
        return info;
    }

    /**
     * Receives the save result as a String and dismisses the progress dialog first in every case.
     * "OK" raises orderSaved and offers the completion dialog, any other text is shown to the user
     * as it is, and null shows the no-response message.
     */
    public final ResultCallback5 saveCallback = new ResultCallback5() {
        @Override
        public void onResult(Object o) {
            String result = (String) o;
            DialogHelper.dismissProgressDialog();
            if (result != null) {
                if (result.equals("OK")) {
                    // 訂單成功，顯示提示
                    orderSaved = true; // 設置标志表示订单已保存
                    DialogHelper.showDialogForResult(activity, app.getString(R.string.note), app.getString(R.string.call_case_save_complete), app.getString(R.string.call_case_to_record), new SaveCompleteClickListener(CallCaseFragment.this));
                } else {
                    DialogHelper.showDialogForResult(activity, app.getString(R.string.note), result, app.getString(R.string.iknow), new CancelDialogListener());
                }
            } else {
                showMessage(app.getString(R.string.no_resp));
            }
        }
    };

    /**
     * An empty or null list only dismisses the progress dialog. Otherwise the list replaces
     * packageKindList, and a new sheet with index 0 is built, which preselects packageKindIndex,
     * and then shown.
     */
    public final ResultCallback5 packageKindCallback = new ResultCallback5() {
        @Override
        public void onResult(Object o) {
            ArrayList<KeyValuePair2> result = (ArrayList<KeyValuePair2>) o;
            DialogHelper.dismissProgressDialog();
            if (result != null && result.size() > 0) {
                packageKindList = result;
                showSelectSheet(CallCaseFragment.this, 0, app.getString(R.string.call_case_package_kind_hint), packageKindList);

                optionSheet.show();
            }
        }
    };

    /**
     * Works like packageKindCallback, but stores payMethods and builds the sheet with
     * payMethodType, so payMethodIndex is preselected.
     */
    public final ResultCallback5 payMethodCallback = new ResultCallback5() {
        @Override
        public void onResult(Object o) {
            ArrayList<KeyValuePair2> result = (ArrayList<KeyValuePair2>) o;
            DialogHelper.dismissProgressDialog();
            if (result != null && result.size() > 0) {
                payMethods = result;
                showSelectSheet(CallCaseFragment.this, payMethodType, app.getString(R.string.call_case_paymethod), payMethods);

                optionSheet.show();
            }
        }
    };

    /**
     * Chosen means red text on the red-stroked rounded background; otherwise the text is gray on
     * the plain stroked one. The five setters below follow the same pattern for the other source
     * buttons.
     */
    public final void setPickupEditState(boolean isChosen) {
        if(isChosen) {
            pickupEditButton.setTextColor(getResources().getColor(R.color.red));
            pickupEditButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_red_round_corner));
        } else {
            pickupEditButton.setTextColor(getResources().getColor(R.color.gray));
            pickupEditButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_round_corner));
        }
    }

    /**
     * Called with true only after a history result for request code 0, and with false whenever
     * pickup comes from the user address or the edit screen.
     */
    public final void setPickupHistoryState(boolean isChosen) {
        if(isChosen) {
            pickupHistoryButton.setTextColor(getResources().getColor(R.color.red));
            pickupHistoryButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_red_round_corner));
        } else {
            pickupHistoryButton.setTextColor(getResources().getColor(R.color.gray));
            pickupHistoryButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_round_corner));
        }
    }

    public final void setPickupSameState(boolean isChosen) {
        if(isChosen) {
            pickupSameButton.setTextColor(getResources().getColor(R.color.red));
            pickupSameButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_red_round_corner));
        } else {
            pickupSameButton.setTextColor(getResources().getColor(R.color.gray));
            pickupSameButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_round_corner));
        }
    }

    public final void setDeliveryEditState(boolean isChosen) {
        if(isChosen) {
            deliveryEditButton.setTextColor(getResources().getColor(R.color.red));
            deliveryEditButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_red_round_corner));
        } else {
            deliveryEditButton.setTextColor(getResources().getColor(R.color.gray));
            deliveryEditButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_round_corner));
        }
    }

    /**
     * Called with true only after a history result for request code 1.
     */
    public final void setDeliveryHistoryState(boolean isChosen) {
        if(isChosen) {
            deliveryHistoryButton.setTextColor(getResources().getColor(R.color.red));
            deliveryHistoryButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_red_round_corner));
        } else {
            deliveryHistoryButton.setTextColor(getResources().getColor(R.color.gray));
            deliveryHistoryButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_round_corner));
        }
    }

    public final void setDeliverySameState(boolean isChosen) {
        if(isChosen) {
            deliverySameButton.setTextColor(getResources().getColor(R.color.red));
            deliverySameButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_red_round_corner));
        } else {
            deliverySameButton.setTextColor(getResources().getColor(R.color.gray));
            deliverySameButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_round_corner));
        }
    }

    /**
     * Shows the message in a dialog with no title and a single acknowledge button.
     */
    public final void showMessage(String message){
        DialogHelper.showDialogForResult(activity, null, message, app.getString(R.string.iknow), new DismissClickListener3());
    }

    /**
     * Resets the form after a saved order. Text fields are emptied, the package count goes back to
     * "1" and both option buttons return to their gray placeholder labels. The chosen addresses
     * and options are nulled and all six source buttons turn gray. userAddress, selectedTime and
     * the two wheel indices are kept, so the next sheet still preselects the same positions.
     */
    public static void clearForm(CallCaseFragment fragment) {
        fragment.timeEdit.setText("");
        fragment.pickupInfoText.setText("");
        fragment.deliveryInfoText.setText("");
        fragment.openAccountEdit.setText("");
        fragment.memoEdit.setText("");
        fragment.packageKindButton.setText(fragment.app.getString(R.string.call_case_package_kind));
        fragment.packageKindButton.setTextColor(fragment.getResources().getColor(R.color.gray));
        fragment.payMethodButton.setText(fragment.app.getString(R.string.call_case_paymethod));
        fragment.payMethodButton.setTextColor(fragment.getResources().getColor(R.color.gray));
        // Setting the text fires the PackageNumberWatcher attached in onCreateView.
        fragment.packageNumberEdit.setText("1");

        fragment.pickupAddress = null;
        fragment.deliveryAddress = null;
        fragment.selectedPackageKind = null;
        fragment.selectedPayMethod = null;

        fragment.setPickupHistoryState(false);
        fragment.setPickupSameState(false);
        fragment.setPickupEditState(false);

        fragment.setDeliveryHistoryState(false);
        fragment.setDeliverySameState(false);
        fragment.setDeliveryEditState(false);
    }

    /**
     * Closes the time sheet, then puts ic_box_check on exactly one of its two buttons and
     * ic_box_no_check on the other. For example, a null selectedTime checks the date button.
     */
    public static void refreshTimeOptions(CallCaseFragment fragment) {
        fragment.timeSheet.dismiss();
        // The instant choice is recognised by matching the localized label; no time yet (a date
        // being picked) marks the date option.
        if(fragment.app.getString(R.string.call_case_instant).equals(fragment.selectedTime)) {
            fragment.deliveryInstantButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_box_check, 0);
            fragment.deliverySelectDateButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_box_no_check, 0);
        }
        else {
            fragment.deliveryInstantButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_box_no_check, 0);
            fragment.deliverySelectDateButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_box_check, 0);
        }
    }

    /**
     * packageKindList starts empty and is replaced by each non-empty result; payMethods stays null
     * until the first non-empty pay-method result arrives.
     */
    public ArrayList<KeyValuePair2> packageKindList = new ArrayList<>();
    public ArrayList<KeyValuePair2> payMethods;
    /**
     * Replaces optionSheet and wheelLayout with a newly inflated list sheet on each call and
     * labels the wheel with each pair's key, in list order. Index 0 preselects packageKindIndex
     * and index payMethodType (1) preselects payMethodIndex; any other index leaves the wheel's
     * own default. The sheet is left hidden for the caller to show, and the OK and selection
     * listeners also receive index.
     */
    public static void showSelectSheet(CallCaseFragment fragment, final int index, String title, ArrayList<KeyValuePair2> options) {
        fragment.optionSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(fragment.activity);
        View viewSlide = LayoutInflater.from(fragment.activity).inflate(R.layout.slide_select_list, null);

        MtaxiButton cancelButton = viewSlide.findViewById(R.id.btn_cancel);
        TextView titleTextView = viewSlide.findViewById(R.id.text_title);
        titleTextView.setText(title);
        MtaxiButton okButton = viewSlide.findViewById(R.id.btn_ok);

        fragment.optionSheet.setContentView(viewSlide);
        fragment.optionSheet.dismiss();

        fragment.wheelLayout = viewSlide.findViewById(R.id.wheel_layout);
        ArrayList<String> option = new ArrayList<>();
        for (KeyValuePair2 s : options) {
            option.add(s.key);
        }
        fragment.wheelLayout.setData(option);

        if(index == 0)
            fragment.wheelLayout.setDefaultPosition(fragment.packageKindIndex);
        else if(index == fragment.payMethodType)
            fragment.wheelLayout.setDefaultPosition(fragment.payMethodIndex);
        cancelButton.setOnClickListener(new SheetCancelClickListener(fragment));
        okButton.setOnClickListener(new DropdownItemClickListener(fragment, index));

        fragment.wheelLayout.setOnOptionSelectedListener(new OptionSelectedListener(fragment, index));
    }

}
