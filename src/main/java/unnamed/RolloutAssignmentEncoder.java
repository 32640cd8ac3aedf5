/*
 * Singleton encoder that casts its inputs to an EventLogStackFrame and a DataWriter. It adds the
 * frame's file name under rolloutId, then its method under variantId.
 */
package unnamed;

public final class RolloutAssignmentEncoder implements Encoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final FieldDescriptor ROLLOUT_ID_DESCRIPTOR = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor VARIANT_ID_DESCRIPTOR = FieldDescriptor.of("variantId");

    @Override
    public void encode(Object obj, Object obj2) {
        SessionTemplate.Event.EventLog.EventLogStack.EventLogStackFrame eventLogStackFrame = (SessionTemplate.Event.EventLog.EventLogStack.EventLogStackFrame) obj;
        DataWriter dataWriter = (DataWriter) obj2;
        dataWriter.add(ROLLOUT_ID_DESCRIPTOR, eventLogStackFrame.getFileName());
        dataWriter.add(VARIANT_ID_DESCRIPTOR, eventLogStackFrame.getMethod());
    }
}
