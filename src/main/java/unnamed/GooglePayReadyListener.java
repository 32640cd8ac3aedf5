/*
 * Reacts to the Google Pay readiness check by syncing a third-pay card with card number
 * "androidpay" in the local card database. The card is inserted or re-enabled when the device is
 * ready, and deleted when it is not. Where possible, the saved default card ID in the BankSetting
 * preferences is kept pointing at an existing non-third-pay card. The optional callback runs last.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.obtetec.gettaxi.bean.PayBasicBean;
import com.obtetec.gettaxi.bean.PayCardBean;

import java.util.ArrayList;

import tech.velreto.tpdirect.callback.TPDGooglePayListener;

public final class GooglePayReadyListener implements TPDGooglePayListener {

    public final Activity activity;
    public final Runnable callback;
    public GooglePayReadyListener(Activity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public final void onReadyToPayChecked(boolean isReadyToPay, String errMsg) {
            Context context = this.activity;
            SharedPreferences googlePref = context.getSharedPreferences("ThirdPaySetting", Context.MODE_PRIVATE);
            // The androidpay flag is written true on every check, whether or not the device is
            // ready to pay.
            googlePref.edit().putBoolean("androidpay", true).apply();

            SharedPreferences setting = context.getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
            String defaultId = setting.getString("id", "");
            PayDbManager dbManager = new PayDbManager(context);

            // The database stays open from here until close below; an exception in between skips
            // both close and the callback.
            dbManager.open();

            if (isReadyToPay) {
                PayCardBean googleCard = dbManager.findThirdPayCardByCardNum("androidpay");

                if (googleCard == null) {
                    PayCardBean newCard = new PayCardBean();
                    newCard.setCardType("ThirdPay");
                    newCard.setCardNum("androidpay");
                    newCard.setCardLimitDate("");
                    newCard.setCardAuthNum("");
                    newCard.setEncodeNum("");
                    newCard.setCardPass("");
                    newCard.setMemoInfo("Google Pay");
                    newCard.setBankName("");
                    newCard.setSorting(99);
                    newCard.setIs3dChecked(true);
                    newCard.setCardToken("");
                    newCard.setCardKey("");
                    newCard.setIsEnabled(true);
                    dbManager.insertCard(newCard);

                    // A default is picked only when none was saved. It is the first non-third-pay
                    // card, and if there is none, nothing is saved, so the new Google Pay card is
                    // never made the default here.
                    if (defaultId.equals("")) {
                        // As in the branch below, a default is saved only when a non-third-pay
                        // card is stored.
                        ArrayList<PayCardBean> cardInfoList = dbManager.listNonThirdPayCards("");
                        if (cardInfoList.size() > 0) {
                            SharedPreferences.Editor bankSettingEditor = setting.edit();
                            BankCardPrefs.saveCardId(cardInfoList.get(0), bankSettingEditor, "id");
                        }
                    }
                } else {
                    googleCard.setIsEnabled(true);
                    dbManager.updateCard(googleCard);
                }
            } else {
                PayBasicBean bankDeleteInfo = dbManager.findThirdPayCardByCardNum("androidpay");

                if (bankDeleteInfo != null) {
                    dbManager.deleteCard(bankDeleteInfo.getId());
                    // After the deletion, the saved default is replaced only when its ID no longer
                    // finds a card, e.g. when the default was the deleted Google Pay card.
                    if (dbManager.findCardById(defaultId) == null) {
                        ArrayList<PayCardBean> cardInfoList = dbManager.listNonThirdPayCards("");
                        if (cardInfoList.size() > 0) {
                            SharedPreferences.Editor bankSettingEditor = setting.edit();
                            BankCardPrefs.saveCardId(cardInfoList.get(0), bankSettingEditor, "id");
                        } else {
                            // With no non-third-pay card left, the default ID is cleared so it
                            // does not point at a deleted card.
                            PrefUtils.saveString(setting, "id", "");
                        }
                    }
                }
            }

            dbManager.close();

            // The callback runs after the database is closed, so it observes the updated cards and
            // preferences.
            Runnable callback = this.callback;
            if (callback != null) {
                callback.run();
            }
    }
}
