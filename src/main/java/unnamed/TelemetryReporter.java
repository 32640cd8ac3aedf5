/*
 * Task completion listener that reports how one API call ended. It posts the report only when the
 * manager allows reporting and root telemetry is absent or has invocation logging on. The request
 * must also be found in apiMap by key and be backed by a ServiceHolder. It maps the task result to
 * a status code and an error code and adds timing when enabled. Batching values come from the root
 * config, a per-service config chosen by selectTelemetryConfig, or defaults. The resulting
 * InvocationMessage is posted to the manager's handler, so the work after this point runs on that
 * handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TelemetryReporter implements OnCompleteListener {
   public final ApiManager manager;
   public final int apiIndex;
   public final ApiIdentifier key;
   /**
    * A non-positive startTime turns timing off; when timing stays on, this value is reported
    * unchanged as the call's start.
    */
   public final long startTime;
   /**
    * Subtracted from SystemClock.elapsedRealtime() at completion to give the elapsed duration.
    */
   public final long startElapsed;

   public TelemetryReporter(ApiManager manager, int apiIndex, ApiIdentifier key, long startTime, long startElapsed) {
      this.manager = manager;
      this.apiIndex = apiIndex;
      this.key = key;
      this.startTime = startTime;
      this.startElapsed = startElapsed;
   }

   // Returns the service's telemetry configuration if this call may be logged, otherwise null.
   public static TelemetryConfig selectTelemetryConfig(ApiRequest request, ServiceHolder service, int apiIndex) {
      TelemetryConfig config = service.getTelemetryConfiguration();
      if (config != null && config.telemetryEnabled) {
         // A non-null allowList takes priority and denyList is then ignored; with allowList {3,
         // 7}, apiIndex 7 passes and apiIndex 5 returns null.
         int[] allowList = config.allowList;
         int index = 0;
         if (allowList != null) {
            while(true) {
               if (index >= allowList.length) {
                  return null;
               }

               if (allowList[index] == apiIndex) {
                  break;
               }

               ++index;
            }
         } else {
            // The denyList is checked only when there is no allowList; a match suppresses logging,
            // and a null denyList lets every index through.
            int[] denyList = config.denyList;
            if (denyList != null) {
               for(; index < denyList.length; ++index) {
                  if (denyList[index] == apiIndex) {
                     return null;
                  }
               }
            }
         }

         // The check is strict: with maxLogged 100, a request whose callCount is already 100 gets
         // null.
         if (request.callCount < config.maxLogged) {
            return config;
         }
      }

      return null;
   }

   public final void onComplete(@NonNull Task task) {
      ApiManager manager = this.manager;
      if (manager.shouldReport()) {
         RootTelemetryConfig rootConfig = RootTelemetryConfigHolder.getInstance().config;
         // A missing root config counts as enabled and falls back to the defaults further down.
         if (rootConfig == null || rootConfig.invocationEnabled) {
            ApiRequest request = (ApiRequest)manager.apiMap.get(this.key);
            if (request != null) {
               ApiBase.ApiInfo client = request.client;
               if (client instanceof ServiceHolder) {
                  ServiceHolder service = (ServiceHolder)client;
                  long startTime = this.startTime;
                  boolean timingEnabled;
                  if (startTime > 0L) {
                     timingEnabled = true;
                  } else {
                     timingEnabled = false;
                  }

                  int serviceId = service.getGCoreServiceId();
                  int version;
                  int batchPeriod;
                  int maxBatchSize;
                  if (rootConfig != null) {
                     // The root config can only switch timing off here, never on.
                     timingEnabled &= rootConfig.timingEnabled;
                     batchPeriod = rootConfig.batchPeriod;
                     maxBatchSize = rootConfig.maxBatchSize;
                     version = rootConfig.version;
                     // The per-service config applies only when the service has connection info
                     // and is not connecting; a null result drops the report entirely.
                     if (service.hasConnectionInfo() && !service.isConnecting()) {
                        TelemetryConfig config = selectTelemetryConfig(request, service, this.apiIndex);
                        if (config == null) {
                           return;
                        }

                        // This replaces the flag worked out above rather than combining with it:
                        // the service setting and a positive start time decide it.
                        timingEnabled = config.timingEnabled && startTime > 0L;
                        maxBatchSize = config.maxLogged;
                     }
                  } else {
                     // Without a root config, the values are version 0, max batch size 100 and
                     // batch period 5000.
                     version = 0;
                     maxBatchSize = 100;
                     batchPeriod = 5000;
                  }

                  int elapsed = -1;
                  int statusCode;
                  int errorCode;
                  // Success gives 0 and 0, cancellation gives 100 and -1, and an exception that is
                  // not an ApiException gives 101 and -1.
                  if (task.isSuccessful()) {
                     statusCode = 0;
                     errorCode = 0;
                  } else if (task.isCanceled()) {
                     errorCode = -1;
                     statusCode = 100;
                  } else {
                     Exception exception = task.getException();
                     // For an ApiException both codes come from its Status; errorCode is -1 when
                     // the Status has no ConnectionOutcome.
                     if (exception instanceof ApiException) {
                        Status status = ((ApiException)exception).getStatus();
                        statusCode = status.a;
                        ConnectionOutcome result = status.d;
                        if (result != null) {
                           errorCode = result.errorCode;
                        } else {
                           errorCode = -1;
                        }
                     } else {
                        statusCode = 101;
                        errorCode = -1;
                     }
                  }

                  long currentTime;
                  if (timingEnabled) {
                     currentTime = System.currentTimeMillis();
                     // The duration is cast to int; with startElapsed 1000 and elapsedRealtime
                     // 1250, elapsed is 250.
                     elapsed = (int)(SystemClock.elapsedRealtime() - this.startElapsed);
                  } else {
                     // When timing is off, both timestamps are sent as 0 and elapsed stays -1.
                     startTime = 0L;
                     currentTime = 0L;
                  }

                  InvocationRecord record = new InvocationRecord(this.apiIndex, statusCode, errorCode, startTime, currentTime, null, null, serviceId, elapsed);
                  InvocationMessage message = new InvocationMessage(record, version, batchPeriod, maxBatchSize);
                  Handler handler = manager.handler;
                  // The message is built here and handled later under what code 18 by the
                  // manager's handler.
                  handler.sendMessage(handler.obtainMessage(18, message));
               }
            }
         }
      }
   }
}
