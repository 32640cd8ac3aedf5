/*
 * Rebuilds the contacts list on an AsyncTask worker thread, one JSON object per contact, and runs
 * two extra queries per contact for its phone numbers and mail addresses. On success the list is
 * written to the "PickTeam" preferences and handed to the callback on the main thread. On failure
 * the callback gets null and the saved list stays as it was. Set app and callback before execute,
 * because doInBackground reads app on the worker thread.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the phone's contacts again in the background, in the cached list's form ("key",
 * "friend_name", "friend_memid" phone numbers, "friend_mail" addresses) and caches the list under
 * "FeatchContact". The callback gets the list, or null when the contacts could not be read. The
 * given list, if any, is what is cached already.
 */
public final class ContactsLoadTask extends AsyncTask<JSONArray, Void, JSONArray> {
    /**
     * Must be set before execute. If it is null, getContentResolver throws inside the try block
     * and the task returns null.
     */
    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    public final JSONArray doInBackground(JSONArray... cached) {
        Cursor cursor = null;
        try {
            ContentResolver resolver = app.getContentResolver();
            JSONArray contacts = new JSONArray();
            // A null projection reads every column of the contacts table. Only _ID and
            // DISPLAY_NAME are used below.
            cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            // A null cursor skips the loop. The result is then an empty array, which is still
            // cached and returned.
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                JSONObject contact = new JSONObject();
                contact.put("key", id);
                contact.put("friend_name", name);
                // readData issues one query per call, so a list of n contacts costs 1 + 2n queries
                // in total.
                contact.put("friend_memid", readData(resolver, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, id));
                contact.put("friend_mail", readData(resolver, ContactsContract.CommonDataKinds.Email.CONTENT_URI, id));
                contacts.put(contact);
            }
            // apply() writes asynchronously. This line is reached only when every contact has been
            // read, so a failure part-way through never overwrites the cache.
            app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("FeatchContact", contacts.toString()).apply();
            return contacts;
        } catch (Exception e) {
            // Any exception, including a JSON error or a denied contacts permission, turns into a
            // null result for the callback.
            return null;
        } finally {
            // The finally block closes the outer cursor on both the success path and the failure
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The "data1" column (number or address) of one contact's rows in the given table. */
    private static JSONArray readData(ContentResolver resolver, android.net.Uri table, String contactId) {
        JSONArray values = new JSONArray();
        // The contact id is passed as a bound argument to "contact_id=?", not concatenated into
        // the selection. Each returned row carries one number or address in "data1".
        Cursor cursor = resolver.query(table, new String[]{"data1"}, "contact_id=?", new String[]{contactId}, null);
        // A null cursor yields an empty array, so a contact with no rows gets [] instead of a
        // missing key.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                values.put(cursor.getString(0));
            }
            cursor.close();
        }
        return values;
    }

    @Override
    public final void onPostExecute(JSONArray result) {
        super.onPostExecute(result);
        // onPostExecute runs on the main thread. With no callback set, the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
