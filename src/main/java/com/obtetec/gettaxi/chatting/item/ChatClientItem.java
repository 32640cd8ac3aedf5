/*
 * Record with a command, topic, message id, time stamp, sender and receiver client ids, and a mine
 * flag. It is built either from explicit values, where the command is always "msg_read", or from a
 * JSON object.
 */
package com.obtetec.gettaxi.chatting.item;

import java.io.Serializable;

import org.json.JSONObject;

public class ChatClientItem implements Serializable {
	private String cmd;

	private String topic = "";
	private String msgId = "";
	private String timeStamp = "";
	private String fromClientId = "";
	private String clientId = "";
	private boolean mine;
	public ChatClientItem() {
	}
	public String getClientId() {
		return clientId;
	}

	public String getCmd() {
		return cmd;
	}

	public String getFromClientId() {
		return fromClientId;
	}
	public String getMsgId() {
		return msgId;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getTopic() {
		return topic;
	}

	public boolean isMine() {
		return mine;
	}

	/**
	 * Items built from explicit values always carry command "msg_read" and are never marked as
	 * mine.
	 */
	public ChatClientItem(String t, String msg_id, String time_stamp, String from_client_id, String client_id) {
		cmd = "msg_read";
		mine = false;

		topic = t;
		msgId = msg_id;
		timeStamp = time_stamp;
		fromClientId = from_client_id;
		clientId = client_id;
	}

	/**
	 * optString yields "" for missing keys, so every string field ends up non-null. mine is not
	 * read from JSON and stays false.
	 */
	public ChatClientItem(JSONObject json) {
		cmd = json.optString("cmd");
		topic = json.optString("topic");
		msgId = json.optString("msg_id");
		timeStamp = json.optString("time_stamp");
		fromClientId = json.optString("from_client_id");
		clientId = json.optString("client_id");
	}


}
