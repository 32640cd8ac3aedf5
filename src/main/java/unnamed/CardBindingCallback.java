/*
 * Receives the result of a binding info lookup. When the payment token status is "S", it fills the
 * stored "ezpay" card record with the returned member id and payment method and the token given at
 * construction, marks the card enabled and saves it.
 */
package unnamed;

import android.app.Activity;

import com.obtetec.gettaxi.bean.PayCardBean;

public final class CardBindingCallback implements ResultCallback5 {
   public final Activity activity;
   public final String cardToken;

   public CardBindingCallback(Activity activity, String cardToken) {
      this.activity = activity;
      this.cardToken = cardToken;
   }

   @Override
   public final void onResult(Object obj) {
      BindingInfoTask.BindingInfoResponse info = (BindingInfoTask.BindingInfoResponse)obj;
      if (info != null && "S".equals(info.paymentTokenStatus)) {
         Activity activity = this.activity;
         PayDbManager dbManager = new PayDbManager(activity);
         // The database is opened before the lookup and update and closed afterward. Any other
         // status, or a null result, leaves the record untouched.
         dbManager.open();
         PayCardBean card = dbManager.findThirdPayCardByCardNum("ezpay");
         card.setCardKey(info.memberId);
         card.setCardToken(this.cardToken);
         card.setPayMethod(info.paymentMethod);
         card.setIsEnabled(true);
         dbManager.updateCard(card);
         dbManager.close();
      }
   }
}
