/*
 * Sets up an entry screen of eleven EditText fields (five mvpnInput and six newMvpnInput) plus
 * back and next-step buttons, each button with its own click listener. Every field gets a focus
 * listener and a text watcher, and every field except mvpnInput1 also gets a key listener, all
 * built with this activity. The screen needs a PaymentRequest in TaxiApp.couponState, and it
 * finishes from onCreate or onResume when that is null.
 */
package com.obtetec.gettaxi.pay;

import android.os.Bundle;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.ClearFieldsOnFocusListener;
import unnamed.ClearFieldsOnFocusListener2;
import unnamed.MvpnBackClickListener;
import unnamed.MvpnInput1FocusListener;
import unnamed.MvpnInput1TextWatcher;
import unnamed.MvpnInput2FocusListener;
import unnamed.MvpnInput2KeyListener;
import unnamed.MvpnInput2TextWatcher;
import unnamed.MvpnInput3FocusListener;
import unnamed.MvpnInput3KeyListener;
import unnamed.MvpnInput3TextWatcher;
import unnamed.MvpnInput4FocusListener;
import unnamed.MvpnInput4KeyListener;
import unnamed.MvpnInput4TextWatcher;
import unnamed.MvpnInput5FocusListener;
import unnamed.MvpnInput5KeyListener;
import unnamed.MvpnInput5TextWatcher;
import unnamed.MvpnNextStepClickListener;
import unnamed.NewMvpnInput1FocusListener;
import unnamed.NewMvpnInput1KeyListener;
import unnamed.NewMvpnInput1TextWatcher;
import unnamed.NewMvpnInput2FocusListener;
import unnamed.NewMvpnInput2KeyListener;
import unnamed.NewMvpnInput2TextWatcher;
import unnamed.NewMvpnInput3FocusListener;
import unnamed.NewMvpnInput3KeyListener;
import unnamed.NewMvpnInput3TextWatcher;
import unnamed.NewMvpnInput4KeyListener;
import unnamed.NewMvpnInput5KeyListener;
import unnamed.NewMvpnInput6KeyListener;
import unnamed.NewMvpnInput6TextWatcher;
import unnamed.OtpDigitWatcher;
import unnamed.OtpTextWatcher;
import unnamed.PayFieldFocusListener;

public class PayMpayMvpnV2 extends BaseActivity2 {

    /**
     * Bound in onCreate to R.id.mvpn1 through mvpn5, in the same order.
     */
    public EditText mvpnInput1, mvpnInput2, mvpnInput3, mvpnInput4, mvpnInput5;
    /**
     * Bound to R.id.new_mvpn1 through new_mvpn6, so this group has one more field than the first.
     */
    public EditText newMvpnInput1, newMvpnInput2, newMvpnInput3, newMvpnInput4, newMvpnInput5, newMvpnInput6;
    public MtaxiButton backButton, nextStepButton;

