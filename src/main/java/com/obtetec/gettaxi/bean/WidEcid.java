/*
 * Parses a payment result, storing status, msg, wid and a pay_detail summary. The summary keeps
 * total, paid_total and a list of display items. Only items keyed "fare_success" or "fare_fail"
 * are kept, and each can carry its own list of name/amt/ecid entries. The helper classes are
 * public-field holders, non-static and inner, so each one references the WidEcid that created it.
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WidEcid implements Serializable {

    private double exec_sec;
    private String status = "";
    private String msg = "";
    private String wid = "";
    private PayDetail pay_detail = null;

    public WidEcid(JSONObject jData) {
        this();

        status = jData.optString("status");
        msg = jData.optString("msg");
        wid = jData.optString("wid");


        // The "pay_detail" object must be present: optJSONObject returns null when it is missing,
        // and the optInt calls below would then throw a NullPointerException out of the
        // constructor.
        JSONObject jDetail = jData.optJSONObject("pay_detail");

        // The explicit zero and null values match what the new object already holds; the fields
        // are then overwritten from JSON below.
        PayDetail newPayDetail = new PayDetail();
        newPayDetail.total = 0;
        newPayDetail.paidTotal = 0;
        newPayDetail.payShowList = null;


        int midTotal = jDetail.optInt("mid_total");
        int total = jDetail.optInt("total");
        int payTotal = jDetail.optInt("paid_total");
        int otherPaidTotal = jDetail.optInt("other_paid_total");
        int remain = jDetail.optInt("remain");
        String dMsg = jDetail.optString("dmsg");
        int payOff = jDetail.optInt("pay_off");

        // Only these two totals are stored; missing keys give 0.
        newPayDetail.total = total;
        newPayDetail.paidTotal = payTotal;


        JSONArray jShowArray = jDetail.optJSONArray("pay_show");

        // Items are built only when the array has one or more entries; an empty array leaves
        // payShowList null.
        if (jShowArray != null && jShowArray.length() > 0) {
            ArrayList<PayShowItem> payShowList = new ArrayList<>();

            for (int j = 0; j < jShowArray.length(); j++) {
                JSONObject jd = jShowArray.optJSONObject(j);

                // Items without a key, or with any other key, are dropped. A non-empty pay_show
                // can therefore still produce an empty, non-null list; for example,
                // [{"key":"fare_fail"},{"key":"x"}] yields one item.
                if (jd.has("key")) {
                    if (jd.optString("key").equals("fare_success") || jd.optString("key").equals("fare_fail")) {
                        PayShowItem newPayShowItem = new PayShowItem();
                        newPayShowItem.name = "";
                        newPayShowItem.amt = "";
                        newPayShowItem.dataList = null;

                        String name = jd.optString("name");
                        String key = jd.optString("key");
                        // The amount is kept as the text returned by optString, so numeric JSON
                        // such as 120 becomes "120".
                        String amt = jd.optString("amt");

                        newPayShowItem.name = name;
                        newPayShowItem.key = key;
                        newPayShowItem.amt = amt;

                        JSONArray jEcidArray = null;

                        // dataList stays null when "data" is missing, is not an array, or is
                        // empty.
                        if (jd.has("data")) {
                            jEcidArray = jd.optJSONArray("data");

                            if (jEcidArray != null && jEcidArray.length() > 0) {
                                ArrayList<EcidDetail> dataList = new ArrayList<>();

                                for (int k = 0; k < jEcidArray.length(); k++) {
                                    JSONObject js = jEcidArray.optJSONObject(k);

                                    EcidDetail newEd = new EcidDetail();
                                    newEd.name = "";
                                    newEd.amt = "";
                                    newEd.ecid = "";

                                    String name1 = js.optString("name");
                                    String amt1 = js.optString("amt");
                                    // Each detail stores name, amt and ecid as text, with "" for
                                    // any missing key.
                                    String ecid = js.optString("ecid");

                                    newEd.name = name1;
                                    newEd.amt = amt1;
                                    newEd.ecid = ecid;

                                    dataList.add(newEd);

                                }


                                newPayShowItem.dataList = dataList;

                            }
                        }


                        payShowList.add(newPayShowItem);

                    }

                }


            }

            newPayDetail.payShowList = payShowList;
        }


        // Assigned only after the whole tree has been built; with the no-arg constructor it stays
        // null.
        pay_detail = newPayDetail;
    }


    public String getMsg() {
        return msg;
    }

    public PayDetail getPay_detail() {
        return pay_detail;
    }

    public String getStatus() {
        return status;
    }

    public String getWid() {
        return wid;
    }


    public WidEcid() {
        super();
    }

    /**
     * Inner, serializable classes, so a WidEcid that holds pay_detail can be serialized.
     */
    public final class EcidDetail implements Serializable {
        public String name;
        public String amt;
        public String ecid;
    }

    public final class PayShowItem implements Serializable {
        public String name;
        public String key;
        public String amt;
        public ArrayList<EcidDetail> dataList;
    }

    /**
     * total and paidTotal come straight from the JSON. payShowList is null when pay_show is absent
     * or empty, and otherwise holds only the fare_success and fare_fail items.
     */
    public final class PayDetail implements Serializable {

        public int paidTotal;
        public ArrayList<PayShowItem> payShowList;
        public int total;
    }
}
