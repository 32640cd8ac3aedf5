/*
 * Read-only record of a past signed trip, parsed from a JSON object. It holds company, department,
 * cost center, signing number, notes, fare, addresses, pickup and creation times, fleet, car
 * number, bill type and QR number. Required keys are read with getString, so a missing one throws
 * JSONException; the outer catch rethrows it unchecked and construction fails. Optional keys
 * default to "". Time strings become epoch milliseconds.
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

public class PayUsedSigningBean implements Serializable {
    private String companyId, companyName, department, costCenter, signingNo, memo, reason, projectId,
            fare, onAddr, offAddr;
    private String fleetName, carNo, billType, qrid;
    private long onTime;
    private long ppCrtime;

    public PayUsedSigningBean(JSONObject jSon) {
        try {
            companyId = jSon.getString("pp_comid");
            companyName = jSon.getString("ppe_com_name");
            department = jSon.getString("depno");
            // Full-width backslash, bar and slash become ASCII. Note the key mapping: "memo2"
            // fills reason and "pakmemo" fills projectId.
            costCenter = jSon.getString("costctr").replace("＼", "\\").replace("｜", "|").replace("／", "/");
            signingNo = jSon.getString("ppe_id");
            memo = jSon.optString("memo", "").replace("＼", "\\").replace("｜", "|").replace("／", "/");
            reason = jSon.optString("memo2", "").replace("＼", "\\").replace("｜", "|").replace("／", "/");
            projectId = jSon.optString("pakmemo", "").replace("＼", "\\").replace("｜", "|").replace("／", "/");
            fare = jSon.getString("fee");
            onAddr = jSon.optString("on_addr", "");
            offAddr = jSon.optString("of_addr", "");
            if (jSon.optString("on_time") != null) {
                try {
                    // Parsed with a two-digit-year pattern in the default time zone. An
                    // unparseable value is printed and leaves onTime at 0, but a missing key
                    // throws from getString and aborts the constructor.
                    onTime = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.TAIWAN).parse(jSon.getString("on_time")).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (jSon.optString("pp_crtime") != null) {
                try {
                    // Follows the same rules as onTime: a ParseException leaves ppCrtime at 0.
                    ppCrtime = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.TAIWAN).parse(jSon.getString("pp_crtime")).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            fleetName = jSon.getString("fleet_name");
            carNo = jSon.getString("carno");
            billType = jSon.optString("bill_type");
            qrid = jSon.optString("QrNo");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartment() {
        return department;
    }

    public String getCostCenter() {
        return costCenter;
    }

    public String getSigningNo() {
        return signingNo;
    }

    public String getMemo() {
        return memo;
    }

    public String getReason() {
        return reason;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getFare() {
        return fare;
    }

    public String getOnAddr() {
        return onAddr;
    }

    public String getOffAddr() {
        return offAddr;
    }

    public String getFleetName() {
        return fleetName;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getBillType() {
        return billType;
    }

    public long getOnTime() {
        return onTime;
    }

    public long getPpCrtime() {
        return ppCrtime;
    }

    public String getQrid() {
        return qrid;
    }

    // Rethrows a checked exception without declaring or wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the checked JSONException escapes without being
        // wrapped.
        throw (T) thrown;
    }
}
