/*
 * Fetches a credit log from a payment gateway on a background thread and hands the parsed rows to
 * a callback on the UI thread. doInBackground sends the app's region group, phone, uuid, push
 * token and app type as one JSON query parameter, checks the reply, and turns each row of its
 * pkt_o array into a PayRecord. onPostExecute passes the list, or null on failure, to callback if
 * one is set.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CreditLogTask
  extends AsyncTask<Void, Void, ArrayList<PayRecord>>
{
  /**
   * Must be set before execute, since doInBackground dereferences it without a check; a null app
   * ends in the outer catch and a null result.
   */
  public TaxiApp app;
  public ResultCallback5 callback;
  
  public final ArrayList<PayRecord> doInBackground(Void... paramVarArgs)
  {
    HttpRequest httpRequest = new HttpRequest();
    try
    {
      JSONObject localJSONObject1 = new JSONObject();
      localJSONObject1.put("group", this.app.regionInfo.group);
      localJSONObject1.put("phone", this.app.regionInfo.phone);
      localJSONObject1.put("uuid", this.app.uuid);
      localJSONObject1.put("handle", this.app.fcmToken);
      localJSONObject1.put("source", this.app.getString(R.string.appTypeNew));
      httpRequest.url = Uri.parse("https://paygw.example/paygw.20141020/act.do/credit_log").buildUpon().appendQueryParameter("json", localJSONObject1.toString()).toString();
      httpRequest.get();
      JSONObject localJSONObject3 = new JSONObject(httpRequest.response);
      this.app.regionInfo.getClass();
      // Rows are parsed only when status is exactly "OK" and available is the string "1"; any
      // other reply falls through to return null, not an empty list.
      if (("OK".equals(localJSONObject3.getString("status"))) && ("1".equals(localJSONObject3.getString("available"))))
      {
        JSONArray localJSONArray = localJSONObject3.getJSONArray("pkt_o");
        int i = localJSONArray.length();
        ArrayList localArrayList = new ArrayList(i);
        for (int j = 0; j < i; j++)
        {
          JSONArray localJSONArray2;
          PayRecord localEntry;
          try
          {
            localJSONArray2 = localJSONArray.getJSONArray(j);
            localEntry = new PayRecord();
            // Each row is a positional array: index 0 date, 1 time, 2 amount, 3 status, 4 message,
            // 5 record id; index 6 is read but not kept, so a row with fewer than seven entries
            // throws and is skipped.
            localEntry.recordId = localJSONArray2.getString(5);
            localEntry.date = localJSONArray2.getString(0);
            localEntry.time = localJSONArray2.getString(1);
            localEntry.amount = localJSONArray2.getString(2);
            localEntry.status = localJSONArray2.getString(3);
            localEntry.message = localJSONArray2.getString(4);
            localJSONArray2.getString(6);
            localArrayList.add(localEntry);
          }
          catch (Exception localException)
          {
            Locale localLocale = Locale.TAIWAN;
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = Integer.valueOf(j);
            arrayOfObject[1] = localJSONArray.toString();
            CrashlyticsLogger.logMessages("init", String.format(localLocale, "index: %d\n%s", arrayOfObject));
          }
        }
        return localArrayList;
      }
    }
    catch (Exception localException)
    {
      CrashlyticsLogger.logDefault();
    }
    return null;
  }
  
  public final void onPostExecute(ArrayList<PayRecord> paramArrayList)
  {
    super.onPostExecute(paramArrayList);
    if (this.callback != null) {
      this.callback.onResult(paramArrayList);
    }
  }
}
