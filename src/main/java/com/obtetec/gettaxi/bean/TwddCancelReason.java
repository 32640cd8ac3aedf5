package com.obtetec.gettaxi.bean;

import java.io.Serializable;

/**
 * One reason a member can give for cancelling a TWDD match: its id (sent with the cancel) and
 * its text.
 */
public class TwddCancelReason implements Serializable {
    /**
     * The class is Serializable, so a reason can travel in an Intent or Bundle extra. Both fields
     * are set once.
     */
    private final int id;
    private final String content;

    public TwddCancelReason(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
