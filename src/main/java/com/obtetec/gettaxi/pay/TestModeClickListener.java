/*
 * Click handler on the new-credit-card screen that opens a dialog for adding fixed cards to the
 * local card store or clearing it. DialogHelper.showDialogForResult gets a title, a message and
 * seven label-and-listener pairs. Five of them each add one card built by a PayCardBean factory,
 * one deletes cards, and the cancel pair only dismisses. Each action opens its own PayDbManager,
 * works on it, closes it and then dismisses the dialog.
 */
package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PayCardBean;

import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.PayDbManager;

public final class TestModeClickListener implements View.OnClickListener {
    public final PayNewCreditCard owner;

    public TestModeClickListener(PayNewCreditCard payNewCreditCard) {
        this.owner = payNewCreditCard;
    }

    @Override
    public final void onClick(View view) {
        // The owner is the activity itself; it serves as the dialog and toast context and gives
        // access to app for string lookups.
        BaseActivity2 activity = this.owner;
        DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.mpay_new_credit_card_test_mode), activity.app.getString(R.string.mpay_new_credit_card_test_mode_msg), activity.app.getString(R.string.mpay_new_credit_card_test_mode_add_diable_card), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PayDbManager dbHelper = new PayDbManager(TestModeClickListener.this.owner);
                dbHelper.open();
                // The insert runs only when no row has this card number, so a second press leaves
                // one copy and just shows a toast saying the card exists.
                if (dbHelper.findCardByCardNum("4052881121301") == null) {
                    dbHelper.insertCard(PayCardBean.disableTest());
                    Toast.makeText(TestModeClickListener.this.owner, "已新增不可用卡*1301", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(TestModeClickListener.this.owner, "不可用卡*1301 已存在", Toast.LENGTH_LONG).show();
                }
                // Closing after the branch releases the database whether or not a card was added.
                dbHelper.close();
                dialogInterface.dismiss();
            }
        }, activity.app.getString(R.string.mpay_new_credit_card_test_mode_add_enable_card), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PayDbManager dbHelper = new PayDbManager(TestModeClickListener.this.owner);
                dbHelper.open();
                // Same check-then-insert as above, keyed on this card number and inserting the
                // card from PayCardBean.test().
                if (dbHelper.findCardByCardNum("4052881121232") == null) {
                    dbHelper.insertCard(PayCardBean.test());
                    Toast.makeText(TestModeClickListener.this.owner, "已新增可用卡*1232", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(TestModeClickListener.this.owner, "可用卡*1232 已存在", Toast.LENGTH_LONG).show();
                }
                dbHelper.close();
                dialogInterface.dismiss();
            }
        }, activity.app.getString(R.string.mpay_new_credit_card_test_mode_add_enable_card), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PayDbManager dbHelper = new PayDbManager(TestModeClickListener.this.owner);
                dbHelper.open();
                // This action shares its button label with the previous one, but it looks up a
                // different number and inserts PayCardBean.test2().
                if (dbHelper.findCardByCardNum("4052881121406") == null) {
                    dbHelper.insertCard(PayCardBean.test2());
                    Toast.makeText(TestModeClickListener.this.owner, "已新增可用卡*1406", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(TestModeClickListener.this.owner, "可用卡*1406 已存在", Toast.LENGTH_LONG).show();
                }
                dbHelper.close();
                dialogInterface.dismiss();
            }
        }, activity.app.getString(R.string.mpay_new_credit_card_test_mode_add_company_diable_card), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PayDbManager dbHelper = new PayDbManager(TestModeClickListener.this.owner);
                dbHelper.open();
                // Checks for and inserts the card from PayCardBean.disableCompanyTest(); as with
                // the others, a row that already exists only produces a toast.
                if (dbHelper.findCardByCardNum("4052881121302") == null) {
                    dbHelper.insertCard(PayCardBean.disableCompanyTest());
                    Toast.makeText(TestModeClickListener.this.owner, "已新增可用卡*1302", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(TestModeClickListener.this.owner, "可用卡*1302 已存在", Toast.LENGTH_LONG).show();
                }
                dbHelper.close();
                dialogInterface.dismiss();
            }
        }, activity.app.getString(R.string.mpay_new_credit_card_test_mode_add_company_enable_card), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PayDbManager dbHelper = new PayDbManager(TestModeClickListener.this.owner);
                dbHelper.open();
                // Inserts the PayCardBean.testCompany() card only when its number is not stored
                // yet.
                if (dbHelper.findCardByCardNum("4052881121233") == null) {
                    dbHelper.insertCard(PayCardBean.testCompany());
                    Toast.makeText(TestModeClickListener.this.owner, "已新增可用卡*1233", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(TestModeClickListener.this.owner, "可用卡*1233 已存在", Toast.LENGTH_LONG).show();
                }
                dbHelper.close();
                dialogInterface.dismiss();
            }
        }, activity.app.getString(R.string.mpay_new_credit_card_test_mode_remove_all_card), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PayDbManager dbHelper = new PayDbManager(TestModeClickListener.this.owner);
                dbHelper.open();
                // Unlike the add actions, this one does no lookup; deleteNonThirdPayCards alone
                // decides which rows are removed.
                dbHelper.deleteNonThirdPayCards();
                Toast.makeText(TestModeClickListener.this.owner, "已刪除全部卡", Toast.LENGTH_LONG).show();
                dbHelper.close();
                dialogInterface.dismiss();
            }
        }, activity.app.getString(R.string.cancel), new DismissClickListener());
    }
}
