/*
 * Singleton encoder that writes a SessionInfoItem as three named fields, in this order: getUrl()
 * under arch, getPath() under libraryName and getHost() under buildId.
 */
package unnamed;

public final class BuildIdEncoder implements Encoder {
    public static final BuildIdEncoder INSTANCE = new BuildIdEncoder();
    public static final FieldDescriptor archKey = FieldDescriptor.of("arch");
    public static final FieldDescriptor libraryNameKey = FieldDescriptor.of("libraryName");
    public static final FieldDescriptor buildIdKey = FieldDescriptor.of("buildId");


    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Both casts throw ClassCastException if the caller passes other types.
        CrashReport.ExitInfo.SessionInfoItem buildIdMappingForArch = (CrashReport.ExitInfo.SessionInfoItem) obj;
        DataWriter writer = (DataWriter) objectEncoderContext;
        writer.add(archKey, buildIdMappingForArch.getUrl());
        writer.add(libraryNameKey, buildIdMappingForArch.getPath());
        writer.add(buildIdKey, buildIdMappingForArch.getHost());
    }
}
