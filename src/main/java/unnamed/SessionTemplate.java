/*
 * Abstract nested model of a session record. The top level holds identifiers, platform, status,
 * version, locale and optional session info, file bundle and event. Each nested class describes
 * one part, such as file entries, event logs with stack entries, config sets or app details. The
 * only concrete code is withName and withTimestamp, which rebuild the record through createBuilder
 * and its event through Event.toBuilder. Both assume the object is a SessionTemplateImpl.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.util.List;

public abstract class SessionTemplate {

    /**
     * Looked up once when the class loads. UTF-8 is a charset every Java platform must support, so
     * forName cannot fail here.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static abstract class SessionEmpty {}

    /**
     * getFileList promises a non-null list, so a bundle with no files returns an empty list. The
     * file name carries no such promise.
     */
    public static abstract class FileBundle {

        public abstract String getFileName();

        @NonNull
        public abstract List<FileEntry> getFileList();

        public static abstract class FileEntry {

            @NonNull
            public abstract String getLabel();

            @NonNull
            public abstract byte[] getData();
        }
    }

    /**
     * Title and subtitle are both declared non-null, so implementations must not return null for
     * either.
     */
    public static abstract class SessionIdentity {

        @NonNull
        public abstract String getTitle();

        @NonNull
        public abstract String getSubtitle();
    }

    /**
     * Only the label is declared non-null; the key and the entry list carry no such promise. The
     * numeric getters return primitives and can never be null.
     */
    public static abstract class SessionInfo {

        public static abstract class SessionInfoEmpty {}

        public abstract String getKey();

        @NonNull
        public abstract String getLabel();

        @NonNull
        public abstract int getRetries();

        @NonNull
        public abstract long getStartTime();

        public abstract List<SessionInfoItem> getEntries();

        @NonNull
        public abstract long getExpiry();

        @NonNull
        public abstract long getLastUsed();

        @NonNull
        public abstract int getSize();

        @NonNull
        public abstract int getLevel();

        public static abstract class SessionInfoItem {

            @NonNull
            public abstract String getPath();

            @NonNull
            public abstract String getHost();

            @NonNull
            public abstract String getUrl();
        }
    }

    /**
     * The timestamp is a boxed Long and can hold null, unlike the primitive duration and priority.
     * toBuilder is how withName and withTimestamp build a replacement event.
     */
    public static abstract class Event {

        public abstract boolean isCrashed();

        public abstract int getPriority();

        public abstract Long getTimestamp();

        public abstract String getType();

        @NonNull
        public abstract String getName();

        @NonNull
        public abstract String getSubject();

        public abstract long getDuration();

        public abstract EventUser getUser();

        @NonNull
        public abstract EventApp getApp();

        public abstract EventSignal getSignal();

        public abstract EventAppState getState();

        public abstract List<EventLog> getLogs();

        @NonNull
        public abstract EventImpl.Builder toBuilder();

        /**
         * Device-state part of an event. Arch, manufacturer and model are declared non-null;
         * memory, storage, orientation, flags and the emulator flag are primitives.
         */
        public static abstract class EventAppState {

            public static abstract class EventAppStateEmpty {}

            @NonNull
            public abstract String getArch();

            public abstract long getTotalMemory();

            public abstract long getFreeStorage();

            public abstract int getOrientation();

            public abstract int getFlags();

            public abstract boolean isEmulator();

            @NonNull
            public abstract int getPid();

            @NonNull
            public abstract String getManufacturer();

            @NonNull
            public abstract String getModel();
        }

        /**
         * Message, metadata and header are declared non-null, while signal info and threads are
         * not.
         */
        public static abstract class EventLog {

            @NonNull
            public abstract String getMessage();

            public abstract EventLogSignal getSignalInfo();

            public abstract long getTime();

            public abstract EventLogStackList getThreads();

            @NonNull
            public abstract EventLogConfig getMetadata();

            @NonNull
            public abstract EventLogNumbers getHeader();

            public static abstract class EventLogMarker {

            }

            public static abstract class EventLogStackList {

                @NonNull
                public abstract List<EventLogStack> getFrames();
            }

            /**
             * One stack entry: a line number, a non-null nested frame, and non-null class and
             * method names. The frame adds its own method and file name.
             */
            public static abstract class EventLogStack {

                public static abstract class EventLogStackEmpty {}

                @NonNull
                public abstract long getLine();

                @NonNull
                public abstract EventLogStackFrame getFrame();

                @NonNull
                public abstract String getClassName();

                @NonNull
                public abstract String getMethodName();

                public static abstract class EventLogStackFrame {
                    @NonNull
                    public abstract String getMethod();

                    @NonNull
                    public abstract String getFileName();
                }
            }

            public static abstract class EventLogSignal {

                @NonNull
                public abstract String getDetail();
            }

            /**
             * The score is a boxed Double that can hold null, while the cancel flag, value,
             * deadline, sample count and retry count are primitives.
             */
            public static abstract class EventLogNumbers {

                public static abstract class EventLogNumbersEmpty {}

                public abstract boolean isCancelled();

                public abstract Double getScore();

                public abstract int getValue();

                public abstract long getDeadline();

                public abstract long getSampleCount();


                public abstract int getRetryCount();
            }

            /**
             * enabled is a boxed Boolean, so null must be handled before unboxing it. getBuilder
             * returns a plain int, while getBuilderValue returns an EventLogConfigImpl.Builder.
             */
            public static abstract class EventLogConfig {

                public static abstract class EventLogConfigFlags {

                }

                public abstract Boolean getEnabled();

                /**
                 * Rules and limit both reuse SessionIdentity, so each element is a title and
                 * subtitle pair.
                 */
                public abstract List<SessionIdentity> getRules();

                public abstract List<SessionIdentity> getLimit();

                @NonNull
                public abstract EventLogConfigSet getExtras();

                public abstract EventLogConfigItem getDefaultItem();

                public abstract List<EventLogConfigItem> getItems();

                public abstract int getBuilder();

                @NonNull
                public abstract EventLogConfigImpl.Builder getBuilderValue();

                public static abstract class EventLogConfigItem {

                    public static abstract class EventLogConfigItemEmpty {}

                    public abstract boolean isVisible();

                    public abstract int getWidth();

                    @NonNull
                    public abstract String getLabel();

                    public abstract int getHeight();
                }

                /**
                 * Key and entries are declared non-null, while node, children and info are not.
                 * getInfo reuses the top-level SessionInfo type.
                 */
                public static abstract class EventLogConfigSet {

                    public abstract EventLogConfigSetNode getNode();

                    public abstract List<EventLogConfigSetGroup> getChildren();

                    @NonNull
                    public abstract EventLogConfigSetRange getKey();

                    @NonNull
                    public abstract List<EventLogConfigSetItem> getEntries();

                    public abstract SessionInfo getInfo();

                    /**
                     * getParent returns the same node type, so nodes can link upward into a chain.
                     * getItems reuses the group's item type, so nodes and groups hold the same
                     * kind of item.
                     */
                    public static abstract class EventLogConfigSetNode {

                        public abstract String getName();

                        @NonNull
                        public abstract String getPath();

                        public abstract int getDepth();

                        public abstract EventLogConfigSetNode getParent();

                        @NonNull
                        public abstract List<EventLogConfigSetGroup.EventLogConfigSetGroupItem> getItems();
                    }

                    public static abstract class EventLogConfigSetItem {

                        @NonNull
                        public abstract long getStart();

                        public abstract long getEnd();

                        @NonNull
                        public abstract String getTag();

                        public abstract String getLabel();
                    }

                    /**
                     * The count is a separate getter, and nothing here ties it to the size of the
                     * node list.
                     */
                    public static abstract class EventLogConfigSetGroup {

                        public abstract int getCount();

                        @NonNull
                        public abstract String getGroupName();

                        @NonNull
                        public abstract List<EventLogConfigSetGroupItem> getNodes();

                        public static abstract class EventLogConfigSetGroupItem {

                            public abstract long getOffset();

                            public abstract long getLength();

                            @NonNull
                            public abstract String getEncoding();

                            public abstract String getValue();

                            public abstract int getIndex();

                            public static abstract class EventLogConfigSetGroupItemEmpty {}
                        }
                    }

                    public static abstract class EventLogConfigSetRange {

                        @NonNull
                        public abstract String getSource();

                        @NonNull
                        public abstract long getId();

                        @NonNull
                        public abstract String getRef();
                    }
                }
            }
        }

        public static abstract class EventSignal {

            public static abstract class EventSignalEmpty {}

            public abstract boolean isResolved();

            public abstract int getCode();

            @NonNull
            public abstract String getAddress();

            @NonNull
            public abstract String getReason();
        }

        public static abstract class EventUser {

            @NonNull
            public abstract String getUserKey();
        }

        public static abstract class EventApp {

            @NonNull
            public abstract String getPackageName();

            @NonNull
            public abstract String getInstallId();

            public abstract String getVersionName();

            public abstract String getBuildId();

            public abstract String getBundleId();

            public abstract String getAppName();

            public abstract EventAppBuild getBuild();

            public static abstract class EventAppBuild {

            }
        }

        public static abstract class EventMetadata {

        }
    }

    /**
     * At the top level, user id, display name, platform, version and locale are declared non-null.
     * Sdk, info, files, event, token and id are not, and status is a primitive int.
     */
    public abstract String getSdk();

    public abstract SessionInfo getInfo();

    @NonNull
    public abstract String getUserId();

    @NonNull
    public abstract String getDisplayName();

    public abstract FileBundle getFiles();

    /**
     * Both with methods read the event from SessionTemplateImpl.event directly rather than through
     * this getter.
     */
    public abstract Event getEvent();

    @NonNull
    public abstract String getPlatform();

    public abstract String getToken();

    public abstract int getStatus();

    public abstract String getId();

    @NonNull
    public abstract String getVersion();

    @NonNull
    public abstract String getLocale();

    @NonNull
    public abstract SessionTemplateImpl.Builder createBuilder();

    /**
     * Builds a new SessionTemplateImpl from createBuilder with the name replaced. When this record
     * has an event, the builder gets a rebuilt event that carries the same name.
     */
    @NonNull
    public final SessionTemplateImpl withName(String name) {
        SessionTemplateImpl.Builder builder = createBuilder();
        builder.name = name;
        // The cast requires this object to be a SessionTemplateImpl; any other subclass throws
        // ClassCastException here.
        Event event = ((SessionTemplateImpl) this).event;
        // With no event, the builder's event stays as createBuilder left it, and only the
        // top-level name changes.
        if (event != null) {
            EventImpl.Builder e = event.toBuilder();
            // Writing the same name into the event keeps the record's name and its event's name
            // equal.
            e.name = name;
            builder.event = e.build();
        }
        return builder.build();
    }

    /**
     * Builds a new SessionTemplateImpl whose event has timestamp or and crashed set to last. When
     * type is non-null, the event also gets a subject wrapping type. The top-level name is not
     * touched, and with a null event the builder is built unchanged.
     */
    @NonNull
    public final SessionTemplateImpl withTimestamp(String type, long or, boolean last) {
        SessionTemplateImpl.Builder builder = createBuilder();

        Event p = ((SessionTemplateImpl) this).event;
        if (p != null) {
            EventImpl.Builder e = p.toBuilder();
            e.timestamp = or;
            e.crashed = last;
            // ORing in 0x2 sets that one bit and keeps the rest; for example, 0x1 becomes 0x3 and
            // 0x3 stays 0x3.
            e.initBits |= 0x2;
            // A null type leaves the event's existing subject in place instead of clearing it.
            if (null != type) {
                e.subject = new StringValue(type);
            }
            builder.event = e.build();
        }
        return builder.build();
    }
}
