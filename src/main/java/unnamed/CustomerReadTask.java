/*
 * Background task that posts an order's type and id as JSON to a customer-read endpoint and
 * ignores whatever comes back.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

public final class CustomerReadTask extends AsyncTask<CustomerReadTask.OrderParams, Void, Void> {
  public static final class OrderParams {
    public int orderId;
    public String type;
  }

  @Override public final Void doInBackground(OrderParams[] params) {
    HttpRequest hr = new HttpRequest();

    try {
      // Only the first parameter is used; an empty array throws here and is swallowed by the
      // catch, as are JSON and network failures.
      OrderParams arg = params[0];

      JSONObject json = new JSONObject();
      json.put("Type", arg.type);
      json.put("OrderId", arg.orderId);

      hr.url = "https://booking-api.taxi.example/api/v3.2/customerread";
      hr.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
    } catch (Exception ex) {}
    return null;
  }
}
