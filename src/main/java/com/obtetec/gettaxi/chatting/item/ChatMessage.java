/*
 * Represents a chat setup message with a command, time stamp, work id, a publish and subscribe
 * topic pair, and a sender. The JSON constructor fills the topic's two strings when a "topic"
 * object exists, and creates a sender when a "from" object exists. The topic getters return null
 * when no topic was parsed or passed in.
 */
package com.obtetec.gettaxi.chatting.item;

import java.io.Serializable;

import org.json.JSONObject;

public class ChatMessage implements Serializable {
    private String cmd = null;
    private String timeStamp = null;
    private String workId = null;
    private Topic topic = null;
    private Sender from = null;

    public ChatMessage() {
    }

    public ChatMessage(String cmd, String time_stamp, String workId, Topic topic, Sender from) {
        this.cmd = cmd;
        this.timeStamp = time_stamp;
        this.workId = workId;
        this.topic = topic;
        this.from = from;
    }

    public ChatMessage(JSONObject json) {
        this.cmd = json.optString("cmd");
        this.timeStamp = json.optString("time_stamp");
        this.workId = json.optString("work_id");
        // Both topic strings start as "" and optString returns "" for missing keys, so whenever a
        // topic object is present the getters return non-null strings.
        if (json.optJSONObject("topic") != null) {
            JSONObject topic = json.optJSONObject("topic");
            this.topic = new Topic();
            this.topic.publish = "";
            this.topic.subscribe = "";
            this.topic.publish = topic.optString("publish");
            this.topic.subscribe = topic.optString("subscribe");
            topic.optInt("pub_qos");
            topic.optInt("sub_qos");
        }

        if (json.optJSONObject("from") != null) {
            JSONObject from = json.optJSONObject("from");
            this.from = new Sender();
            from.optString("client_id");
            from.optString("username");
            from.optString("id");
        }
    }

    /**
     * Returns null only when there is no topic.
     */
    public String getPublishTopic() {
        return this.topic != null ? this.topic.publish : null;
    }

    public String getSubscribeTopic() {
        return this.topic != null ? this.topic.subscribe : null;
    }

    public String get_work_id() {
        return this.workId;
    }

    public final class Topic {
        public String subscribe;
        public String publish;
    }

    public final class Sender {

    }
}
