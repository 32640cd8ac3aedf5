/*
 * Shows recent payment records. onCreate shows a progress dialog, gives the list an adapter over
 * the empty records field, and starts a CreditLogTask. That task's loadCallback then swaps in an
 * adapter over the loaded list, or shows a not-found dialog. The progress dialog is dismissed in
 * the callback and again in onDestroy, so leaving early does not leave it on screen.
 */
package com.obtetec.gettaxi.pay;

import android.os.Bundle;
import android.widget.ListView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.CreditLogTask;
import unnamed.DialogHelper;
import unnamed.PayRecord;
import unnamed.RecordAdapter;
import unnamed.RecordCloseClickListener;
import unnamed.RecordNotFoundClickListener;
import unnamed.ResultCallback5;

public class PayRecentRecord extends BaseActivity2 {
    public static final int NONE = 0;

    public MtaxiButton closeButton;
    public ListView recordList;
    public final ArrayList<PayRecord> records = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_recent_record);

        closeButton = findViewById(R.id.btn_close);
        recordList = findViewById(R.id.list_record);

        closeButton.setOnClickListener(new RecordCloseClickListener(this));

        // 显示加载中对话框
        DialogHelper.showProgressDialog(this,
                app.getString(R.string.waiting));

        // 先初始化空适配器
        RecordAdapter adapter = new RecordAdapter(this, records);
        // The list gets an adapter at once so it has one before loading finishes; the records
        // field itself is never filled.
        recordList.setAdapter(adapter);

        // 执行异步任务加载数据
        CreditLogTask task = new CreditLogTask();
        task.app = app;
        task.callback = loadCallback;
        // The task takes its app and callback through fields, which are set before it is executed.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the dialog if the activity goes away before the load finishes.
        DialogHelper.dismissProgressDialog();
    }

    public final ResultCallback5 loadCallback = new ResultCallback5() {
        @Override
        public void onResult(Object result) {
            ArrayList<PayRecord> loadedRecords = (ArrayList<PayRecord>) result;
            DialogHelper.dismissProgressDialog();

            // A null result returns quietly and leaves the empty list, so only an empty non-null
            // list shows the no-data dialog.
            if (loadedRecords == null) {
                return;
            }

            if (loadedRecords.size() > 0) {
                // The new adapter over the loaded list replaces the first one instead of filling
                // records.
                RecordAdapter adapter = new RecordAdapter(PayRecentRecord.this, loadedRecords);
                recordList.setAdapter(adapter);
            } else {
                String msg = app.getString(R.string.data_not_found);
                DialogHelper.showDialogForResult(
                    PayRecentRecord.this,
                    app.getString(R.string.note),
                        msg,
                    app.getString(R.string.ok),
                    new RecordNotFoundClickListener(PayRecentRecord.this)
                );
            }

            DialogHelper.dismissProgressDialog();
        }
    };
}
