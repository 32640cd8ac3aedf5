/*
 * Drives the payment settings screen. It lists the third-party payment methods flagged for
 * display, plus personal and company credit cards from the local payment database, with the
 * current default card passed to each card adapter. Card lists are sized to fit every row, so they
 * do not scroll on their own. loadPayMethods rebuilds all three lists and runs again when the new
 * card screen (request 110) or request 111 reports a matching result.
 */
package com.obtetec.gettaxi.menu;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.pay.PayNewCreditCard;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;

import unnamed.BaseActivity2;
import unnamed.PayCardAdapter;
import unnamed.PayDbManager;
import unnamed.PaySettingCloseListener;
import unnamed.PaySettingCompanyItemListener;
import unnamed.PaySettingNewCardListener;
import unnamed.TaxiHelper;
import unnamed.ThirdPayAdapter;
import unnamed.ThirdPayItem;
import unnamed.ThirdPayLayoutListener;

public class MenuPaySetting extends BaseActivity2 {
    public static final int DEFAULT_CODE = 0;
    public MtaxiButton btnBack;
    public MtaxiButton btnNewCard;
    public MtaxiButton btnTest;
    public PayCardAdapter companyCardAdapter;
    public ListView listCompanyCard;
    public ListView listPersonCard;
    public ListView listThirdPay;
    public PayCardAdapter personCardAdapter;
    public TextView titleText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the app is not started, no layout is set and every view field stays null.
        if (this.app.isStarted) {
            setContentView(R.layout.activity_menu_pay_setting);
            this.btnBack = (MtaxiButton) findViewById(R.id.btn_back);
            this.btnNewCard = (MtaxiButton) findViewById(R.id.btn_new_card);
            this.listPersonCard = (ListView) findViewById(R.id.list_person_card);
            this.listCompanyCard = (ListView) findViewById(R.id.list_company_card);
            this.listThirdPay = (ListView) findViewById(R.id.list_third_pay);
            this.titleText = (TextView) findViewById(R.id.text_title);
            this.btnTest = (MtaxiButton) findViewById(R.id.btn_test);
            this.btnTest.setOnClickListener(new PayTestCardListener(this));
            this.btnBack.setOnClickListener(new PaySettingCloseListener(this));
            this.btnNewCard.setOnClickListener(new PaySettingNewCardListener(this));
            this.listPersonCard.setOnItemClickListener(new CardItemClickListener(this));
            this.listCompanyCard.setOnItemClickListener(new PaySettingCompanyItemListener(this));
            loadPayMethods();
            // With toPage "toSetCredit", the new credit card screen opens at once under request
            // code 110.
            if ("toSetCredit".equals(getIntent().getStringExtra("toPage"))) {
                startActivityForResult(new Intent(this, PayNewCreditCard.class), 110);
            }
            // The test button is shown only for these accounts
            if (this.app.regionInfo.phone.equals("0900000001") || this.app.regionInfo.phone.equals("0900000002") || this.app.regionInfo.phone.equals("0900000003") || this.app.regionInfo.phone.equals("0900000004") || this.app.regionInfo.phone.equals("0900000005") || this.app.regionInfo.phone.equals("0900000006")) {
                // 0 is View.VISIBLE.
                this.btnTest.setVisibility(DEFAULT_CODE);
            }
        }
    }

    /**
     * Loads credit cards with filter mode 8 for company cards or 0 for personal ones. It looks up
     * the default card's number ("" if there is none) so the adapter can mark it, then fills and
     * sizes the matching list.
     */
    public final void loadCards(boolean company) {
        String defaultCardNum;
        ArrayList cardTypes = new ArrayList();
        cardTypes.add("creditcard");
        PayDbManager payDbManager = new PayDbManager(this);
        payDbManager.open();
        ArrayList cards = payDbManager.listCardsByFilterMode(company ? 8 : DEFAULT_CODE, cardTypes);
        payDbManager.close();
        PayDbManager payDbManager2 = new PayDbManager(this.app);
        payDbManager2.open();
        ArrayList<String> defaultCardTypes = new ArrayList<>();
        defaultCardTypes.add("creditcard");
        PayCardBean defaultCard = TaxiHelper.pickDefaultCard(this.app, defaultCardTypes);
        payDbManager2.close();
        if (defaultCard != null) {
            defaultCardNum = defaultCard.getCardNum();
        } else {
            defaultCardNum = "";
        }
        if (company) {
            this.companyCardAdapter = new PayCardAdapter(this.app, this, cards, defaultCardNum);
            this.listCompanyCard.setAdapter(this.companyCardAdapter);
            sizeListToContent(this.listCompanyCard, this.companyCardAdapter);
            // The company title hides when there are no company cards and shows again after a
            // reload that finds some.
            if (cards.size() == 0) {
                this.titleText.setVisibility(View.GONE);
            } else {
                this.titleText.setVisibility(DEFAULT_CODE);
            }
        } else {
            this.personCardAdapter = new PayCardAdapter(this.app, this, cards, defaultCardNum);
            this.listPersonCard.setAdapter(this.personCardAdapter);
            sizeListToContent(this.listPersonCard, this.personCardAdapter);
        }
    }

    public final void loadPayMethods() {
        ArrayList items = new ArrayList();
        // Only items whose showFlag is exactly "1" are listed; any other value, including "0",
        // hides the item.
        for (ThirdPayItem thirdPayItem : this.app.locationProvider.thirdPayItems) {
            if (thirdPayItem.showFlag.equals("1")) {
                items.add(thirdPayItem);
            }
        }
        ThirdPayAdapter thirdPayAdapter = new ThirdPayAdapter(this, items);
        this.listThirdPay.setAdapter(thirdPayAdapter);
        ListView listView = this.listThirdPay;
        String[] strArr = TaxiHelper.CONTACT_PROJECTION;
        // Attaches a layout listener to the third-party list, which runs on the list's global
        // layouts.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ThirdPayLayoutListener(listView));
        PayDbManager payDbManager = new PayDbManager(this);
        payDbManager.open();
        payDbManager.listNonThirdPayCards("ThirdPay");
        payDbManager.close();
        // Both card lists are rebuilt after the third-party list, company first.
        loadCards(true);
        loadCards(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110) {
            // -1 is Activity.RESULT_OK, so only a saved card triggers a reload.
            if (resultCode == -1) {
                loadPayMethods();
            }
        } else if (requestCode == 111 && (resultCode == 12 || resultCode == 11)) {
            loadPayMethods();
        }
    }

    // Sets the list height so that all rows fit without scrolling
    public static void sizeListToContent(ListView listView, PayCardAdapter payCardAdapter) {
        listView.setAdapter(payCardAdapter);
        int totalHeight = DEFAULT_CODE;
        for (int i = DEFAULT_CODE; i < payCardAdapter.items.size(); i++) {
            View view = payCardAdapter.getView(i, null, listView);
            // measure(0, 0) passes an unspecified size both ways, so each row reports its natural
            // height.
            view.measure(DEFAULT_CODE, DEFAULT_CODE);
            double height = view.getMeasuredHeight();
            // Each row adds its height plus 1 plus half the screen density, truncated to int at
            // each step. For example, density 2 and three rows of 100 give 102, 204 and then 306.
            totalHeight = (int) (Resources.getSystem().getDisplayMetrics().density * 0.5 + height + 1.0 + totalHeight);
        }
        // An empty adapter leaves the height at 0.
        listView.getLayoutParams().height = totalHeight;
    }
}
