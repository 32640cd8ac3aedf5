/*
 * Holds a list of canned messages, each with a name and an id, and turns it into a plain list of
 * names.
 */
package com.obtetec.gettaxi.chatting.item;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.NameAlias;

public class CanMsgItem implements Serializable {
    @NameAlias("dataList")
    private ArrayList<CannedMessage> dataList = null;

    public class CannedMessage {

        @NameAlias("cannedName")
        String cannedName = null;
        @NameAlias("cannedId")
        String cannedId;

    }

    /**
     * Returns null when no list is set. Otherwise returns a new list of the names in order,
     * skipping null names; for example "Hi", null, "Wait" gives ["Hi", "Wait"].
     */
    public ArrayList<String> getMsgList() {
        if (dataList != null) {
            ArrayList<String> msgList = new ArrayList<String>();
            for (CannedMessage item : dataList) {
                if (item.cannedName != null) {
                    msgList.add(item.cannedName);
                }
            }
            return msgList;
        }
        return null;
    }

    public ArrayList<CannedMessage> get_dataList() {
        return dataList;
    }

    public void set_dataList(ArrayList<CannedMessage> dList) {
        dataList = dList;
    }
}
