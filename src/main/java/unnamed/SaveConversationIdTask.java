/*
 * Background task that records a chat conversation id. For a non-empty work id, it stores the id
 * in that work's History row; otherwise it stores it in shared preferences. The History path first
 * reads any stored conversationId and writes only when none is found, so an existing id is kept.
 * Wherever the id is written, the request is cast to ChatEvent.ConversationAdded, so any other
 * ChatEvent type fails with ClassCastException.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.obtetec.gettaxi.TaxiApp;

public final class SaveConversationIdTask implements Runnable {
    public final String workId;
    public final Context ctx;

    public final ChatEvent conversationRequest;
    public final TaxiApp app;

    public SaveConversationIdTask(String workId, Context context, ChatEvent eventRequest, TaxiApp app) {
        this.workId = workId;
        this.ctx = context;
        this.conversationRequest = eventRequest;
        this.app = app;
    }

    @Override
    public final void run() {
        String workId = this.workId;
        ChatEvent convRequest = this.conversationRequest;
        // A null or zero-length work id sends the id to preferences instead of the database.
        if (workId != null && workId.length() > 0) {
            BaseDao dao = new HistoryDao(this.ctx);
            dao.open();
            String conversationId = null;
            Cursor cursor = null;

            try {
                // Only the first matching row is read. A failed query is logged and treated like
                // having no stored id.
                cursor = dao.database.query("History", new String[]{"conversationId"}, "workId=?", new String[]{workId}, null, null, null);
                if (cursor.moveToFirst()) {
                    conversationId = cursor.getString(0);
                }
            } catch (Exception e) {
                CrashlyticsLogger.logDefault();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // A null or zero-length stored value both count as missing and trigger the write.
            if (conversationId == null || conversationId.length() == 0) {
                String id = ((ChatEvent.ConversationAdded) convRequest).conversationId;
                try {
                    ContentValues values = new ContentValues();
                    values.put("conversationId", id);
                    // Updates every History row with this workId; if none match, nothing is
                    // written, and update errors are swallowed.
                    dao.database.update("History", values, "workId=?", new String[]{workId});
                } catch (Exception e) {
                    // no-op
                }
            }

            dao.close();
        } else {
            // Mode 0 is Context.MODE_PRIVATE. The id is written with apply, which saves
            // asynchronously.
            SharedPreferences prefs = this.app.getSharedPreferences("PickTeam", 0);
            prefs.edit().putString("zendesk_conversation_id", ((ChatEvent.ConversationAdded) convRequest).conversationId).apply();
        }
    }
}
