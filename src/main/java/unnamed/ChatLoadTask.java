package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.chatting.item.MqttInfoItem;
import com.obtetec.gettaxi.data.Work;

/**
 * Makes the chat of one work ready: loads the MQTT info when none is held yet, then sets up the
 * current work's chat room through StartupTasks.refreshChat. The callback gets true when MQTT info
 * with topics is available, false otherwise.
 */
public final class ChatLoadTask extends AsyncTask<ChatLoadTask.Params, Void, MqttInfoItem> {
    public final ResultCallback5<Boolean> callback;
    private boolean hadInfo;
    private String workId;

    public static final class Params {
        public final String workId;

        public Params(String workId) {
            this.workId = workId;
        }
    }

    public ChatLoadTask(ResultCallback5<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // Read on the UI thread before the background step, so doInBackground decides from the
        // state at start.
        hadInfo = StartupTasks.getInstance().mqttInfo != null;
    }

    @Override
    public MqttInfoItem doInBackground(Params... params) {
        workId = params.length > 0 ? params[0].workId : null;
        if (hadInfo) {
            // Info already held: nothing is fetched, and onPostExecute gets null.
            return null;
        }
        // Runs the fetch on this task's own background thread instead of starting a second task.
        // Its callback is not used.
        return new ChatInfoLoadTask(null).doInBackground();
    }

    @Override
    public void onPostExecute(MqttInfoItem info) {
        StartupTasks manager = StartupTasks.getInstance();
        if (info != null && info.get_topic_list() != null && !info.get_topic_list().isEmpty()) {
            manager.mqttInfo = info;
        }
        // The result reflects ChatSession's topic state, not just whether this fetch returned
        // topics.
        boolean ready = ChatSession.getInstance().isTopicListLoaded();
        if (ready) {
            Work work = ((TaxiApp) TaxiApp.appContext).currentWork;
            // The current work may have changed while loading. Only the work this task was started
            // for gets its chat refreshed.
            if (work != null && workId != null && workId.equals(work.getWorkId())) {
                StartupTasks.refreshChat(work);
            }
        }
        if (callback != null) {
            callback.onResult(ready);
        }
    }
}
