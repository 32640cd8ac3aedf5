/*
 * Encodes an event log config set into a DataWriter as five named fields, written in a fixed
 * order: threads, exception, appExitInfo, signal and binaries. One shared static instance is
 * exposed, and the descriptors are built once in the static block.
 */
package unnamed;

public final class CrashEventEncoder implements Encoder {
   public static final CrashEventEncoder instance = new CrashEventEncoder();
   public static final FieldDescriptor appExitInfoField;
   public static final FieldDescriptor binariesField;
   public static final FieldDescriptor exceptionField;
   public static final FieldDescriptor signalField;
   public static final FieldDescriptor threadsField;

   static {
      threadsField = FieldDescriptor.of("threads");
      exceptionField = FieldDescriptor.of("exception");
      appExitInfoField = FieldDescriptor.of("appExitInfo");
      signalField = FieldDescriptor.of("signal");
      binariesField = FieldDescriptor.of("binaries");
   }

   /**
    * Getters map to fields as follows: children to threads, node to exception, info to
    * appExitInfo, key to signal, and entries to binaries.
    */
   @Override
   public final void encode(Object value, Object context) {
      // Both casts throw ClassCastException if the encoder receives another value type or writer
      // type.
      value = (SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet)value;
      context = (DataWriter)context;
      ((DataWriter)context).add(threadsField, ((SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet)value).getChildren());
      ((DataWriter)context).add(exceptionField, ((SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet)value).getNode());
      ((DataWriter)context).add(appExitInfoField, ((SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet)value).getInfo());
      ((DataWriter)context).add(signalField, ((SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet)value).getKey());
      ((DataWriter)context).add(binariesField, ((SessionTemplate.Event.EventLog.EventLogConfig.EventLogConfigSet)value).getEntries());
   }
}
