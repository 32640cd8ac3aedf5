/*
 * Asks a payment server for a payment URL off the main thread and hands the result to the callback
 * on the main thread. The background step posts amount and Ec_id as JSON, reads the reply, and
 * returns paymentUrl only when Svc and Api_ret are both "1". Any exception there, such as a
 * non-numeric amount or a failed request, gives null instead.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

public final class PaymentUrlTask extends AsyncTask {
  public ResultCallback5 callback;
  public TaxiApp app;

  @Override
  public Object doInBackground(Object[] params) {
    String[] args=Arrays.copyOf(params, params.length, String[].class);
    String paymentUrl=null;
    HttpRequest request=new HttpRequest();
    try {
      int amount=Integer.valueOf(args[0]);
      String Ec_id=args[1];
      JSONObject json=new JSONObject();
      json.put("amount",amount);
      json.put("Ec_id",Ec_id);
      // A tappay_test string of "0" selects the test endpoint; any other value selects the
      // production one.
      request.url=("0".equals(app.getString(R.string.tappay_test)))?
                "https://payapitest2.pay.example/ipassMoney/act.do/ecRequest":
        "https://payapi2.pay.example/ipassMoney/act.do/ecRequest";
      request.post(json.toString(),HttpRequest.JSON_MEDIA_TYPE);
      json=new JSONObject(request.response);
      if("1".equals(json.getString("Svc")) && "1".equals(json.getString("Api_ret")))
        paymentUrl=json.getString("paymentUrl");
    } catch (Exception e){
      CrashlyticsLogger.logDefault();
    }
    return paymentUrl;
  }

  @Override
  public void onPostExecute(Object result){
    String paymentUrl=(String)result;
    super.onPostExecute(paymentUrl);
    // If the callback throws on the URL, it is called a second time with null.
    if(callback!=null){
      try {
        callback.onResult(paymentUrl);
      } catch (Exception e){
        callback.onResult(null);
      }
    }
  }

}
