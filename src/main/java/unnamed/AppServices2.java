/*
 * Gives callers a Context, a ServiceConfig, a TimeSource, an ExecutorQueue and an
 * AnalyticsService.
 */
package unnamed;

import android.content.Context;

public interface AppServices2 {
  ExecutorQueue getAnalytics();

  AnalyticsService getAuth();

  Context getContext();

  ServiceConfig getConfig();

  TimeSource getClock();
}
