/*
 * Shows a three-tab record screen and can redeem a discount given in the "did" extra. With a
 * non-empty "did", guests get a register-or-later prompt. Everyone else gets a progress dialog and
 * a RedeemTask. The redeem callback logs the outcome, selects a tab from "targetID" (or tab 2 when
 * it is empty), then shows a success or failure dialog. The success dialog's button is handled by
 * RedeemDialogListener. When no targetID is given, onCreate chooses the tab from the "type" extra
 * instead.
 */
package com.obtetec.gettaxi.discount;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.DiscountPagerAdapter;
import unnamed.DiscountRecordCloseListener;
import unnamed.DiscountRecordFragment;
import unnamed.LaterRegisterListener;
import unnamed.NoMeterLogger;
import unnamed.RedeemTask;
import unnamed.ResultCallback5;
import unnamed.TabSelectedListener;
import unnamed.ToRegisterListener;

public class DiscountMainRecordActivity extends BaseActivity2 {
    public static final int defaultType = 0;

    public MtaxiButton backButton;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Read from "type", defaulting to 0. It is used only when targetId is empty: 0 selects tab 0,
     * 1 selects tab 1, and anything else selects tab 2.
     */
    public int recordType;
    /**
     * Empty string when the intent has no "selectedTicketId" extra.
     */
    public String selectedTicketId;
    public String discountId;
    /**
     * Read from "targetID", defaulting to "". When it is non-empty, the tab choice moves from
     * onCreate to the redeem callback.
     */
    public String targetId;

    public final ResultCallback5 redeemCallback = new ResultCallback5() {
        @Override
        public final void onResult(Object result) {
            RedeemTask.RedeemResult redeemResult = (RedeemTask.RedeemResult) result;
            // Dismissed first so the progress dialog closes on every outcome. The log line reads
            // "did=<id> result=<status>/<message>", or "result=null" when no result arrived.
            DialogHelper.dismissProgressDialog();
            StringBuilder builder = new StringBuilder("RedeemDiscountBillP2 did=");
            NoMeterLogger.log("checkSeq",
                    builder.append(discountId).append(" result=")
                    .append(redeemResult == null ? "null" : redeemResult.status + "/" + redeemResult.message)
                    .toString());
            if (redeemResult != null) {
                String message = redeemResult.message;
                String target = targetId;
                // A known target name selects a specific tab. An unknown non-empty name keeps the
                // current tab, and an empty or null target selects tab 2.
                if (target != null && target.length() > 0) {
                    // Select the tab that matches the requested target
                    switch (targetId) {
                        case "record_discount_expand":
                        case "record_ticket_expand":
                            tabLayout.getTabAt(2).select();
                            break;
                        case "pending_discount_expand":
                        case "pending_ticket_expand":
                            tabLayout.getTabAt(1).select();
                            break;
                        case "usable":
                            tabLayout.getTabAt(0).select();
                            break;
                        default:
                            break;
                    }
                } else {
                    tabLayout.getTabAt(2).select();
                }
                // An exact, case-sensitive match on "Ok" shows the success dialog; the return
                // keeps the failure dialog from also appearing.
                if (redeemResult.status.equals("Ok")) {
                    DialogHelper.showDialogForResult(DiscountMainRecordActivity.this, app.getString(R.string.discount_redeem), message,
                            app.getString(R.string.mpoint_third_pay_check_info),
                            new RedeemDialogListener(DiscountMainRecordActivity.this));
                    return;
                }
                // An empty message falls back to the generic failure text; for example, status
                // "Fail" with message "" shows discount_redeem_fail.
                String failMessage = message.length() <= 0 ? app.getString(R.string.discount_redeem_fail) : message;
                DialogHelper.showDialogForResult(DiscountMainRecordActivity.this, app.getString(R.string.note), failMessage,
                        app.getString(R.string.ok), new OkDismissListener());
                return;
            }
            // Reached only when the result is null, so a generic failure is shown.
            DialogHelper.showDialogForResult(DiscountMainRecordActivity.this, app.getString(R.string.note),
                    app.getString(R.string.discount_redeem_fail), app.getString(R.string.ok),
                    new ErrorDismissListener());
        }
    };

    /**
     * RedeemDialogListener reads these three by selected tab position and skips any that is null.
     */
    public DiscountRecordFragment usableFragment;
    public DiscountRecordFragment pendingFragment;
    public DiscountRecordFragment recordFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disount_main_record);
        this.backButton = (MtaxiButton) findViewById(R.id.btn_back);
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.viewPager = (ViewPager2) findViewById(R.id.viewPager);
        this.backButton.setOnClickListener(new DiscountRecordCloseListener(this));
        this.selectedTicketId = getIntent().hasExtra("selectedTicketId") ? getIntent().getStringExtra("selectedTicketId") : "";
        this.recordType = getIntent().getIntExtra("type", 0);
        Bundle extras = getIntent().getExtras();
        // Redeeming needs a "did" key in the extras and a non-empty value.
        if (extras != null && extras.containsKey("did")) {
            this.discountId = extras.getString("did");
            this.targetId = extras.getString("targetID", "");
            NoMeterLogger.log("checkSeq", "DiscountMainRecordActivity did=" + this.discountId + " targetID=" + this.targetId);
            String discountId = this.discountId;
            if (discountId != null && discountId.length() > 0) {
                // A guest is asked to register instead of redeeming; no task is started.
                if (this.app.regionInfo.isGuest() != false) {
                    DialogHelper.showConfirmDialog(this, this.app.getString(R.string.discount_redeem), this.app.getString(R.string.discount_redeem_guest_msg), this.app.getString(R.string.to_registered), this.app.getString(R.string.later_registered), new ToRegisterListener(this), true, new LaterRegisterListener(this));
                } else {
                    DialogHelper.showProgressDialog(this, getString(R.string.waiting));
                    RedeemTask task = new RedeemTask();
                    task.app = this.app;
                    task.callback = this.redeemCallback;
                    RedeemTask.RedeemRequest request = new RedeemTask.RedeemRequest();
                    request.discountId = this.discountId;
                    // A new single-thread executor runs each task; redeemCallback dismisses the
                    // progress dialog shown above.
                    task.executeOnExecutor(Executors.newSingleThreadExecutor(), request);
                }
            }
        }
        this.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        // Users cannot swipe between pages of the pager.
        this.viewPager.setUserInputEnabled(false);
        this.viewPager.setAdapter(new DiscountPagerAdapter(this, this));
        String targetId = this.targetId;
        // With a targetID present, no tab is chosen here; the redeem callback does it instead.
        if (targetId == null || targetId.length() == 0) {
            int recordType = this.recordType;
            if (recordType == 0) {
                TabLayout.Tab tab = this.tabLayout.getTabAt(0);
                tab.select();
            } else if (recordType == 1) {
                TabLayout.Tab tab = this.tabLayout.getTabAt(1);
                tab.select();
            } else {
                TabLayout.Tab tab = this.tabLayout.getTabAt(2);
                tab.select();
            }
        }
    }
}
