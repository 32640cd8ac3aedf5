/*
 * Writes an ExceptionModel into a DataWriter as five named fields (type, reason, frames, causedBy
 * and overflowCount), each keyed by a descriptor built once in the static block.
 */
package unnamed;

public final class CrashReportEncoder implements Encoder {
   /**
    * One shared instance is enough because encode keeps no state between calls.
    */
   public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
   public static final FieldDescriptor TYPE;
   public static final FieldDescriptor REASON;
   public static final FieldDescriptor FRAMES;
   public static final FieldDescriptor CAUSED_BY;
   public static final FieldDescriptor OVERFLOW_COUNT;

   static {
      TYPE = FieldDescriptor.of("type");
      REASON = FieldDescriptor.of("reason");
      FRAMES = FieldDescriptor.of("frames");
      CAUSED_BY = FieldDescriptor.of("causedBy");
      OVERFLOW_COUNT = FieldDescriptor.of("overflowCount");
   }

   @Override
   public final void encode(Object value, Object context) {
      // Both arguments are cast without checks, so other types throw ClassCastException.
      ExceptionModel exception = (ExceptionModel)value;
      DataWriter writer = (DataWriter)context;
      writer.add(TYPE, exception.getType());
      writer.add(REASON, exception.getReason());
      writer.add(FRAMES, exception.getFrames());
      writer.add(CAUSED_BY, exception.getCausedBy());
      // The overflow count goes through addInt, while the other fields use the general add.
      writer.addInt(OVERFLOW_COUNT, exception.getOverflowCount());
   }
}
