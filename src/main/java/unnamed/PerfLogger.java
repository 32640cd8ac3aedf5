/*
 * Lazily created singleton logger gated by the enabled flag, which starts false. Only
 * logPerformance writes to Android's log, under the FirebasePerformance tag. The other methods
 * format their message when enabled and touch the shared LogSink.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * Internal logging for the Firebase Performance SDK
 */
public final class PerfLogger {

  /**
   * volatile lets the double-checked locking in getInstance publish a fully constructed logger.
   */
  public static volatile PerfLogger instance = null;
  /**
   * Nothing shown here sets this flag, so output stays off until another caller sets it true.
   */
  public boolean enabled = false;
  /**
   * The shared LogSink, created on first need under the LogSink class lock.
   */
  public final LogSink config;

  public PerfLogger() {
    LogSink sink;
    // Lazily create the shared log sink
    synchronized (LogSink.class) {
      if (LogSink.instance == null) {
        LogSink.instance = new LogSink();
      }
      sink = LogSink.instance;
    }
    config = sink;
  }

  /**
   * The outer null check skips locking after the first call. The inner check stops two threads
   * that both saw null from each creating a logger.
   */
  public static PerfLogger getInstance() {
    if (instance == null) {
      synchronized (PerfLogger.class) {
        if (instance == null) {
          instance = new PerfLogger();
        }
      }
    }
    return instance;
  }

  public final void logVerboseEmpty() {
    if(enabled) {
      config.getClass();
    }
  }

  public final void logDebug(String format, Object... varArgs) {
    if(enabled) {
      String.format(Locale.ENGLISH, format, varArgs);
      config.getClass();
    }
  }

  public final void logInfo(String format, Object... varArgs) {
    if(enabled) {
      String.format(Locale.ENGLISH, format, varArgs);
      config.getClass();
    }
  }

  public final void logPerformance(String format, Object... varArgs) {
    if(enabled) {
      // Locale.ENGLISH keeps formatting independent of the device locale, so 1.5 prints as "1.5"
      // and not "1,5".
      String message = String.format(Locale.ENGLISH, format, varArgs);
      config.getClass();
      Log.i("FirebasePerformance", message);
    }
  }

  public final void logEmpty() {
    if(enabled) {
      config.getClass();
    }
  }

  public final void logWarn(String format, Object... varArgs) {
    if(enabled) {
      String.format(Locale.ENGLISH, format, varArgs);
      config.getClass();
    }
  }
}
