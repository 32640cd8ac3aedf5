/*
 * Writes a crash report stack frame to a DataWriter as three fields, through one shared stateless
 * instance.
 */
package unnamed;

public final class FrameEncoder
  implements Encoder
{
  public static final FrameEncoder INSTANCE = new FrameEncoder();
  public static final FieldDescriptor NAME_KEY = FieldDescriptor.of("name");
  public static final FieldDescriptor CODE_KEY = FieldDescriptor.of("code");
  public static final FieldDescriptor ADDRESS_KEY = FieldDescriptor.of("address");
  
  public final void encode(Object paramObject1, Object paramObject2)
  {
    CrashReport.Session.Event.Application.Execution.Frame localFrame = (CrashReport.Session.Event.Application.Execution.Frame)paramObject1;
    DataWriter localDataWriter = (DataWriter)paramObject2;
    // The name field takes getSource, code takes getRef, and address takes getId, written as a
    // long.
    localDataWriter.add(NAME_KEY, localFrame.getSource());
    localDataWriter.add(CODE_KEY, localFrame.getRef());
    localDataWriter.addLong(ADDRESS_KEY, localFrame.getId());
  }
}
