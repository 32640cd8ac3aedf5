package unnamed;

import java.io.File;

/**
 * Contains a {@link File} for settings saved as JSON.
 */
public final class CrashlyticsSettingsFile {

    public final File settingsFile;

    /** Points at the settings file within the directory provided by the {@link FileStore}. */
    public CrashlyticsSettingsFile(final FileStore fileStore) {
      // The settings JSON lives directly in the file store's files directory under a fixed name.
      settingsFile = new File(fileStore.filesDir, "com.crashlytics.settings.json");
    }

}
