/*
 * Immutable value for one log request: two long timestamps, client info, log source id and name,
 * the event list and the QoS tier, exposed through the BaseLogRequest getters. equals accepts any
 * BaseLogRequest and compares it field by field through its getters, treating a null field as
 * equal only to null. hashCode mixes the same seven fields, so equal requests hash alike. toString
 * lists every field.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.QosTier;

import java.util.ArrayList;
import java.util.List;

public final class LogRequestModel extends BaseLogRequest {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final com.google.android.datatransport.cct.internal.d clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;
    public final QosTier qosTier;

    /**
     * Every argument except the two longs may be null; equals, hashCode and toString each handle
     * null for all five of them.
     */
    public LogRequestModel(long j, long j2, com.google.android.datatransport.cct.internal.d dVar, Integer num, String str, ArrayList list, QosTier qosTier) {
        this.requestTimeMs = j;
        this.requestUptimeMs = j2;
        this.clientInfo = dVar;
        this.logSource = num;
        this.logSourceName = str;
        this.logEvents = list;
        this.qosTier = qosTier;
    }

    /**
     * getClientInfo returns the stored clientInfo typed as ClientInfo.
     */
    @Override
    public final ClientInfo getClientInfo() {
        return this.clientInfo;
    }

    @Override
    public final List<LogEventData> getLogEvents() {
        return this.logEvents;
    }

    @Override
    public final Integer getLogSource() {
        return this.logSource;
    }

    @Override
    public final String getLogSourceName() {
        return this.logSourceName;
    }

    @Override
    public final QosTier getQosTier() {
        return this.qosTier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BaseLogRequest) {
            BaseLogRequest logRequest = (BaseLogRequest) obj;
            // The primitive timestamp checks run first, so mismatched requests are rejected before
            // any object equals is called.
            if (this.requestTimeMs == logRequest.getRequestTimeMs() && this.requestUptimeMs == logRequest.getRequestUptimeMs()) {
                com.google.android.datatransport.cct.internal.d clientInfo = this.clientInfo;
                if (clientInfo != null ? clientInfo.equals(logRequest.getClientInfo()) : logRequest.getClientInfo() == null) {
                    Integer num = this.logSource;
                    if (num != null ? num.equals(logRequest.getLogSource()) : logRequest.getLogSource() == null) {
                        String str = this.logSourceName;
                        if (str != null ? str.equals(logRequest.getLogSourceName()) : logRequest.getLogSourceName() == null) {
                            ArrayList list = this.logEvents;
                            if (list != null ? list.equals(logRequest.getLogEvents()) : logRequest.getLogEvents() == null) {
                                QosTier qosTier = this.qosTier;
                                // The QoS tier is checked last: both null, or equal non-null
                                // tiers, complete the match.
                                if (qosTier == null) {
                                    if (logRequest.getQosTier() == null) {
                                        return true;
                                    }
                                } else if (qosTier.equals(logRequest.getQosTier())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final long getRequestTimeMs() {
        return this.requestTimeMs;
    }

    @Override
    public final long getRequestUptimeMs() {
        return this.requestUptimeMs;
    }

    @Override
    public final int hashCode() {
        long j = this.requestTimeMs;
        long j2 = this.requestUptimeMs;
        com.google.android.datatransport.cct.internal.d clientInfo = this.clientInfo;
        // Each long is folded into an int by XORing its high and low halves, as Long.hashCode
        // does. For example, requestTimeMs 0x100000002 folds to 2 ^ 1 = 3. Each step then XORs in
        // the next field and multiplies by 1000003.
        int iHashCode = (((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003 ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003
                ^ (clientInfo == null ? 0 : clientInfo.hashCode())) * 1000003;
        Integer num = this.logSource;
        int iHashCode2 = (iHashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
        String str = this.logSourceName;
        int iHashCode3 = (iHashCode2 ^ (str == null ? 0 : str.hashCode())) * 1000003;
        ArrayList list = this.logEvents;
        int iHashCode4 = (iHashCode3 ^ (list == null ? 0 : list.hashCode())) * 1000003;
        QosTier qosTier = this.qosTier;
        // The last field is XORed in without a final multiply, and null fields count as 0.
        return iHashCode4 ^ (qosTier != null ? qosTier.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Field labels match the getter names without the get prefix.
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }
}
