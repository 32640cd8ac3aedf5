/*
 * Opens a test-mode dialog on the payment settings screen with nine buttons: seven each add a
 * preset card to the local payment card store, one removes cards, and one cancels. Each add
 * handler opens a PayDbManager and looks up a fixed card number. It inserts a card from a
 * PayCardBean factory only when that lookup finds nothing, shows a long toast for either outcome,
 * then closes the manager and dismisses the dialog. The button list is built as alternating label
 * and listener entries.
 */
package com.obtetec.gettaxi.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PayCardBean;

import unnamed.DialogHelper;
import unnamed.PayDbManager;

public final class PayTestCardListener implements View.OnClickListener {
    public final MenuPaySetting paySetting;

    public PayTestCardListener(MenuPaySetting paySetting) {
        this.paySetting = paySetting;
    }

    @Override
    public final void onClick(View v) {
        final int defaultCode = MenuPaySetting.DEFAULT_CODE;
        // Eighteen slots hold nine label and listener pairs. Each label sits at an even index with
        // its click listener right after it, and this is the order in which they reach
        // DialogHelper.
        Object[] previousObjectArr = new Object[18];

        Context app = this.paySetting.app;
        String title = app.getString(R.string.mpay_new_credit_card_test_mode);
        app = this.paySetting.app;
        String message = app.getString(R.string.mpay_new_credit_card_test_mode_msg);
        // Every label is read from the app context held by the settings screen, while the handlers
        // use the screen itself as their context.
        String enableCardLabel = (app = this.paySetting.app).getString(R.string.mpay_new_credit_card_test_mode_add_enable_card);
        previousObjectArr[0] = enableCardLabel;
        previousObjectArr[1] = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                MenuPaySetting paySetting = PayTestCardListener.this.paySetting;
                // Each handler creates and opens its own manager and closes it at the end, so open
                // and close must stay paired around every lookup and insert.
                PayDbManager paySetting4 = new PayDbManager(paySetting);
                paySetting4.open();
                // The number literal is the lookup key. The insert below runs only when no stored
                // card has this number, so a second tap avoids a duplicate only if
                // PayCardBean.test() yields a card with this same number.
                PayCardBean paySetting5 = paySetting4.findCardByCardNum("4052881121232");
                if (paySetting5 == null) {
                    PayCardBean card = PayCardBean.test();
                    paySetting4.insertCard(card);
                    // The toast text is a fixed literal, not a string resource, and names the card
                    // by the last four digits of the lookup number.
                    Toast.makeText(paySetting, "已新增可用卡*1232", Toast.LENGTH_LONG).show();
                } else {
                    String text = "可用卡*1232 已存在";
                    Context context = paySetting;
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                }

                // close runs on both branches before dismiss, so the dialog goes away only after
                // the store work is done.
                paySetting4.close();
                dialogInterface.dismiss();
            }
        };
        Context appContext = this.paySetting.app;
        String label = appContext.getString(R.string.mpay_new_credit_card_test_mode_add_enable_card);
        previousObjectArr[2] = label;
        // Same steps as the first handler, with a different number literal and
        // PayCardBean.test2().
        previousObjectArr[3] = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                MenuPaySetting paySetting = PayTestCardListener.this.paySetting;
                PayDbManager paySetting4 = new PayDbManager(paySetting);
                paySetting4.open();
                PayCardBean paySetting5 = paySetting4.findCardByCardNum("4052881121406");
                if (paySetting5 == null) {
                    PayCardBean card = PayCardBean.test2();
                    paySetting4.insertCard(card);
                    Toast.makeText(paySetting, "已新增可用卡*1406", Toast.LENGTH_LONG).show();
                } else {
                    String text = "可用卡*1406 已存在";
                    Context context = paySetting;
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                }

                paySetting4.close();
                dialogInterface.dismiss();
            }
        };
        appContext = this.paySetting.app;
        label = appContext.getString(R.string.mpay_new_credit_card_test_mode_add_diable_card);
        previousObjectArr[4] = label;
        // Adds the card from PayCardBean.disableTest() under its own number literal; its toast
        // wording differs from the enabled-card handlers.
        previousObjectArr[5] = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                MenuPaySetting paySetting = PayTestCardListener.this.paySetting;
                PayDbManager paySetting4 = new PayDbManager(paySetting);
                paySetting4.open();
                PayCardBean paySetting5 = paySetting4.findCardByCardNum("4052881121301");
                if (paySetting5 == null) {
                    PayCardBean card = PayCardBean.disableTest();
                    paySetting4.insertCard(card);
                    Toast.makeText(paySetting, "已新增不可用卡*1301", Toast.LENGTH_LONG).show();
                } else {
                    String text = "不可用卡*1301 已存在";
                    Context context = paySetting;
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                }

                paySetting4.close();
                dialogInterface.dismiss();
            }
        };
        appContext = this.paySetting.app;
        label = appContext.getString(R.string.mpay_new_credit_card_test_mode_add_company_diable_card);
        previousObjectArr[6] = label;
        // Uses PayCardBean.disableCompanyTest() with the number literal below; the flow matches
        // the other add handlers.
        previousObjectArr[7] = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                MenuPaySetting paySetting = PayTestCardListener.this.paySetting;
                PayDbManager paySetting4 = new PayDbManager(paySetting);
                paySetting4.open();
                PayCardBean paySetting5 = paySetting4.findCardByCardNum("4052881121302");
                if (paySetting5 == null) {
                    PayCardBean card = PayCardBean.disableCompanyTest();
                    paySetting4.insertCard(card);
                    Toast.makeText(paySetting, "已新增可用卡*1302", Toast.LENGTH_LONG).show();
                } else {
                    String text = "可用卡*1302 已存在";
                    Context context = paySetting;
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                }

                paySetting4.close();
                dialogInterface.dismiss();
            }
        };
        appContext = this.paySetting.app;
        label = appContext.getString(R.string.mpay_new_credit_card_test_mode_add_company_enable_card);
        previousObjectArr[8] = label;
        // Uses PayCardBean.testCompany() with its own lookup number.
        previousObjectArr[9] = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                MenuPaySetting paySetting = PayTestCardListener.this.paySetting;
                PayDbManager paySetting4 = new PayDbManager(paySetting);
                paySetting4.open();
                PayCardBean paySetting5 = paySetting4.findCardByCardNum("4052881121233");
                if (paySetting5 == null) {
                    PayCardBean card = PayCardBean.testCompany();
                    paySetting4.insertCard(card);
                    Toast.makeText(paySetting, "已新增可用卡*1233", Toast.LENGTH_LONG).show();
                } else {
                    String text = "可用卡*1233 已存在";
                    Context context = paySetting;
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                }

                paySetting4.close();
                dialogInterface.dismiss();
            }
        };
        appContext = this.paySetting.app;
        label = appContext.getString(R.string.mpay_new_credit_card_test_mode_add_will_expire_card);
        previousObjectArr[10] = label;
        // Uses PayCardBean.testWillExpire(). Its lookup number is sixteen digits long, unlike the
        // thirteen-digit numbers above.
        previousObjectArr[11] = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                MenuPaySetting paySetting = PayTestCardListener.this.paySetting;
                PayDbManager paySetting4 = new PayDbManager(paySetting);
                paySetting4.open();
                PayCardBean paySetting5 = paySetting4.findCardByCardNum("4143366512342582");
                if (paySetting5 == null) {
                    PayCardBean card = PayCardBean.testWillExpire();
                    paySetting4.insertCard(card);
                    Toast.makeText(paySetting, "已新增快過期卡*2582", Toast.LENGTH_LONG).show();
                } else {
                    String text = "快過期卡*2582 已存在";
                    Context context = paySetting;
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                }

                paySetting4.close();
                dialogInterface.dismiss();
            }
        };
        appContext = this.paySetting.app;
        label = appContext.getString(R.string.mpay_new_credit_card_test_mode_add_expire_card);
        previousObjectArr[12] = label;
        // Uses PayCardBean.testExpire() with the lookup number below; as in the other handlers, a
        // stored match blocks the insert.
        previousObjectArr[13] = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                MenuPaySetting paySetting = PayTestCardListener.this.paySetting;
                PayDbManager paySetting4 = new PayDbManager(paySetting);
                paySetting4.open();
                PayCardBean paySetting5 = paySetting4.findCardByCardNum("4143366512342505");
                if (paySetting5 == null) {
                    PayCardBean card = PayCardBean.testExpire();
                    paySetting4.insertCard(card);
                    Toast.makeText(paySetting, "已新增過期卡*2505", Toast.LENGTH_LONG).show();
                } else {
                    String text = "過期卡*2505 已存在";
                    Context context = paySetting;
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                }

                paySetting4.close();
                dialogInterface.dismiss();
            }
        };
        appContext = this.paySetting.app;
        label = appContext.getString(R.string.mpay_new_credit_card_test_mode_remove_all_card);
        previousObjectArr[14] = label;
        previousObjectArr[15] = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                MenuPaySetting paySetting = PayTestCardListener.this.paySetting;
                PayDbManager paySetting4 = new PayDbManager(paySetting);
                paySetting4.open();
                // This calls deleteNonThirdPayCards with no lookup or condition. Which rows remain
                // depends on that method, and the same toast is shown however many rows are
                // removed.
                paySetting4.deleteNonThirdPayCards();
                // The toast is shown before close and dismiss, in the same order as in the add
                // handlers.
                Toast.makeText(paySetting, "已刪除全部卡", Toast.LENGTH_LONG).show();
                paySetting4.close();
                dialogInterface.dismiss();
            }
        };
        appContext = this.paySetting.app;
        label = appContext.getString(R.string.cancel);
        previousObjectArr[16] = label;
        // Cancel only dismisses the dialog through DismissDialogListener and touches no stored
        // cards.
        previousObjectArr[17] = new DismissDialogListener();
        // The dialog is shown on the payment settings activity, which every handler later uses as
        // the context for its PayDbManager and toasts.
        DialogHelper.showDialogForResult(this.paySetting, title, message, previousObjectArr);
    }
}
