/*
 * Shows a customer-service screen with three buttons: back, driver refused and sign bill. Each
 * button's click handling sits in its own listener class. Each listener is built with this
 * activity, so it can act on the screen, such as closing it or opening another page. The screen
 * holds no state beyond the three button references.
 */
package com.obtetec.gettaxi.pay;

import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.BackButtonClickListener;
import unnamed.DriverRefusedClickListener;
import unnamed.SignBillClickListener;

public class PayMpayCustomerService extends BaseActivity2 {
    public static final int	DEFAULT_VALUE = 0;

    public MtaxiButton backButton;
    public MtaxiButton driverRefusedButton;
    public MtaxiButton signBillButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btn_mpay_customer_service);

        backButton = findViewById(R.id.btn_back);
        driverRefusedButton = findViewById(R.id.btn_driver_refused);
        signBillButton = findViewById(R.id.btn_pay_fare_paper_signing_bill);

        // Views must be looked up after setContentView, or findViewById returns null and setting
        // the listeners fails.
        backButton.setOnClickListener(new BackButtonClickListener(this));
        driverRefusedButton.setOnClickListener(new DriverRefusedClickListener(this));
        signBillButton.setOnClickListener(new SignBillClickListener(this));
    }

}
