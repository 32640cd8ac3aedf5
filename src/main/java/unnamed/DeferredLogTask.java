/*
 * Builds one prefixed log line and keeps it in a single persisted sample slot. The stored line is
 * replaced at random so that every line seen since the last reset has an equal chance of being the
 * one kept. Until the persisted config is initialized, nothing happens beyond a logcat notice. The
 * process marker and version are computed once and cached on the shared logger for later tasks.
 * The sampler's slot, counter and start time live in SharedPreferences under the sampler's keys.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public final class DeferredLogTask implements Runnable {
    /**
     * Used as an index into the level character string, so it must lie between 0 and 8 or charAt
     * throws.
     */
    public final int level;
    public final Object arg1, arg2, arg3;

    public final String format;

    public final Logger3 logger;

    public DeferredLogTask(Logger3 logger3, int i, String str, Object obj, Object obj2, Object obj3) {
        this.level = i;
        this.format = str;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.logger = logger3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Logger3 logger3 = this.logger;
        PersistedConfig config = logger3.app.persistedConfig;
        Checks.checkPresent(config);
        if (!config.initialized) {
            Log.println(6, logger3.getTag(), "Persisted config not initialized. Not logging error/warn");
            return;
        }
        // Zero means the process marker is not yet known; once it is set to C or c, every later
        // task on this logger reuses it.
        if (logger3.processCode == 0) {
            AppConfig appConfig = logger3.app.appConfig;
            if (appConfig.isMainProcess == null) {
                // The check is repeated under the lock so concurrent tasks compute the flag only
                // once; the outer check skips locking once the flag is set.
                synchronized (appConfig) {
                    if (appConfig.isMainProcess == null) {
                        Checks app = appConfig.app;
                        ApplicationInfo applicationInfo = app.context.getApplicationInfo();
                        String currentProcess = ProcessUtils.getProcessName();
                        if (applicationInfo != null) {
                            String processName = applicationInfo.processName;
                            // A null process name, or one that differs from the current process
                            // name, counts as not being the main process.
                            appConfig.isMainProcess = Boolean.valueOf(processName != null && processName.equals(currentProcess));
                        }
                        // Only reached when application info is unavailable; the process is then
                        // taken to be the main one and an error is logged.
                        if (appConfig.isMainProcess == null) {
                            appConfig.isMainProcess = Boolean.TRUE;
                            Logger3 appLogger = app.logger;
                            Checks.checkReady(appLogger);
                            appLogger.errorLog.log("My process not in the list of running processes");
                        }
                    }
                }
            }
            if (appConfig.isMainProcess.booleanValue()) {
                logger3.processCode = 'C';
            } else {
                logger3.processCode = 'c';
            }
        }
        // A negative version means it is not yet set; it becomes 133005 after the app config loads
        // its version.
        if (logger3.sdkVersion < 0) {
            logger3.app.appConfig.loadVersion();
            logger3.sdkVersion = 133005;
        }
        char charAt = "01VDIWEA?".charAt(this.level);
        char c = logger3.processCode;
        long version = logger3.sdkVersion;
        String message = Logger3.formatMessage(true, this.format, this.arg1, this.arg2, this.arg3);
        // The capacity is the message length plus room for the prefix. For example, level 6 in the
        // main process with message x gives the entry 2EC133005:x.
        StringBuilder sb = new StringBuilder(String.valueOf(message).length() + 24);
        sb.append("2");
        sb.append(charAt);
        sb.append(c);
        sb.append(version);
        sb.append(":");
        sb.append(message);
        String entry = sb.toString();
        // A long entry is replaced by the raw format, without prefix and arguments, cut to at most
        // 1024 characters.
        if (entry.length() > 1024) {
            entry = this.format.substring(0, Math.min(this.format.length(), 1024));
        }
        LogSampler sampler = config.logSampler;
        if (sampler != null) {
            String valueKey = sampler.valueKey;
            PersistedConfig samplerConfig = sampler.config;
            samplerConfig.ensureReady();
            if (sampler.config.getPreferences().getLong(sampler.startKey, 0L) == 0L) {
                sampler.reset();
            }
            if (entry == null) {
                entry = "";
            }
            SharedPreferences preferences = samplerConfig.getPreferences();
            String countKey = sampler.countKey;
            long count = preferences.getLong(countKey, 0L);
            // The first line after a reset is always stored and the counter set to 1.
            if (count <= 0) {
                SharedPreferences.Editor edit = samplerConfig.getPreferences().edit();
                edit.putString(valueKey, entry);
                edit.putLong(countKey, 1L);
                edit.apply();
                return;
            }
            ScionUtils utils = samplerConfig.app.utils;
            Checks.checkPresent(utils);
            // Masking the sign bit keeps the random value in 0 to Long.MAX_VALUE. For example,
            // count 3 becomes 4 with bound Long.MAX_VALUE / 4, so the new line wins about one time
            // in four; the counter grows whether or not it wins.
            long nextLong = utils.getRandom().nextLong() & Long.MAX_VALUE;
            long newCount = count + 1;
            // keeps the new entry with probability 1 / newCount
            long bound = Long.MAX_VALUE / newCount;
            SharedPreferences.Editor edit2 = samplerConfig.getPreferences().edit();
            if (nextLong < bound) {
                edit2.putString(valueKey, entry);
            }
            edit2.putLong(countKey, newCount);
            edit2.apply();
        }
    }
}
