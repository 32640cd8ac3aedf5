/*
 * Writes one rollout assignment into an encoder context as five named fields. Four go through the
 * generic add and the template version goes through the long-specific call. One shared instance
 * and the same static field descriptors serve every encode.
 */
package unnamed;

public final class RolloutAssignmentEncoder2 implements Encoder {
    public static final RolloutAssignmentEncoder2 instance = new RolloutAssignmentEncoder2();
    public static final FieldDescriptor rolloutIdKey = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor variantIdKey = FieldDescriptor.of("variantId");
    public static final FieldDescriptor parameterKeyKey = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor parameterValueKey = FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor templateVersionKey = FieldDescriptor.of("templateVersion");

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) {
        // Both arguments are cast without checks, so an argument of another type fails with
        // ClassCastException before anything is written.
        RolloutEntry assignment = (RolloutEntry) obj;
        DataWriter objectEncoderContext = (DataWriter) obj2;
        objectEncoderContext.add(rolloutIdKey, assignment.getRolloutId());
        objectEncoderContext.add(variantIdKey, assignment.getVariantId());
        objectEncoderContext.add(parameterKeyKey, assignment.getParameterKey());
        objectEncoderContext.add(parameterValueKey, assignment.getParameterValue());
        objectEncoderContext.addLong(templateVersionKey, assignment.getTemplateVersion());
    }
}
