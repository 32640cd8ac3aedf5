package unnamed;

/**
 * Stateless singleton that writes the process details of an EventLogConfigItem into a DataWriter.
 * The four FieldKeys are built once, in the static initializer. encode then writes each field
 * under its key, in a fixed order.
 */
public final class ProcessInfoEncoder implements FieldSetEncoder {
   public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
   public static final FieldKey processName;
   public static final FieldKey pid;
   public static final FieldKey importance;
   public static final FieldKey defaultProcess;

   static {
      processName = FieldKey.of("processName");
      pid = FieldKey.of("pid");
      importance = FieldKey.of("importance");
      defaultProcess = FieldKey.of("defaultProcess");
   }

   @Override
   public final void encode(Object value, Object output) {
      // Both arguments are cast, so any other value or output type throws ClassCastException
      // before anything is written.
      ReportModel.Session.Event.Application.EventLogConfigItem item = (ReportModel.Session.Event.Application.EventLogConfigItem)value;
      DataWriter writer = (DataWriter)output;
      writer.put(processName, item.getProcessName());
      // Pid and importance go in as ints and the default-process flag as a boolean, each paired
      // with its own key.
      writer.putInt(pid, item.getPid());
      writer.putInt(importance, item.getImportance());
      writer.putBoolean(defaultProcess, item.isDefaultProcess());
   }
}
