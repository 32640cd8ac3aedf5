/*
 * Immutable value holding a thread's name, an importance number and a frame list, exposed through
 * the group getters getGroupName, getCount and getNodes. equals and hashCode use the same three
 * fields, so equal snapshots share a hash.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public final class ThreadSnapshot extends SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet.EventLogConfigSetGroup {
    public final String name;
    public final int importance;
    public final List<SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet.EventLogConfigSetGroup.EventLogConfigSetGroupItem> frames;

    public ThreadSnapshot(String name, int importance, List frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    @NonNull
    public final List<SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet.EventLogConfigSetGroup.EventLogConfigSetGroupItem> getNodes() {
        return this.frames;
    }

    @Override
    public final int getCount() {
        return this.importance;
    }

    @Override
    @NonNull
    public final String getGroupName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison goes through the parent type's getters, so an instance can equal any other
        // group implementation with the same name, count and nodes. A null name or frames list
        // here throws.
        if (obj instanceof SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet.EventLogConfigSetGroup) {
            SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet.EventLogConfigSetGroup eventLogConfigSetGroup = (SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet.EventLogConfigSetGroup) obj;
            if (this.name.equals(eventLogConfigSetGroup.getGroupName()) && this.importance == eventLogConfigSetGroup.getCount() && this.frames.equals(eventLogConfigSetGroup.getNodes())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in the next field and multiplies by 1000003, in the order name,
        // importance, frames; int overflow simply wraps.
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.importance) * 1000003) ^ this.frames.hashCode();
    }

    @Override
    public final String toString() {
        // Labels the output Thread and prints the frames through the list's own toString.
        return "Thread{name=" + this.name + ", importance=" + this.importance + ", frames=" + this.frames + "}";
    }
}
