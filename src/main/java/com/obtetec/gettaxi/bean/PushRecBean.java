/*
 * Holds one received push notification as plain values: an id, title and message, up to three
 * name/url pairs, a target page with a parameter and an amount, a date, a save time, copy text and
 * a read flag. Both constructors fill every field at once and differ only in how the read flag is
 * set. Afterwards only the id, title, message, date, read flag and the three name/url pairs have
 * setters. The target page, parameter, amount, save time and copy text stay fixed for the life of
 * the object. The class is Serializable, so a record can be written out with Java serialization as
 * long as its String fields are.
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;

public class PushRecBean implements Serializable {
    private String notifyId;
    private String title;
    private String msg;

    /**
     * The k1, k2 and k3 pairs are stored and exposed independently; nothing here requires a pair
     * to be complete, so a name may carry a null or empty url and the reverse.
     */
    private String k1name;
    private String k1url;

    private String k2name;
    private String k2url;

    private String k3name;
    private String k3url;

    private String date;
    /**
     * Starts false through the first constructor; it can become true only through the second
     * constructor or setReaded.
     */
    private boolean readed;

    private String pageId;//跳转頁
    private String para;
    private String amt;

    private String saveTime;//系統存檔時間
    private String copyText;

    /**
     * Always creates an unread record; the parameters are the same as in the second constructor,
     * minus the read flag.
     */
    public PushRecBean(String notifyId, String title, String msg, String k1name, String k1url, String k2name, String k2url, String k3name, String k3url, String date, String pageId, String para, String amt, String saveTime, String copyText) {
        this.notifyId = notifyId;
        this.title = title;
        this.msg = msg;

        this.k1name = k1name;
        this.k1url = k1url;

        this.k2name = k2name;
        this.k2url = k2url;

        this.k3name = k3name;
        this.k3url = k3url;
        this.date = date;

        this.readed = false;

        this.pageId = pageId;
        this.para = para;
        this.amt = amt;

        this.saveTime = saveTime;
        this.copyText = copyText;
    }

    /**
     * Same field assignments as the first constructor, but the read state is taken from the
     * caller; it sits between date and pageId in the parameter order, so a misplaced argument
     * still compiles only if it is a boolean.
     */
    public PushRecBean(String notifyId, String title, String msg, String k1name, String k1url, String k2name, String k2url, String k3name, String k3url, String date, boolean readed, String pageId, String para, String amt, String saveTime, String copyText) {
        this.notifyId = notifyId;
        this.title = title;
        this.msg = msg;

        this.k1name = k1name;
        this.k1url = k1url;

        this.k2name = k2name;
        this.k2url = k2url;

        this.k3name = k3name;
        this.k3url = k3url;

        this.date = date;
        this.readed = readed;

        this.pageId = pageId;
        this.para = para;
        this.amt = amt;

        this.saveTime = saveTime;
        this.copyText = copyText;
    }

    /**
     * Amount, page id, parameter, save time and copy text have getters only, so changing any of
     * them means building a new record.
     */
    public String getAmt() {
        return amt;
    }

    public String getCopyText() {
        return copyText;
    }

    public String getDate() {
        return date;
    }

    public String getK1name() {
        return k1name;
    }

    public String getK1url() {
        return k1url;
    }

    public String getK2name() {
        return k2name;
    }

    public String getK2url() {
        return k2url;
    }

    public String getK3name() {
        return k3name;
    }

    public String getK3url() {
        return k3url;
    }

    public String getMsg() {
        return msg;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPara() {
        return para;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reports the flag set by the second constructor or by the latest setReaded call, and false
     * otherwise.
     */
    public boolean isReaded() {
        return readed;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setK1name(String k1name) {
        this.k1name = k1name;
    }

    public void setK1url(String k1url) {
        this.k1url = k1url;
    }

    public void setK2name(String k2name) {
        this.k2name = k2name;
    }

    public void setK2url(String k2url) {
        this.k2url = k2url;
    }

    public void setK3name(String k3name) {
        this.k3name = k3name;
    }

    public void setK3url(String k3url) {
        this.k3url = k3url;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
