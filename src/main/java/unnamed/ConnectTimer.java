package unnamed;

import android.os.CountDownTimer;

import com.obtetec.gettaxi.chatting.activity.ChatActivity;

/**
 * Gives the MQTT connection a few seconds, then shows the chat screen whether it is connected.
 */
public final class ConnectTimer extends CountDownTimer {
    public final ChatActivity activity;

    public ConnectTimer(ChatActivity activity) {
        super(3000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (!activity.isFinishing()) {
            activity.updateConnectStatus(ChatMqttManager.getInstance().isConnected());
        }
    }
}
