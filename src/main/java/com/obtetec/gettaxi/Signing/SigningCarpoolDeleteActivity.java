/*
 * Screen for removing riders, given as strings under "list", from a carpool signing. Tapping an
 * item's delete control shows a progress dialog and runs RiderDeleteTask with four values: the
 * company id, the signing number, the chosen rider and the version flag. DeleteResultCallback then
 * reacts to the outcome. On success it replaces the list and sets the activity result to the
 * remaining riders and the added quota; on failure or no response it shows a dialog. The close and
 * complete buttons both only finish, so the caller gets the result set by the last successful
 * delete, or RESULT_CANCELED when none succeeded.
 */
package com.obtetec.gettaxi.Signing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.CarpoolDeleteAdapter;
import unnamed.DialogHelper;
import unnamed.RiderDeleteTask;
import unnamed.TaskResultCallback;

public class SigningCarpoolDeleteActivity extends BaseActivity2 {
    public static final int defaultResult = 0;

    public MtaxiButton closeButton;
    public MtaxiButton completeButton;
    public ClickableRecyclerView deleteList;

    public CarpoolDeleteAdapter deleteAdapter;
    /**
     * One callback instance serves every delete task started from this screen.
     */
    public final DeleteResultCallback deleteCallback = new DeleteResultCallback();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signing_carpool_delete);
        closeButton = findViewById(R.id.btn_close);
        completeButton = findViewById(R.id.btn_complete);
        deleteList = findViewById(R.id.list);

        Intent intent = getIntent();
        ArrayList<String> riders = (ArrayList<String>) intent.getSerializableExtra("list");
        String signingNo;
        String companyId;

        boolean isNewVersion;

        companyId = getIntent().getStringExtra("company_id");
        signingNo = getIntent().getStringExtra("signing_no");

        isNewVersion = getIntent().getBooleanExtra("isNewVersion", false);

        // With nothing to delete, the screen closes before any adapter or listener is set up.
        if (riders == null || riders.size() == 0) {
            finish();
            return;
        }

        deleteAdapter = new CarpoolDeleteAdapter(this, riders);
        deleteAdapter.setDeleteListener(new ClickableRecyclerView.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DialogHelper.showProgressDialog(SigningCarpoolDeleteActivity.this, getString(R.string.waiting));
                RiderDeleteTask task = new RiderDeleteTask(app, deleteCallback);
                // position indexes deleteAdapter.items, which each success replaces, so a tap
                // after a delete refers to the refreshed list. The flag is passed as the text
                // "true" or "false".
                task.executeOnExecutor(Executors.newSingleThreadExecutor(), companyId, signingNo, deleteAdapter.items.get(position),String.valueOf(isNewVersion));
            }
        });
        deleteList.setAdapter(deleteAdapter);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private final class DeleteResultCallback implements TaskResultCallback {

        @Override
        public void onResult(Object result) {
            // A null result means no response and is handled in the outer else branch.
            RiderDeleteTask.RiderDeleteResponse response = (RiderDeleteTask.RiderDeleteResponse) result;
            if (response != null) {
                ArrayList<String> list = response.riderTels;
                if (response.success) {
                    // The list returned by the server replaces what is shown, so the remaining
                    // riders come from the response, not from local removal.
                    deleteAdapter.setItems(list);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", list);
                    bundle.putInt("quota", response.quotaAdded);
                    intent.putExtras(bundle);
                    // Each success overwrites the earlier result, so the extras hold the latest
                    // list and that call's quota.
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    // Shows the server's message in a dialog whose OK button only closes it; the
                    // list and the result are left unchanged.
                    DialogHelper.showDialogForResult(SigningCarpoolDeleteActivity.this, app.getString(R.string.note), response.message, app.getString(R.string.ok), new DismissDialogListener());
                }
            } else {
                DialogHelper.showNoResponseDialog(SigningCarpoolDeleteActivity.this);
            }
            // Runs in every branch, so the progress dialog is closed after any error dialog has
            // been shown.
            DialogHelper.dismissProgressDialog();
        }
    }
}
