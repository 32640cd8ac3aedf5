/*
 * Holds one event log configuration record as seven final fields, which are set in the constructor
 * and read back through the overridden getters. Equality and hashing cover every field. equals
 * accepts any implementation of the config type and reads the other side through its getters, so
 * it can match instances that are not of this class. toBuilder copies the fields into a mutable
 * Builder so an edited copy can be made.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public final class ApplicationModel extends SessionTemplate.Event.EventLog.EventLogConfig {
    public final SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet execution;
    public final List<SessionTemplate.CustomAttribute> customAttributes;
    public final List<SessionTemplate.CustomAttribute> internalKeys;
    public final Boolean background;
    public final SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigItem currentProcessDetails;
    public final List<SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigItem> appProcessDetails;
    public final int uiOrientation;

    /**
     * The lists are stored as the same references that were passed in, so later changes to them
     * show through this object and change its hash.
     */
    public ApplicationModel(SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet execution, List customAttributes,
            List internalKeys, Boolean background,
            SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigItem currentProcessDetails, List appProcessDetails,
            int uiOrientation) {
        this.execution = execution;
        this.customAttributes = customAttributes;
        this.internalKeys = internalKeys;
        this.background = background;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
        this.uiOrientation = uiOrientation;
    }

    /**
     * Returns the process list. equals compares this list against the other object's getItems, so
     * the two must stay paired.
     */
    @Override
    public final List<SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigItem> getItems() {
        return appProcessDetails;
    }

    @Override
    public final Boolean getBackground() {
        return background;
    }

    @Override
    public final SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigItem getCurrentProcessDetails() {
        return currentProcessDetails;
    }

    @Override
    public final List<SessionTemplate.CustomAttribute> getCustomAttributes() {
        return customAttributes;
    }

    @Override
    @NonNull
    public final SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet getExecution() {
        return execution;
    }

    /**
     * Fields are checked in a fixed order and the first mismatch returns false. Each nullable
     * field matches only when both sides are null or when they are equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof SessionTemplate.Event.EventLog.EventLogConfig) {
                SessionTemplate.Event.EventLog.EventLogConfig other = (SessionTemplate.Event.EventLog.EventLogConfig) o;
                // execution is dereferenced without a null check, so here it must be non-null, as
                // the annotation on its getter states.
                if (execution.equals(other.getExecution())) {
                    List<SessionTemplate.CustomAttribute> attributes = customAttributes;
                    if (attributes == null ? other.getCustomAttributes() == null : attributes.equals(other.getCustomAttributes())) {
                        List<SessionTemplate.CustomAttribute> keys = internalKeys;
                        if (keys == null ? other.getInternalKeys() == null : keys.equals(other.getInternalKeys())) {
                            Boolean inBackground = background;
                            if (inBackground == null ? other.getBackground() == null : inBackground.equals(other.getBackground())) {
                                SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigItem current = currentProcessDetails;
                                if (current == null ? other.getCurrentProcessDetails() == null : current.equals(other.getCurrentProcessDetails())) {
                                    List<SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigItem> processes = appProcessDetails;
                                    if ((processes == null ? other.getItems() == null : processes.equals(other.getItems()))
                                            && uiOrientation == other.getUiOrientation()) {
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
        return true;
    }

    @Override
    public final List<SessionTemplate.CustomAttribute> getInternalKeys() {
        return internalKeys;
    }

    @Override
    public final int getUiOrientation() {
        return uiOrientation;
    }

    @Override
    public final Builder toBuilder() {
        Builder builder = new Builder();
        builder.execution = execution;
        builder.customAttributes = customAttributes;
        builder.internalKeys = internalKeys;
        builder.background = background;
        builder.currentProcessDetails = currentProcessDetails;
        builder.appProcessDetails = appProcessDetails;
        builder.uiOrientation = uiOrientation;
        // Bit 1 records that uiOrientation, the only primitive field, already holds a value.
        builder.setFlags = 1;
        return builder;
    }

    @Override
    public final int hashCode() {
        // Each step XORs the running hash with one field's hash and then multiplies by 1000003,
        // with int overflow wrapping. The seed 0xf4243 is 1000003 itself, so the start is
        // (execution.hashCode() ^ 1000003) * 1000003. A null field contributes 0. For example, if
        // every nullable field is null, each later step is only a multiply by 1000003.
        // uiOrientation is XORed in last, with no multiply after it.
        int i = (execution.hashCode() ^ 0xf4243) * 1000003;
        List<SessionTemplate.CustomAttribute> attributes = customAttributes;
        int i1 = (i ^ (attributes == null ? 0 : attributes.hashCode())) * 1000003;
        List<SessionTemplate.CustomAttribute> keys = internalKeys;
        int i2 = (i1 ^ (keys == null ? 0 : keys.hashCode())) * 1000003;
        Boolean inBackground = background;
        int i3 = (i2 ^ (inBackground == null ? 0 : inBackground.hashCode())) * 1000003;
        SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigItem current = currentProcessDetails;
        int i4 = (i3 ^ (current == null ? 0 : current.hashCode())) * 1000003;
        List<SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigItem> processes = appProcessDetails;
        return (i4 ^ (processes != null ? processes.hashCode() : 0)) * 1000003 ^ uiOrientation;
    }

    @Override
    public final String toString() {
        // Fields appear in declaration order inside "Application{", and the helper receives the
        // orientation and the closing brace.
        StringBuilder builder = new StringBuilder("Application{execution=").append(execution).append(", customAttributes=")
                .append(customAttributes).append(", internalKeys=").append(internalKeys).append(", background=").append(background)
                .append(", currentProcessDetails=").append(currentProcessDetails).append(", appProcessDetails=").append(appProcessDetails)
                .append(", uiOrientation=");
        return StringBuilderUtil.appendAndBuild(uiOrientation, "}", builder);
    }

    public ApplicationModel() {
        super();
        throw null;
    }

    /**
     * Mutable counterpart that toBuilder fills. Its fields are public and are assigned directly,
     * with no checks.
     */
    public static final class Builder extends SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigFlags {
        public SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet execution;
        public List<SessionTemplate.CustomAttribute> customAttributes;
        public List<SessionTemplate.CustomAttribute> internalKeys;
        public Boolean background;
        public SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigItem currentProcessDetails;
        public List<SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigItem> appProcessDetails;
        public int uiOrientation;
        // Bit mask of primitive fields that have been set
        public byte setFlags;
    }
}
