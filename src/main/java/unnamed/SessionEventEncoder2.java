/*
 * Singleton encoder that writes a session event to a DataWriter as twelve named fields, each
 * FieldDescriptor naming one getter of the session. The identifier is written as bytes in the
 * AutoSessionEventEncoder.UTF_8 charset, startedAt as a long, crashed as a boolean and
 * generatorType as an int. The other fields go through the generic add.
 */
package unnamed;

public final class SessionEventEncoder2 implements Encoder {
    public static final SessionEventEncoder2 INSTANCE = new SessionEventEncoder2();
    public static final FieldDescriptor appKey = FieldDescriptor.of("app");
    public static final FieldDescriptor appQualitySessionIdKey = FieldDescriptor.of("appQualitySessionId");
    public static final FieldDescriptor crashedKey = FieldDescriptor.of("crashed");
    public static final FieldDescriptor deviceKey = FieldDescriptor.of("device");
    public static final FieldDescriptor endedAtKey = FieldDescriptor.of("endedAt");
    public static final FieldDescriptor eventsKey = FieldDescriptor.of("events");
    public static final FieldDescriptor generatorKey = FieldDescriptor.of("generator");
    public static final FieldDescriptor generatorTypeKey = FieldDescriptor.of("generatorType");
    public static final FieldDescriptor identifierKey = FieldDescriptor.of("identifier");
    public static final FieldDescriptor osKey = FieldDescriptor.of("os");
    public static final FieldDescriptor startedAtKey = FieldDescriptor.of("startedAt");
    public static final FieldDescriptor userKey = FieldDescriptor.of("user");

    @Override
    public final void encode(Object obj, Object obj2) {
        AutoSessionEventEncoder.SessionEvent session = (AutoSessionEventEncoder.SessionEvent) obj;
        DataWriter writer = (DataWriter) obj2;
        // Fields are written in this fixed order: generator, identifier, quality session id,
        // start, end, crashed, app, user, os, device, events and generator type.
        writer.add(generatorKey, session.getGenerator());
        // getIdentifier must not return null, since getBytes is called on its result.
        writer.add(identifierKey, session.getIdentifier().getBytes(AutoSessionEventEncoder.UTF_8));
        writer.add(appQualitySessionIdKey, session.getAppQualitySessionId());
        writer.addLong(startedAtKey, session.getStartedAt());
        writer.add(endedAtKey, session.getEndedAt());
        writer.addBoolean(crashedKey, session.getCrashed());
        writer.add(appKey, session.getApp());
        writer.add(userKey, session.getUser());
        writer.add(osKey, session.getOs());
        writer.add(deviceKey, session.getDevice());
        writer.add(eventsKey, session.getEvents());
        writer.addInt(generatorTypeKey, session.getGeneratorType());
    }
}
