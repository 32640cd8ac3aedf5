/*
 * Immutable value holding a crash execution's threads, exception, exit info, signal and binaries,
 * exposed through the EventLogConfigSet getters and compared by value. The getters map onto fields
 * under other names: getChildren returns threads, getNode exception, getInfo appExitInfo, getKey
 * signal and getEntries binaries. equals accepts any EventLogConfigSet and reads the other side
 * only through those getters. hashCode combines the same five fields, so the two stay consistent.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.CrashReport.Session.Event.Application.EventLogConfigSet;
import unnamed.CrashReport.SessionInfo;

public final class CrashExecution extends EventLogConfigSet {
    public final List<EventLogConfigSetGroup> threads;
    public final EventLogConfigSetNode exception;
    public final SessionInfo appExitInfo;
    public final CrashSignal signal;
    public final List<EventLogConfigSetItem> binaries;

    /**
     * threads, exception and appExitInfo may be null. signal and binaries must be non-null,
     * because equals and hashCode call methods on them directly.
     */
    public CrashExecution(List list, ExceptionData exceptionData, SessionInfo sessionInfo, CrashSignal crashSignal, List list2) {
        this.threads = list;
        this.exception = exceptionData;
        this.appExitInfo = sessionInfo;
        this.signal = crashSignal;
        this.binaries = list2;
    }

    @Override
    public final SessionInfo getInfo() {
        return this.appExitInfo;
    }

    @NonNull
    @Override
    public final List<EventLogConfigSetItem> getEntries() {
        return this.binaries;
    }

    @Override
    public final EventLogConfigSetNode getNode() {
        return this.exception;
    }

    @NonNull
    @Override
    public final EventLogConfigSetRange getKey() {
        return this.signal;
    }

    @Override
    public final List<EventLogConfigSetGroup> getChildren() {
        return this.threads;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventLogConfigSet) {
            EventLogConfigSet eventLogConfigSet = (EventLogConfigSet) obj;
            List<EventLogConfigSetGroup> list = this.threads;
            // A null field matches only a null value from the other side; non-null fields use
            // their own equals.
            if (list != null ? list.equals(eventLogConfigSet.getChildren()) : eventLogConfigSet.getChildren() == null) {
                EventLogConfigSetNode eventLogConfigSetNode = this.exception;
                if (eventLogConfigSetNode != null ? eventLogConfigSetNode.equals(eventLogConfigSet.getNode()) : eventLogConfigSet.getNode() == null) {
                    SessionInfo sessionInfo = this.appExitInfo;
                    if (sessionInfo != null ? sessionInfo.equals(eventLogConfigSet.getInfo()) : eventLogConfigSet.getInfo() == null) {
                        if (this.signal.equals(eventLogConfigSet.getKey()) && this.binaries.equals(eventLogConfigSet.getEntries())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        List<EventLogConfigSetGroup> list = this.threads;
        // Each step XORs in one field's hash (0 for null) and multiplies by 1000003, in the same
        // order as equals checks the fields. The int products wrap on overflow.
        int hashCode = ((list == null ? 0 : list.hashCode()) ^ 1000003) * 1000003;
        EventLogConfigSetNode eventLogConfigSetNode = this.exception;
        int hashCode2 = (hashCode ^ (eventLogConfigSetNode == null ? 0 : eventLogConfigSetNode.hashCode())) * 1000003;
        SessionInfo sessionInfo = this.appExitInfo;
        return ((((hashCode2 ^ (sessionInfo != null ? sessionInfo.hashCode() : 0)) * 1000003) ^ this.signal.hashCode()) * 1000003) ^ this.binaries.hashCode();
    }

    @Override
    public final String toString() {
        // Labels use the field names, not the getter names.
        return "Execution{threads=" + this.threads + ", exception=" + this.exception + ", appExitInfo=" + this.appExitInfo + ", signal=" + this.signal + ", binaries=" + this.binaries + "}";
    }
}