    /**
     * Set from getApplicationContext in onCreate; since onCreate always runs before onResume, the
     * check in onResume can rely on it.
     */
    public TaxiApp taxiApp;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_mpay_mvpn_v2);
        mvpnInput1 = findViewById(R.id.mvpn1);
        mvpnInput2 = findViewById(R.id.mvpn2);
        mvpnInput3 = findViewById(R.id.mvpn3);
        mvpnInput4 = findViewById(R.id.mvpn4);
        mvpnInput5 = findViewById(R.id.mvpn5);

        newMvpnInput1 = findViewById(R.id.new_mvpn1);
        newMvpnInput2 = findViewById(R.id.new_mvpn2);
        newMvpnInput3 = findViewById(R.id.new_mvpn3);
        newMvpnInput4 = findViewById(R.id.new_mvpn4);
        newMvpnInput5 = findViewById(R.id.new_mvpn5);
        newMvpnInput6 = findViewById(R.id.new_mvpn6);

        backButton = findViewById(R.id.btn_back);
        nextStepButton = findViewById(R.id.btn_next_step);

        backButton.setOnClickListener(new MvpnBackClickListener(this));
        nextStepButton.setOnClickListener(new MvpnNextStepClickListener(this));

        // mvpnInput1 gets focus and text listeners but, unlike every other field, no key listener.
        mvpnInput1.setOnFocusChangeListener(new MvpnInput1FocusListener(this));
        mvpnInput1.addTextChangedListener(new MvpnInput1TextWatcher(this));

        mvpnInput2.setOnKeyListener(new MvpnInput2KeyListener(this));
        mvpnInput2.setOnFocusChangeListener(new MvpnInput2FocusListener(this));
        mvpnInput2.addTextChangedListener(new MvpnInput2TextWatcher(this));

        mvpnInput3.setOnKeyListener(new MvpnInput3KeyListener(this));
        mvpnInput3.setOnFocusChangeListener(new MvpnInput3FocusListener(this));
        mvpnInput3.addTextChangedListener(new MvpnInput3TextWatcher(this));

        mvpnInput4.setOnKeyListener(new MvpnInput4KeyListener(this));
        mvpnInput4.setOnFocusChangeListener(new MvpnInput4FocusListener(this));
        mvpnInput4.addTextChangedListener(new MvpnInput4TextWatcher(this));

        mvpnInput5.setOnKeyListener(new MvpnInput5KeyListener(this));
        mvpnInput5.setOnFocusChangeListener(new MvpnInput5FocusListener(this));
        mvpnInput5.addTextChangedListener(new MvpnInput5TextWatcher(this));

        newMvpnInput1.setOnKeyListener(new NewMvpnInput1KeyListener(this));
        newMvpnInput1.setOnFocusChangeListener(new NewMvpnInput1FocusListener(this));
        newMvpnInput1.addTextChangedListener(new NewMvpnInput1TextWatcher(this));

        newMvpnInput2.setOnKeyListener(new NewMvpnInput2KeyListener(this));
        newMvpnInput2.setOnFocusChangeListener(new NewMvpnInput2FocusListener(this));
        newMvpnInput2.addTextChangedListener(new NewMvpnInput2TextWatcher(this));

        newMvpnInput3.setOnKeyListener(new NewMvpnInput3KeyListener(this));
        newMvpnInput3.setOnFocusChangeListener(new NewMvpnInput3FocusListener(this));
        newMvpnInput3.addTextChangedListener(new NewMvpnInput3TextWatcher(this));

        // For newMvpnInput4 to newMvpnInput6, the focus listener and text watcher classes do not
        // follow the per-field naming used above, but each field still gets one of each.
        newMvpnInput4.setOnKeyListener(new NewMvpnInput4KeyListener(this));
        newMvpnInput4.setOnFocusChangeListener(new PayFieldFocusListener(this));
        newMvpnInput4.addTextChangedListener(new OtpTextWatcher(this));

        newMvpnInput5.setOnKeyListener(new NewMvpnInput5KeyListener(this));
        newMvpnInput5.setOnFocusChangeListener(new ClearFieldsOnFocusListener(this));
        newMvpnInput5.addTextChangedListener(new OtpDigitWatcher(this));

        newMvpnInput6.setOnKeyListener(new NewMvpnInput6KeyListener(this));
        newMvpnInput6.setOnFocusChangeListener(new ClearFieldsOnFocusListener2(this));
        newMvpnInput6.addTextChangedListener(new NewMvpnInput6TextWatcher(this));

        // The cast assumes the application object is a TaxiApp and would fail on any other
        // application class.
        taxiApp = (TaxiApp) getApplicationContext();
        // finish() does not end onCreate, so focus is still requested on the first field before
        // the activity closes.
        if (taxiApp.couponState == null) {
            finish();
        }

        mvpnInput1.requestFocus();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked again on each resume, so the screen also closes if couponState has become null
        // while it was in the background.
        if (taxiApp.couponState == null) {
            finish();
        }
    }
}
