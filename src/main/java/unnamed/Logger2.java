package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Responsible for logging information and errors.
 *
 */
public abstract class Logger2 {

    /**
     * Guards lazy creation of the shared instance.
     */
    public static final Object LOCK = new Object();
    public static volatile Logger2.LevelLogger instance;

    /**
     * Gets the instance of the {@link Logger2}, creating the default one which logs to
     * {@link Log} on first use.
     *
     * @return The instance of {@link Logger2}.
     */
    public static @NonNull Logger2 getInstance() {
        // Checking and creating under the lock ensures only one default instance is ever made.
        synchronized (Logger2.LOCK) {
            if (Logger2.instance == null) {
                Logger2.instance = new Logger2.LevelLogger(Log.DEBUG);
            }
            return instance;
        }
    }

    /**
     * Makes a tag by prepending {@code "WM-"} to the given tag, keeping at most
     * 20 of its characters.
     *
     * @param tag The tag to prefix
     * @return Meta-tagged tag
     */
    public static @NonNull String makeTag(@NonNull String tag) {
        int tagLength = tag.length();
        // Result is at most 23 characters: 3 for the prefix plus at most 20 from the tag. For
        // example "ConstraintTrackingWorker" becomes "WM-ConstraintTrackingWo".
        int metaTagLength = 23;
        StringBuilder tagBuilder = new StringBuilder(metaTagLength);
        tagBuilder.append("WM-");

        // A tag of exactly 20 characters takes this branch too, and the substring keeps all of it.
        if (tagLength >= metaTagLength - 3) {
            tagBuilder.append(tag.substring(0, metaTagLength - 3));
        } else {
            tagBuilder.append(tag);
        }
        return tagBuilder.toString();
    }

    /**
     * Logs a message to the output stream with a given tag.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies the
     *                class or activity where the log call occurs.
     * @param message The message you would like logged.
     */
    public abstract void log(@NonNull String tag, @NonNull String message);

    public static final class LevelLogger extends Logger2 {
        public final int level;

        public LevelLogger(int level) {
            super();
            this.level = level;
        }

        @Override
        public void log(@NonNull String tag, @NonNull String message) {
            // A message is written only when the logger's level is at or below INFO; the default
            // DEBUG level passes.
            if (level <= Log.INFO) {
                Log.i(tag, message);
            }
        }
    }
}
