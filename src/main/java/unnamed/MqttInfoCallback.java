/*
 * Completes the MQTT info fetch started by StartupTasks.fetchMqttInfo. It clears the in-flight
 * flag and stamps the time even on failure, so a retry waits out the throttle; an OK result is
 * stored and the chat client is created if absent.
 */
package unnamed;

import com.obtetec.gettaxi.chatting.item.MqttInfoItem;

public final class MqttInfoCallback implements ResultCallback5 {

	private final StartupTasks startupTasks;

	public MqttInfoCallback(StartupTasks owner) {
		this.startupTasks = owner;
	}

	@Override
	public final void onResult(Object result) {
		MqttInfoItem info = (MqttInfoItem) result;

		StartupTasks.mqttFetching = false;
		StartupTasks.lastFetchTime = System.currentTimeMillis();

		// success
		if (info != null && info.get_status().equals("OK")) {
			startupTasks.mqttInfo = info;

			ChatMqttManager chatMgr = ChatMqttManager.getInstance();
			if (chatMgr.client == null) {
				chatMgr.initClient();
			}
		}
	}
}
