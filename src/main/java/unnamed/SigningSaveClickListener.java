/*
 * Dialog button handler. When the e-bill step result is "OK", it stores the host's account id for
 * the menu's company in the local signing table and closes the menu with result -1. It updates the
 * company's existing row, or inserts one if there is none, then reloads the table into
 * app.workList. The dialog is dismissed afterwards whether the result was OK or not.
 */
package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.menu.MenuOpenSigningNotTelOpen;

public final class SigningSaveClickListener implements DialogInterface.OnClickListener {

  public final SigningHost host;
  public final EbillOpenStepTask.OpenStepResponse response;


  public SigningSaveClickListener(SigningHost host, EbillOpenStepTask.OpenStepResponse response) {
    this.host = host;
    this.response = response;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    SigningHost host = this.host;

    String hostAccountId = host.accountId;
    MenuOpenSigningNotTelOpen menu = host.menu;
    EbillOpenStepTask.OpenStepResponse response = this.response;

    // Expects a response whose payload is set; payload is null when Svc or Api_ret was not 1, and
    // a null payload throws here.
    EbillOpenStepTask.StepResult result = response.payload;
    if (result.result.equals("OK")) {
      String[] COLUMNS = SigningDb.COLUMNS;

      int DEFAULT_CODE = MenuOpenSigningNotTelOpen.DEFAULT_CODE;
      TaxiApp app = menu.app;

      SigningDb db = new SigningDb(app);
      db.open();
      SQLiteDatabase sqLiteDatabase = db.database;
      String companyId = menu.companyId;
      KeyValuePair existSigning = null;

      Cursor cur = null;

      try {
        cur = sqLiteDatabase.query("signing", COLUMNS, "CompanyId=?", new String[]{companyId},
            null, null, null);
        // Only the first matching row is read. A query failure is logged and treated as no row,
        // which leads to an insert.
        if (cur.moveToFirst()) {
          String key = cur.getString(0);
          String value = cur.getString(1);
          existSigning = new KeyValuePair(key, value);
        }
      } catch (Exception e) {
        CrashlyticsLogger.logDefault();
      } finally {
        if (cur != null) {
          cur.close();
        }
      }

      if (existSigning == null) {
        String newCompanyId = menu.companyId;
        try {
          ContentValues cv = new ContentValues();
          cv.put("CompanyId", newCompanyId);
          cv.put("AccountId", hostAccountId);
          sqLiteDatabase.insert("signing", null, cv);
        } catch (Exception ignored) {
        }
      } else {
        String[] reuseAccountId = new String[]{menu.companyId};
        ContentValues newaccountid = new ContentValues();
        newaccountid.put("AccountId", hostAccountId);
        sqLiteDatabase.update("signing", newaccountid, "CompanyId=?", reuseAccountId);
      }

      db.reload();
      app.workList = db.reload();
      db.close();
      // -1 is Activity.RESULT_OK.
      menu.setResult(-1);
      menu.finish();
    }

    dialog.dismiss();
  }
}
