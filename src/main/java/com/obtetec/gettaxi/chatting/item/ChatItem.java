/*
 * Represents one chat message: sender client id, content, time stamp, message id, mine flag,
 * command and read count. It can be built with setters, from parts, or from a JSON object. The
 * content lives in the inner ChatContent, which holds a text, a file name and a translated text.
 * ChatItem's accessors reach those fields through ChatContent's static helpers and return null
 * when there is no content. A message counts as text when its content's text is non-null; the JSON
 * path preserves this by setting text only when the key exists.
 */
package com.obtetec.gettaxi.chatting.item;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.NameAlias;

public class ChatItem implements Serializable {
    @NameAlias("clientId")
    private String clientId = null;
    @NameAlias("chat")
    private ChatContent chat = null;
    @NameAlias("timeStamp")
    private String timeStamp = null;
    @NameAlias("msgId")
    private String msgId = null;
    @NameAlias("mine")
    private boolean mine = false;
    @NameAlias("cmd")
    private String cmd = "";
    @NameAlias("readCount")
    private int readCount = 0;

    public ChatContent getChat() {
        return this.chat;
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getCmd() {
        return this.cmd;
    }

    /**
     * Returns the content's file field through textOf, or null when there is no content.
     */
    public String getFileMsg() {
        return this.chat != null ? ChatContent.textOf(chat) : null;
    }

    public boolean getMine() {
        return this.mine;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public int getReadCount() {
        return this.readCount;
    }

    /**
     * Returns the content's text field through translateTextOf, or null when there is no content.
     */
    public String getTextMsg() {
        return this.chat != null ? ChatContent.translateTextOf(chat) : null;
    }

    public String getTimeStamp() {
        return this.timeStamp;
    }

    /**
     * Returns the content's translateText field through fileOf, or null when there is no content.
     */
    public String getTranslateTexMsg() {
        return this.chat != null ? ChatContent.fileOf(chat) : null;
    }

    /**
     * Requires chat to be set. Content built by setChatWithFile, or from JSON without a "text"
     * key, reports false.
     */
    public boolean isTextChat() {
        return this.chat.getText() != null;
    }

    public void setChat(ChatContent chat) {
        this.chat = chat;
    }

    /**
     * A null name keeps the current content. Otherwise the content is replaced by a new one
     * holding only the file, so any earlier text is dropped.
     */
    public void setChatWithFile(String filename) {
        if (filename != null) {
            ChatContent content = new ChatContent();
            content.setFile(filename);
            this.chat = content;
        }
    }


    /**
     * A null text keeps the current content. Otherwise the content is replaced by a new one
     * holding only the text, so any earlier file name is dropped.
     */
    public void setChatWithText(String text) {
        if (text != null) {
            ChatContent content = new ChatContent();
            content.setText(text);
            this.chat = content;
        }
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Values above 2 are ignored and the old count stays; for example, setting 1 and then 3 leaves
     * 1. Zero and negative values are accepted.
     */
    public void setReadCount(int readCount) {
        if (readCount <= 2) {
            this.readCount = readCount;
        }
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public ChatItem() {
    }

    public ChatItem(String clientId, ChatContent chat, boolean mine, String msgId, String cmd, String time_stamp) {
        this.clientId = clientId;
        this.chat = chat;
        this.timeStamp = time_stamp;
        this.msgId = msgId;
        this.mine = mine;
        this.cmd = cmd;
    }

    /**
     * The JSON goes through ChatContent's parsing, so text is null when the key is absent.
     */
    public ChatItem(String clientId, JSONObject chat, boolean mine, String msgId, String cmd, String time_stamp) {
        this.clientId = clientId;
        this.chat = new ChatContent(chat);
        this.timeStamp = time_stamp;
        this.msgId = msgId;
        this.mine = mine;
        this.cmd = cmd;
    }

    /**
     * Missing string keys become "" through optString, and mine defaults to false. readCount is
     * not read and stays 0. A missing or non-object "chat" leaves no content.
     */
    public ChatItem(JSONObject json) {
        this.clientId = json.optString("client_id");
        if (json.optJSONObject("chat") != null) {
            this.chat = new ChatContent(json.optJSONObject("chat"));
        } else {
            this.chat = null;
        }
        this.timeStamp = json.optString("time_stamp");
        this.msgId = json.optString("msg_id");
        this.cmd = json.optString("cmd");
        this.mine = json.optBoolean("mine");
    }

    public class ChatContent {
        @NameAlias("text")
        private String text = null;
        @NameAlias("file")
        private String file = null;
        @NameAlias("translateText")
        private String translateText = null;

        public static String textOf(ChatContent content) {
            return content.file;
        }

        public static String translateTextOf(ChatContent content) {
            return content.text;
        }

        public static String fileOf(ChatContent content) {
            return content.translateText;
        }

        public ChatContent() {
        }

        /**
         * text is set only when the key exists, so an absent key keeps it null. file always gets a
         * value, "" when absent. translateText is not read from JSON.
         */
        public ChatContent(JSONObject json) {
            if (json.has("text")) {
                this.text = json.optString("text");
            }
            this.file = json.optString("file");
        }

        public final String getText() {
            return this.text;
        }

        public final String getFile() {
            return this.file;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final void setFile(String file) {
            this.file = file;
        }

        public final void setTranslateText(String translateText) {
            this.translateText = translateText;
        }
    }
}
