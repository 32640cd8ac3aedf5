/*
 * Shows a points balance and a scrolling list of records in one of two modes, read from the
 * intent's "mode" extra. Mode "0" fetches the point balance and a slip statement. Mode "2" fetches
 * a prepay signing balance and pages of signing records for the company in the "signing" extra.
 * Each fetch runs as a task on its own new single-thread executor and reports to one of the
 * callback fields. Those callbacks fill the shared records adapter and hide the empty-list text.
 * Every record or prepay result also registers layoutListener, which fits the list above the
 * call-taxi bar once per registration.
 */
package com.obtetec.gettaxi.mPoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PointRecord;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.data.MPointBalance;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppSession;
import unnamed.DialogHelper;
import unnamed.PointBalanceTask;
import unnamed.PointRecordAdapter;
import unnamed.PointRecordBackListener;
import unnamed.PointRecordCallTaxiListener;
import unnamed.PointRecordClickListener;
import unnamed.PointRecordOkListener;
import unnamed.PointRecordScrollListener;
import unnamed.PointRecordsLoadTask;
import unnamed.PointTakeOutClickListener;
import unnamed.PrepayBalanceTask;
import unnamed.ResultCallback5;
import unnamed.SlipStatementTask;
import unnamed.TaxiHelper;

public class ActivityPointRecord extends AppSession {
    public static final int DEFAULT_CODE;
    public LinearLayout callTaxiButtonLayout;
    public ConstraintLayout callTaxiLayout;
    public final BalanceCallback balanceListener = new BalanceCallback();
    public TextView balanceText;
    public MtaxiButton backButton;
    public final RecordLayoutListener layoutListener = new RecordLayoutListener();
    public String mode;
    public TextView noRecordText;
    public final PrePayBalanceCallback prePayListener = new PrePayBalanceCallback();
    public LinearLayout prepayCallTaxiLayout;
    public PointRecordAdapter adapter;
    public ClickableRecyclerView recyclerView;
    /**
     * Paging key that loadSigningRecords sends as the request key; onCreate sets it to empty in
     * mode "2", and only SigningRecordCallback changes it afterwards.
     */
    public String recordKey;
    /**
     * Backing list handed to the adapter in onCreate; the callbacks add items through the adapter,
     * not to this list directly.
     */
    public final ArrayList<PointRecord> records = new ArrayList<>();
    public LinearLayout recordLayout;
    public final RecordListCallback recordsListener = new RecordListCallback();
    /**
     * Set only in mode "2" from the "signing" extra; loadSigningRecords reads its company id, so
     * it must be non-null before that call.
     */
    public PaySigningBean signingBean;
    public final SigningRecordCallback signingListener = new SigningRecordCallback();
    public MtaxiButton takeOutButton;
    public TextView titleText;
    public TextView unimplementedMsgText;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_record);
        this.balanceText = (TextView) findViewById(R.id.text_balance);
        this.titleText = (TextView) findViewById(com.appsflyer.R.id.title);
        this.backButton = (MtaxiButton) findViewById(R.id.btn_back);
        this.recyclerView = (ClickableRecyclerView) findViewById(R.id.recyclerView);
        this.takeOutButton = (MtaxiButton) findViewById(R.id.btn_mpoint_take_out);
        this.noRecordText = (TextView) findViewById(R.id.text_point_none_record);
        this.recordLayout = (LinearLayout) findViewById(R.id.layout_record);
        this.unimplementedMsgText = (TextView) findViewById(R.id.text_unimplemented_msg);
        this.callTaxiLayout = (ConstraintLayout) findViewById(R.id.layout_call_taxi);
        this.callTaxiButtonLayout = (LinearLayout) findViewById(R.id.btn_call_taxi);
        this.prepayCallTaxiLayout = (LinearLayout) findViewById(R.id.btn_call_prepay_taxi);
        this.backButton.setOnClickListener(new PointRecordBackListener(this));
        this.recyclerView.addOnScrollListener(new PointRecordScrollListener(this));
        this.takeOutButton.setOnClickListener(new PointTakeOutClickListener(this));
        this.callTaxiButtonLayout.setOnClickListener(new PointRecordCallTaxiListener(this));
        this.prepayCallTaxiLayout.setOnClickListener(new PointRecordClickListener(this));
        // Returning here skips the adapter setup and every fetch, so the screen keeps only its
        // click and scroll listeners.
        if (this.app.regionInfo.requiresLogin()) {
            TaxiHelper.showLoginDialog(this);
            return;
        }
        if ("173".equals(this.app.getString(R.string.appTypeNew))) {
            this.balanceText.setTextColor(getResources().getColor(R.color.text_btn));
        }
        // Cleared so that loadPointRecords sends an empty slip key.
        this.app.regionInfo.slipKey = "";
        Intent intent = getIntent();
        this.mode = intent.getStringExtra("mode");
        PointRecordAdapter pointRecordAdapter = new PointRecordAdapter(this, this.records);
        this.adapter = pointRecordAdapter;
        this.recyclerView.setAdapter(pointRecordAdapter);
        String str = this.mode;
        // A null mode, or any value other than "0" or "2", starts no fetch and leaves the list
        // empty.
        if (str != null) {
            if (str.equals("0")) {
                this.callTaxiLayout.setVisibility(View.VISIBLE);
                this.titleText.setText(this.app.getString(R.string.mpoint_record_title));
                DialogHelper.showProgressDialog(this, getString(R.string.waiting));
                // The balance and the statement run at the same time on separate executors, so
                // their callbacks may arrive in either order; only BalanceCallback dismisses this
                // progress dialog.
                new PointBalanceTask(this.app, this.balanceListener).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);
                loadPointRecords();
            } else if (this.mode.equals("2")) {
                this.callTaxiLayout.setVisibility(View.VISIBLE);
                // Mode "2" hides the take-out button, which mode "0" keeps.
                this.takeOutButton.setVisibility(View.GONE);
                this.titleText.setText(this.app.getString(R.string.prepay_signing_record_title));
                PaySigningBean paySigningBean = (PaySigningBean) intent.getSerializableExtra("signing");
                this.signingBean = paySigningBean;
                this.recordKey = "";
                // Without a signing extra, no progress dialog opens and nothing loads. With one,
                // PrePayBalanceCallback is the callback that dismisses the dialog.
                if (paySigningBean != null) {
                    DialogHelper.showProgressDialog(this, getString(R.string.waiting));
                    new PrepayBalanceTask(this.prePayListener).executeOnExecutor(Executors.newSingleThreadExecutor(), new PrepayBalanceTask.SigningInfoParams(this.signingBean.getCompanyId()));
                    loadSigningRecords();
                }
            }
        }
    }

    /**
     * Requests the slip statement for the current regionInfo.slipKey and sends the results to
     * RecordListCallback; the key is the only field set on the params.
     */
    public final void loadPointRecords() {
        TaxiApp app = this.app;
        SlipStatementTask task = new SlipStatementTask();
        task.app = app;
        task.callback = this.recordsListener;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        String accountId = this.app.regionInfo.enterpriseId;
        this.app.getString(R.string.appTypeNew);
        String versionName = this.app.versionName;
        String slipKey = this.app.regionInfo.slipKey;
        SlipStatementTask.SlipStatementParams params = new SlipStatementTask.SlipStatementParams();
        params.key = slipKey;
        task.executeOnExecutor(executor, params);
    }

    /**
     * Requests the signing records after recordKey for the signing company and sends the results
     * to SigningRecordCallback; signingBean must already be set.
     */
    public final void loadSigningRecords() {
        PointRecordsLoadTask task = new PointRecordsLoadTask();
        task.app = this.app;
        task.callback = this.signingListener;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        String companyId = this.signingBean.getCompanyId();
        String key = String.valueOf(this.recordKey);
        PointRecordsLoadTask.SlipRequest request = new PointRecordsLoadTask.SlipRequest();
        request.companyId = companyId;
        request.key = key;
        task.executeOnExecutor(executor, request);
    }

    /**
     * Shows the mode "0" balance. A non-empty error message takes the place of the balance and
     * appears in a note dialog, while a null result only closes the progress dialog.
     */
    public final class BalanceCallback implements ResultCallback5<MPointBalance> {
        private BalanceCallback() {
        }

        @Override
        public final void onResult(MPointBalance balance) {
            DialogHelper.dismissProgressDialog();
            if (balance != null) {
                if (balance.getErrMsg().length() > 0) {
                    DialogHelper.showDialogForResult(ActivityPointRecord.this, ActivityPointRecord.this.app.getString(R.string.note), balance.getErrMsg(), ActivityPointRecord.this.app.getString(R.string.ok), new PointRecordOkListener());
                    return;
                }
                // The balance fills the "@point" placeholder of discount_balance, so a balance of
                // 120 puts "120" in its place.
                ActivityPointRecord.this.balanceText.setText(ActivityPointRecord.this.app.getString(R.string.discount_balance).replace("@point", String.valueOf(balance.getBalance())));
            }
        }

    }

    private final class RecordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecordLayoutListener() {
        }

        // Sizes the list to the space left above the call-taxi bar, then stops listening.
        @Override
        public final void onGlobalLayout() {
            ViewGroup.LayoutParams param = ActivityPointRecord.this.recyclerView.getLayoutParams();
            // For example, a 1600-pixel record layout and a 200-pixel call-taxi bar give the list
            // 1400 pixels.
            param.height = ActivityPointRecord.this.recordLayout.getHeight() - ActivityPointRecord.this.callTaxiLayout.getHeight();
            ActivityPointRecord.this.recyclerView.setLayoutParams(param);
            // Because the listener removes itself, each callback that registers it causes one
            // resize, not one per layout pass.
            ActivityPointRecord.this.callTaxiLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Handles one page of signing records. A null result changes nothing but the layout listener,
     * and a failed one shows its error message in a dialog whose button just dismisses it.
     */
    private final class SigningRecordCallback implements ResultCallback5<PointRecordsLoadTask.SlipResult> {
        private SigningRecordCallback() {
        }

        @Override
        public final void onResult(PointRecordsLoadTask.SlipResult result) {
            ActivityPointRecord.this.callTaxiLayout.getViewTreeObserver().addOnGlobalLayoutListener(ActivityPointRecord.this.layoutListener);
            if (result != null) {
                ActivityPointRecord.this.noRecordText.setVisibility(View.GONE);
                if (result.success) {
                    // The adapter is cleared only for a first-page load, meaning an empty key. The
                    // key then moves on to the page's last serial, so a scroll loads the next page.
                    if (0 == ActivityPointRecord.this.recordKey.length()) {
                        ActivityPointRecord.this.adapter.clear();
                    }
                    // New items go after any earlier pages, in the order the result lists them.
                    for (int i = 0; i < result.records.size(); i++) {
                        ActivityPointRecord.this.adapter.add(result.records.get(i));
                    }
                    ActivityPointRecord.this.recordKey = result.nextKey;
                    return;
                }
                DialogHelper.showDialogForResult(ActivityPointRecord.this, ActivityPointRecord.this.app.getString(R.string.note), result.errorMessage, ActivityPointRecord.this.app.getString(R.string.iknow), new DismissDialogListener());
            }
        }
    }

    /**
     * Shows the mode "2" balance; a null or failed result only closes the progress dialog and
     * leaves the empty-list text visible.
     */
    public final class PrePayBalanceCallback implements ResultCallback5<PrePayBalanceP2> {
        private PrePayBalanceCallback() {
        }

        @Override
        public final void onResult(PrePayBalanceP2 prePayBalanceP2) {
            ActivityPointRecord.this.callTaxiLayout.getViewTreeObserver().addOnGlobalLayoutListener(ActivityPointRecord.this.layoutListener);
            DialogHelper.dismissProgressDialog();
            if (prePayBalanceP2 != null && prePayBalanceP2.isSuccess()) {
                ActivityPointRecord.this.noRecordText.setVisibility(View.GONE);
                ActivityPointRecord.this.balanceText.setText(ActivityPointRecord.this.app.getString(R.string.discount_balance).replace("@point", String.valueOf(prePayBalanceP2.getBalance())));
                if (ActivityPointRecord.this.mode.equals("5")) {
                    ActivityPointRecord.this.unimplementedMsgText.setVisibility(View.VISIBLE);
                    ActivityPointRecord.this.unimplementedMsgText.setText(ActivityPointRecord.this.app.getString(R.string.discount_unimplemented_point_msg).replace("@point", String.valueOf(prePayBalanceP2.getPendingBalance())));
                }
                // A zero balance is still shown, followed by a note dialog with the
                // discount_record_none_balance message.
                if (prePayBalanceP2.getBalance() == 0) {
                    DialogHelper.showDialogForResult(ActivityPointRecord.this, ActivityPointRecord.this.app.getString(R.string.note), ActivityPointRecord.this.app.getString(R.string.discount_record_none_balance), ActivityPointRecord.this.app.getString(R.string.ok), new PointRecordOkListener());
                }
            }
        }
    }

    /**
     * Appends statement records without clearing the adapter first; a null or empty list leaves
     * the empty-list text visible.
     */
    private final class RecordListCallback implements ResultCallback5<ArrayList<PointRecord>> {
        private RecordListCallback() {
        }

        @Override
        public final void onResult(ArrayList<PointRecord> records) {
            ActivityPointRecord.this.callTaxiLayout.getViewTreeObserver().addOnGlobalLayoutListener(ActivityPointRecord.this.layoutListener);
            if (records != null && records.size() > 0) {
                ActivityPointRecord.this.noRecordText.setVisibility(View.GONE);
                ActivityPointRecord.this.adapter.getItemCount();
                for (int i = 0; i < records.size(); i++) {
                    ActivityPointRecord.this.adapter.add(records.get(i));
                }
            }
        }
    }
}
