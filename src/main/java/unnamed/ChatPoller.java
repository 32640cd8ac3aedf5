package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obtetec.gettaxi.chatting.activity.ChatActivity;

/**
 * While a chat room is on screen, checks the MQTT connection every few seconds, reconnects it when
 * it dropped and shows its state. The chat screen stops it by removing the runnable and dropping the
 * handler.
 */
public final class ChatPoller {
    public static final long INTERVAL_MS = 5000L;
    public static ChatPoller instance;
    public Handler handler;
    public Runnable pollRunnable;

    public static ChatPoller getInstance() {
        if (instance == null) {
            instance = new ChatPoller();
        }
        return instance;
    }

    public void start(final ChatActivity activity) {
        if (handler != null && pollRunnable != null) {
            handler.removeCallbacks(pollRunnable);
        }
        handler = new Handler(Looper.getMainLooper());
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                ChatMqttManager manager = ChatMqttManager.getInstance();
                if (!manager.isConnected()) {
                    manager.startConnect();
                }
                activity.updateConnectStatus(manager.isConnected());
                if (handler != null) {
                    handler.postDelayed(this, INTERVAL_MS);
                }
            }
        };
        handler.postDelayed(pollRunnable, INTERVAL_MS);
    }
}
