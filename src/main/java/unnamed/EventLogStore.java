/*
 * Persists crash report events as UTF-8 files inside per-session directories of a FileStore, and
 * lists stored reports and session directories. writeEvent serializes an event, names its file
 * from a shared counter, writes it, then trims the session's event files to the limit read from
 * the settings provider. readFile and writeFile turn I/O failures into undeclared throws through
 * sneakyThrow.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventLogStore {
    public static final Charset UTF8;
    public static final EventSerializer eventSerializer;
    public static final int maxRetainedFiles;
    public static final SessionDirComparator reverseComparator;
    public static final SessionFileComparator sessionFileComparator;
    public final EventSink eventSink;
    public final FileStore fileStore;
    /**
     * Counter for event file names. getAndIncrement keeps names unique within this instance, even
     * across threads.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final com.google.firebase.crashlytics.internal.settings.a settingsProvider;

    static {
        UTF8 = Charset.forName("UTF-8");
        maxRetainedFiles = 15;
        eventSerializer = new EventSerializer();
        sessionFileComparator = new SessionFileComparator();
        reverseComparator = new SessionDirComparator();
    }

    public EventLogStore(FileStore store, com.google.firebase.crashlytics.internal.settings.a settings, EventSink sink) {
        this.fileStore = store;
        this.settingsProvider = settings;
        this.eventSink = sink;
    }

    public static void deleteFiles(List<File> files) {
        Iterator<File> it = files.iterator();
        while (it.hasNext()) {
            it.next().delete();
        }
    }

    @NonNull
    public static String readFile(@NonNull File file) {
        try {
            // Reads in 8192-byte chunks until read returns 0 or -1 at end of stream. It then
            // decodes all collected bytes as UTF-8 at once, so a multi-byte character split across
            // chunks stays intact.
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read <= 0) {
                        return new String(byteArrayOutputStream.toByteArray(), UTF8);
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void writeFile(File file, String str) {
        try {
            // FileOutputStream truncates an existing file, so its content is replaced rather than
            // appended to.
            try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
                outputStreamWriter.write(str);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final ArrayList<File> getAllLogFiles() {
        ArrayList<File> arrayList = new ArrayList<>();
        FileStore store = this.fileStore;
        // Priority and native report files are sorted together and placed first. Files from
        // reportsDir are sorted on their own and appended after them.
        arrayList.addAll(FileStore.toList(store.priorityReportsDir.listFiles()));
        arrayList.addAll(FileStore.toList(store.nativeReportsDir.listFiles()));
        SessionFileComparator comparator = sessionFileComparator;
        Collections.sort(arrayList, comparator);
        List<File> reports = FileStore.toList(store.reportsDir.listFiles());
        Collections.sort(reports, comparator);
        arrayList.addAll(reports);
        return arrayList;
    }

    public final NavigableSet<String> getSessionDirs() {
        // Session directory names are returned in descending string order.
        return new TreeSet<>(FileStore.toList(this.fileStore.sessionsDir.list())).descendingSet();
    }

    public final void writeEvent(@NonNull SessionTemplate.Event.EventLog eventLog, @NonNull String sessionId, boolean isHighPriority) {
        FileStore store = this.fileStore;
        int maxEvents = this.settingsProvider.b().a.a;
        eventSerializer.getClass();
        String json = EventSerializer.ValueReader.serialize(eventLog);
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(this.eventCounter.getAndIncrement());
        // Zero-pads the counter to ten digits, so counter 7 gives 0000000007 and names compare as
        // strings in write order.
        String format = String.format(Locale.US, "%010d", objArr);
        String suffix = "";
        // High-priority events get a trailing underscore in the name.
        if (isHighPriority) {
            suffix = "_";
        }
        String fileName = LabelFormatter.concat("event", format, suffix);
        // The dead throw lets the catch for IOException compile. writeFile can still raise one
        // undeclared; it is ignored, so trimming runs even when the write fails.
        try {
            // writeFile rethrows I/O errors without declaring them
            if (false) {
                throw (IOException) null;
            }
            writeFile(store.getSessionFile(sessionId, fileName), json);
        } catch (IOException unused) {
        }
        EventFileFilter filter = new EventFileFilter();
        File parentFile = new File(store.sessionsDir, sessionId);
        // mkdirs makes sure the session directory exists before it is listed.
        parentFile.mkdirs();
        List<File> files = FileStore.toList(parentFile.listFiles(filter));
        Collections.sort(files, new EventFileComparator());
        int size = files.size();
        // After sorting with EventFileComparator, files are deleted from the front until at most
        // maxEvents remain. With 10 files and a limit of 8, the first two are removed.
        for (File file : files) {
            if (size <= maxEvents) {
                break;
            }
            FileStore.deleteFile(file);
            size--;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only exists so callers can write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
