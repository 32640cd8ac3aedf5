/*
 * Shows the user's payment signing options, wires each button to its click listener and loads the
 * signing list in the background. onCreate registers a one-shot layout listener that sizes the
 * scroll area, then runs SigningListTask with listCallback as its result handler. listCallback
 * dismisses the progress dialog and sorts the returned beans into carpoolList and signingList,
 * revealing the carpool join view when a carpool entry is present and keeping the first mode "2"
 * entry as defaultSigning. When the launching intent carries both "page" and "ppecomid", its
 * extras are forwarded to MenuPaySigningAuth with request code 1.
 */
package com.obtetec.gettaxi.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.menu.MenuPaySigningAuth;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.CallTaxiClickListener;
import unnamed.CarpoolJoinClickListener;
import unnamed.DialogHelper;
import unnamed.IndexedClickListener;
import unnamed.OpenESigningClickListener;
import unnamed.PaySigningClickListener2;
import unnamed.ResultCallback5;
import unnamed.SigningClickListener;
import unnamed.SigningCloseClickListener;
import unnamed.SigningListTask;
import unnamed.SigningRecordClickListener;

public class PayMpaySigning extends BaseActivity2 {

    /**
     * First mode "2" bean seen by listCallback; once set, later list results do not replace it.
     */
    public PaySigningBean defaultSigning;
    public ConstraintLayout callTaxiLayout;
    public LinearLayout callTaxiButton;
    public LinearLayout callPrepayTaxiButton;
    public MtaxiButton carpoolJoinButton;
    public MtaxiButton signingUrlButton;
    public MtaxiButton closeButton;
    public MtaxiButton openESigningButton;
    public MtaxiButton signingRecordButton;
    public MtaxiButton prepayAddButton;
    public LinearLayout carpoolJoinView;
    public NestedScrollView contentScrollView;
    public ConstraintLayout signingLayout;
    /**
     * Both lists are emptied and refilled by each non-empty list result, and one bean can sit in
     * both.
     */
    public final ArrayList<PaySigningBean> carpoolList = new ArrayList<>();
    public final ArrayList<PaySigningBean> signingList = new ArrayList<>();

    /**
     * Gives the scroll view the signing layout's height minus the call-taxi layout's height, e.g.
     * 1800 px minus 400 px leaves 1400 px.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            ViewGroup.LayoutParams layoutParams = contentScrollView.getLayoutParams();
            int signingHeight = signingLayout.getHeight();
            int taxiHeight = callTaxiLayout.getHeight();
            layoutParams.height = signingHeight - taxiHeight;
            contentScrollView.setLayoutParams(layoutParams);
            // Removed after the first pass; setting the layout params causes another layout, and
            // without removal the height would be recomputed on every pass.
            callTaxiLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    public final ResultCallback5 listCallback = new ResultCallback5() {
        @Override
        public final void onResult(Object result) {
            ArrayList<PaySigningBean> beans = (ArrayList<PaySigningBean>) result;
            // Dismissed before the checks, so the dialog also closes on a null or empty result,
            // which leaves both lists and all views unchanged.
            DialogHelper.dismissProgressDialog();
            if (beans != null && beans.size() > 0) {
                if (carpoolList != null && carpoolList.size() > 0) {
                    carpoolList.clear();
                }
                if (signingList != null && signingList.size() > 0) {
                    signingList.clear();
                }
                Iterator<PaySigningBean> iterator = beans.iterator();
                while (iterator.hasNext()) {
                    PaySigningBean bean = iterator.next();
                    // The carpool test and the mode test are independent, so a carpool bean with
                    // mode "2" lands in both lists.
                    if (bean.isCarpool()) {
                        carpoolList.add(bean);
                        carpoolJoinView.setVisibility(View.VISIBLE);
                    }

                    if (bean.getMode().equals("2")) {
                        // The earliest default survives refreshes because defaultSigning is not
                        // reset here.
                        if (defaultSigning == null) {
                            defaultSigning = bean;
                        }
                        signingList.add(bean);
                    }
                }
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_mpay_signing);
        this.closeButton = (MtaxiButton) findViewById(R.id.btn_close);
        this.openESigningButton = (MtaxiButton) findViewById(R.id.btn_open_esigning);
        this.signingUrlButton = (MtaxiButton) findViewById(R.id.btn_signing_url);
        this.signingRecordButton = (MtaxiButton) findViewById(R.id.btn_signing_record);
        this.prepayAddButton = (MtaxiButton) findViewById(R.id.btn_prepay_add);
        this.carpoolJoinView = (LinearLayout) findViewById(R.id.view_carpool_join);
        this.carpoolJoinButton = (MtaxiButton) findViewById(R.id.btn_carpool_join);
        this.callTaxiButton = (LinearLayout) findViewById(R.id.btn_call_taxi);
        this.callPrepayTaxiButton = (LinearLayout) findViewById(R.id.btn_call_prepay_taxi);
        this.callTaxiLayout = (ConstraintLayout) findViewById(R.id.layout_call_taxi);
        this.contentScrollView = (NestedScrollView) findViewById(R.id.layout_content);
        this.signingLayout = (ConstraintLayout) findViewById(R.id.layout_signing);
        this.closeButton.setOnClickListener(new SigningCloseClickListener(this));
        this.openESigningButton.setOnClickListener(new OpenESigningClickListener(this));
        this.signingUrlButton.setOnClickListener(new IndexedClickListener(this, 1));
        this.signingRecordButton.setOnClickListener(new SigningRecordClickListener(this));
        this.prepayAddButton.setOnClickListener(new PaySigningClickListener2(this));
        this.carpoolJoinButton.setOnClickListener(new CarpoolJoinClickListener(this));
        this.callTaxiButton.setOnClickListener(new CallTaxiClickListener(this));
        this.callPrepayTaxiButton.setOnClickListener(new SigningClickListener(this));
        this.callTaxiLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        // Each call gets its own single-thread executor.
        new SigningListTask(app, this.listCallback).executeOnExecutor(Executors.newSingleThreadExecutor(),
                new SigningListTask.PayInfoParams(""));
        Bundle extras = getIntent().getExtras();
        // Both keys must be present; the whole extras bundle, not just these two entries, is
        // passed on.
        if (extras != null && extras.containsKey("page") && extras.containsKey("ppecomid")) {
            Intent intent = new Intent(this, MenuPaySigningAuth.class);
            intent.putExtras(extras);
            startActivityForResult(intent, 1);
        }
    }

    public static final int DEFAULT_FLAG = 0;
}
