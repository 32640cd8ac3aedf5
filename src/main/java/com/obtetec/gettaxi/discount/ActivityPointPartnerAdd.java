/*
 * Shows the sale items a partner offers and lets a signed-in user pick one and pay for it. For
 * non-guest users, onCreate reads the partner id from the "pid" extra, shows a progress dialog and
 * runs a loader whose callback fills the list and turns the pay button on or off. When a screen
 * started with REQUEST_CODE returns RESULT_OK, a dialog reports the points of the selected item.
 * From that dialog the user can close it or open the record screen with "type" 2. Guest users only
 * get the login dialog.
 */
package com.obtetec.gettaxi.discount;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.PartnerSalesItem;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.BackClickListener;
import unnamed.BaseWorkActivity;
import unnamed.DialogHelper;
import unnamed.ItemClickListener;
import unnamed.OpenRecordClickListener;
import unnamed.PartnerSalesItemLoader;
import unnamed.PayClickListener;
import unnamed.ResultCallback5;
import unnamed.SaleItemAdapter;
import unnamed.TaxiHelper;

public class ActivityPointPartnerAdd extends BaseWorkActivity {
    /**
     * onActivityResult compares incoming results against this code, which is 0.
     */
    public static final int REQUEST_CODE = 0;

    public TextView messageText;
    public MtaxiButton backButton;
    public MtaxiButton payButton;
    public MtaxiButton recordButton;

    public ClickableRecyclerView saleItemList;

    /**
     * Starts empty and is handed to the adapter in onCreate; the callback later points this field
     * at the loaded list and refills the adapter through clearItems and addItems.
     */
    public ArrayList<PartnerSalesItem.SaleItems> saleItems = new ArrayList<PartnerSalesItem.SaleItems>();
    public SaleItemAdapter saleItemAdapter;
    /**
     * Copied into the adapter once, when the adapter is created; it keeps its default of 0 here.
     */
    public int selectedIndex;

    /**
     * Set to the fixed value "5" in onCreate, only for non-guest users.
     */
    public String partnerType;

    public ArrayList<PartnerSalesItem.BankAllowed> bankAllowedList;

    public String partnerId;
    /**
     * Its points fill the dialog text in onActivityResult. The callback sets it to the first
     * loaded item on success and to null on a 400 reply.
     */
    public PartnerSalesItem.SaleItems selectedSaleItem;

    public final ResultCallback5 saleItemsCallback = new ResultCallback5() {
        @Override
        public final void onResult(Object result) {
            // The progress dialog is dismissed before any check, so it closes for every result,
            // including null or unhandled state codes.
            PartnerSalesItem sales = (PartnerSalesItem) result;
            DialogHelper.dismissProgressDialog();
            if(sales != null) {
                // Success needs code 200 and at least one item. For example, 200 with an empty
                // list matches neither branch, and the screen stays unchanged.
                if(sales.getStateCode() == 200 && sales.getSaleItems() != null && sales.getSaleItems().size() > 0) {
                    messageText.setText(sales.getTitle());
                    bankAllowedList = sales.getBankAllowedList();

                    saleItems = sales.getSaleItems();
                    selectedSaleItem = saleItems.get(0);
                    // The adapter still holds the previous list object, so it is cleared and
                    // refilled rather than given the new reference.
                    saleItemAdapter.clearItems();
                    saleItemAdapter.addItems(saleItems);

                    payButton.setAlpha(1f);
                    payButton.setEnabled(true);
                } else if(sales.getStateCode() == 400 && sales.getTitle().length() > 0) {
                    messageText.setText(sales.getTitle());
                    selectedSaleItem = null;

                    payButton.setAlpha(0.3f);
                    payButton.setEnabled(false);
                }
            }
        }
    };

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog appears only for this request code together with RESULT_OK.
        if(requestCode == ActivityPointPartnerAdd.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The "@points" placeholder is replaced by the selected item's points; for example,
            // 120 points gives "...120...".
            DialogHelper.showDialogForResult(
                    this,
                    app.getString(R.string.note),
                    app.getString(R.string.point_partner_add_point_alert_msg).replace("@points", String.valueOf(selectedSaleItem.getPoints())),
                    app.getString(R.string.point_partner_add_point_continue),
                    new DismissListener(),
                    app.getString(R.string.prepay_signing_record),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            // Opens the record screen on its third tab
                            Intent intent = new Intent(ActivityPointPartnerAdd.this, DiscountMainRecordActivity.class);
                            Bundle bundle = new Bundle();
                            // The record activity reads "type". Without a targetID, 0 selects tab
                            // 0, 1 selects tab 1, and any other value selects tab 2.
                            bundle.putInt("type", 2);
                            intent.putExtras(bundle);
                            ActivityPointPartnerAdd.this.startActivity(intent);
                        }
                    }
            );
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_partner_add);

        backButton = (MtaxiButton) findViewById(R.id.btn_back);
        messageText = (TextView) findViewById(R.id.text_msg);
        payButton = (MtaxiButton) findViewById(R.id.btn_pay);
        recordButton = (MtaxiButton) findViewById(R.id.btn_record);
        saleItemList = (ClickableRecyclerView) findViewById(R.id.recyclerView_sale_item);

        backButton.setOnClickListener(new BackClickListener(this));
        payButton.setOnClickListener(new PayClickListener(this));
        recordButton.setOnClickListener(new OpenRecordClickListener(this));

        saleItemList.setOnItemClickListener(new ItemClickListener(this));

        // Guests get only the login prompt; nothing is loaded and no adapter is created or
        // attached to the list.
        if (app.regionInfo.isGuest() == true) {
            TaxiHelper.showLoginDialog(this);
        } else {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // This partner id is the only value put into the loader's request.
            partnerId = bundle.getString("pid");
            DialogHelper.showProgressDialog(this, getString(R.string.waiting));
            PartnerSalesItemLoader task = new PartnerSalesItemLoader();
            task.app = app;
            task.callback = saleItemsCallback;
            PartnerSalesItemLoader.PartnerRequest request = new PartnerSalesItemLoader.PartnerRequest();
            request.partnerId = partnerId;
            // Each call creates a new single-thread executor for this one task.
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), request);
            partnerType = "5";
            // Built over the current, still empty list; the callback fills it once data arrives.
            saleItemAdapter = new SaleItemAdapter(this, saleItems);
            saleItemAdapter.selectedIndex = selectedIndex;
            saleItemList.setAdapter(saleItemAdapter);
        }
    }
}
