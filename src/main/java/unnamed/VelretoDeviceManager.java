/*
 * Keeps one shared manager that stores app credentials, a server choice, a request quota and a
 * device id in a single SharedPreferences file, and registers the device with a remote service.
 * getInstance builds the manager from stored credentials and, when no device id is stored yet,
 * calls sendRequest right away. sendRequest refills and spends the quota, then either reports a
 * missing network through onRequestFailed or signs a payload and starts a DeviceRequestTask.
 * applyServerResponse stores quota settings and the device id from a reply, and onRequestFailed
 * stores a locally generated id when none exists.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import java.util.LinkedList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class VelretoDeviceManager {
    /**
     * Created lazily by getInstance. Once it is set, later calls return it whatever context they
     * pass.
     */
    public static VelretoDeviceManager instance;
    public Context context;

    /**
     * With a null context the constructor stores nothing and leaves context null. loadQuota and
     * getDeviceId read this.context directly, so they need a non-null one. Otherwise the given
     * credentials are written to preferences at once.
     */
    public VelretoDeviceManager(Context context, String id, String key, DeviceConfig.DataSourceHandler serverType) {
        if (context == null) {
            return;
        }
        this.context = context;
        saveCredentials(id, key, serverType);
    }

    /**
     * The server choice is persisted as a boolean: true reads back as Production, while false or
     * an absent key reads back as Sandbox.
     */
    public static DeviceConfig.DataSourceHandler getServerType(Context context) {
        SharedPreferences pf = context.getSharedPreferences("tech.velreto.CDMerchantRBA", 0);
        boolean isCompiled = pf.getBoolean("DDCA_SERVER_TYPE", false);
        if (isCompiled) {
            return DeviceConfig.DataSourceHandler.Production;
        }
        return DeviceConfig.DataSourceHandler.Sandbox;
    }

    /**
     * Null, empty and whitespace-only text all count as blank, so a stored id made only of spaces
     * is treated as missing.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed it from building two managers.
     */
    public static VelretoDeviceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VelretoDeviceManager.class) {
                if (instance == null) {
                    SharedPreferences pf = context.getSharedPreferences("tech.velreto.CDMerchantRBA", 0);
                    DeviceConfig.DataSourceHandler serverType = getServerType(context);
                    // These defaults apply when nothing was saved: "0" for the id and "NA" for the
                    // key.
                    String id = pf.getString("DDCA_APP_ID", "0");
                    String key = pf.getString("DDCA_APP_KEY", "NA");
                    VelretoDeviceManager ref = new VelretoDeviceManager(context, id, key, serverType);
                    instance = ref;
                    String deviceId = instance.getDeviceId();
                    // A first registration runs only when both stored id keys are blank; request
                    // code 6 is passed to the task unchanged.
                    if (isBlank(deviceId)) {
                        instance.sendRequest(6);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * The result is the fixed four-character prefix followed by 60 characters drawn from the 62
     * letters and digits, 64 characters in all.
     */
    public static String generateDeviceId() {
        StringBuilder builder = new StringBuilder();
        builder.append("V014");
        Random rng = new Random();
        StringBuilder tail = new StringBuilder(60);
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        int index = 0;
        while (index < 60) {
            int choice = rng.nextInt(chars.length());
            char ch = chars.charAt(choice);
            tail.append(ch);
            index++;
        }
        builder.append(tail.toString());
        return builder.toString();
    }

    /**
     * Works like a token bucket: each whole period since the stored timestamp adds one unit to
     * left, up to max, and each request spends one. The quota is written back at the end even when
     * no request goes out.
     */
    public final void sendRequest(int requestCode) {
        long now = System.currentTimeMillis();
        Quota quota = loadQuota();
        // refill the quota for every whole period elapsed, capped at the maximum
        if (!quota.isIncomplete() && quota.timestamp <= now) {
            // A negative stored count is raised to zero, so the refill starts from zero.
            if (quota.left.intValue() < 0) {
                quota.left = 0;
            }
            // Example: with period 60, timestamp 150 s ago, left 2 and max 5, 150000 / 1000 / 60 =
            // 2 whole periods, so left becomes 4.
            long elapsedIntervals = (now - quota.timestamp) / 1000L / quota.period.intValue();
            int regenerated = quota.left.intValue() + (int) elapsedIntervals;
            quota.left = regenerated >= quota.max.intValue() ? quota.max.intValue() : regenerated;
        }
        // move the timestamp to the start of the current period
        if (!quota.isIncomplete()) {
            Long nextStart;
            // A timestamp in the future, as after the clock was set back, is pulled to now without
            // any refill.
            if (quota.timestamp > now) {
                nextStart = now;
            } else {
                // Only whole periods are added, so the remainder carries over: in the example the
                // timestamp moves forward 2 × 60 × 1000 = 120000 ms, and the extra 30 s count
                // toward the next unit.
                long delayMillis = (now - quota.timestamp) / 1000L / quota.period.intValue() * quota.period.intValue() * 1000L;
                nextStart = quota.timestamp + delayMillis;
            }
            quota.timestamp = nextStart;
        }
        // A request goes out when the quota is incomplete, when the timestamp is still ahead of
        // the clock, or when at least one unit is left; otherwise the call only saves the quota.
        if (quota.isIncomplete() || quota.timestamp > System.currentTimeMillis() || quota.left.intValue() >= 1) {
            Integer current = quota.left;
            // The unit is spent before the network check, so an attempt that fails for lack of a
            // connection still costs one.
            if (current != null && current.intValue() >= 1) {
                quota.left = quota.left.intValue() - 1;
            }
            String deviceId = getDeviceId();
            Context ctx = this.context;
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService("connectivity");
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // No active connected network is reported as error -3, and no task is started.
            if (networkInfo == null || !networkInfo.isConnected()) {
                int errorCode = -3;
                String errorMsg = "Internet Unavailable";
                onRequestFailed(errorCode, errorMsg);
            } else {
                // The server type is read through the shared instance's context rather than this
                // one's.
                Context localCtx = getInstance(ctx).context;
                DeviceConfig.DataSourceHandler type = getServerType(localCtx);
                String baseUrl = "NA";
                switch (type) {
                    case Sandbox:
                        baseUrl = "https://service-uat.cherrix.co";
                        break;
                    case Production:
                        baseUrl = "https://service.cherrix.co";
                        break;
                }
                String deviceUrl = baseUrl + "/device";
                // The secure key is the DeviceIdentity.collect result followed by the Android ID;
                // if reading the ID throws, only the collected part is used.
                StringBuilder securePart = (StringBuilder) new StringBuilder().append(DeviceIdentity.collect(ctx));
                String androidId = "";
                try {
                    Context context = ctx;
                    androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                } catch (Exception ignored) {
                }
                String securePayload = securePart.append(androidId).toString();
                String finalSecureKey = securePayload != null ? securePayload : null;
                try {
                    JSONObject[] payloads = new JSONObject[1];
                    JSONObject payload = RequestHelper.buildPayload(ctx, deviceId, finalSecureKey);
                    payloads[0] = payload;
                    String packageName = ctx.getPackageName();
                    String payloadString = payload.toString();
                    // The body is signed together with the package name, and the request headers
                    // are derived from that signature of the serialized payload.
                    String hashedBody = RequestHelper.sign(packageName, payloadString);
                    Context requestCtx = ctx;
                    LinkedList headers = RequestHelper.buildHeaders(requestCtx, hashedBody);
                    DeviceRequestTask task = new DeviceRequestTask();
                    task.retryDelay = 100;
                    task.connectTimeout = 4000;
                    task.readTimeout = 30000;
                    task.context = requestCtx;
                    task.url = deviceUrl;
                    task.manager = this;
                    task.requestCode = requestCode;
                    task.headers = headers;
                    String payloadStringFinal = String.valueOf(payload);
                    task.execute(payloads);
                } catch (Exception ex) {
                    int errorCode = -4;
                    String errorMsg;
                    // A failure while building, signing or starting the task maps to 88004 for a
                    // JSONException and to -4 for anything else. The exception itself is then also
                    // reported.
                    if (ex instanceof JSONException) {
                        errorCode = 88004;
                        errorMsg = "Parameter Wrong Format";
                    } else {
                        errorCode = -4;
                        errorMsg = "Unknown Error";
                    }
                    onRequestFailed(errorCode, errorMsg);
                    RequestHelper.reportError(ctx, ex);
                }
            }
        }
        // Saved on every path that reaches this point, including the decrement above.
        saveQuota(quota);
    }

    /**
     * Any code other than 200 is reported as an exception carrying the code and the message.
     * Afterwards, for every code, a device id is generated and stored if none is present, so later
     * calls have an id even without a server reply.
     */
    public final void onRequestFailed(int errorCode, String errorMsg) {
        Context localCtx = this.context;
        switch (errorCode) {
            case 200:
                break;
            default:
                Exception ex = new Exception("Request failed: " + errorCode + " " + errorMsg);
                RequestHelper.reportError(localCtx, ex);
                break;
        }
        // fall back to a locally generated id when none is stored yet
        if (isBlank(getDeviceId())) {
            String deviceId = generateDeviceId();
            SharedPreferences.Editor editor;
            if (localCtx == null) {
                editor = null;
            } else {
                SharedPreferences pf = localCtx.getSharedPreferences("tech.velreto.CDMerchantRBA", 0);
                editor = pf.edit();
            }
            // apply writes to disk asynchronously, but getDeviceId sees the new value at once
            // through the in-memory preferences.
            if (editor != null) {
                editor.putString("DDCA_DEVICE_ID", deviceId).apply();
            }
        }
    }

    /**
     * Skipped for an incomplete quota. All four values are stored as strings, matching the parsing
     * in loadQuota; with a null context nothing is written.
     */
    public final void saveQuota(Quota quota) {
        if (quota.isIncomplete()) {
            return;
        }
        SharedPreferences pf = null;
        Context context = this.context;
        SharedPreferences.Editor editor;
        if (context == null) {
            editor = null;
        } else {
            pf = context.getSharedPreferences("tech.velreto.CDMerchantRBA", 0);
            editor = pf.edit();
        }
        if (editor != null) {
            editor.putString("DDCA_QUOTA_MAX", quota.max.toString());
            editor.putString("DDCA_QUOTA_PERIOD", quota.period.toString());
            editor.putString("DDCA_QUOTA_LEFT", quota.left.toString());
            editor.putString("DDCA_QUOTA_TIMESTAMP", quota.timestamp.toString());
            editor.apply();
        }
    }

    public final void saveCredentials(String appId, String appKey, DeviceConfig.DataSourceHandler serverType) {
        SharedPreferences pref = null;
        Context context = this.context;
        SharedPreferences.Editor editor;
        if (context == null) {
            editor = null;
        } else {
            pref = context.getSharedPreferences("tech.velreto.CDMerchantRBA", 0);
            editor = pref.edit();
        }
        if (editor != null) {
            DeviceConfig.DataSourceHandler dataSourceHandler = DeviceConfig.DataSourceHandler.Production;
            // Only Production is stored as true. Sandbox and any other value are stored as false
            // and read back by getServerType as Sandbox.
            boolean isProd = serverType == dataSourceHandler;
            editor.putString("DDCA_APP_KEY", appKey).putString("DDCA_APP_ID", appId).putBoolean("DDCA_SERVER_TYPE", isProd).apply();
        }
    }

    /**
     * A missing key makes getString throw JSONException, which the catch reports; values read
     * after the failing key are not stored.
     */
    public final void applyServerResponse(JSONObject json) {
        Context localCtx = this.context;
        try {
            Quota quota = loadQuota();
            String maxStr = json.getString("DDCA_QUOTA_MAX");
            SharedPreferences.Editor editor = null;
            Integer maxVal = null;
            try {
                // A max or period that does not parse is kept as null instead of failing the whole
                // reply.
                maxVal = Integer.valueOf(maxStr);
            } catch (Exception e) {
            }
            String periodStr = json.getString("DDCA_QUOTA_PERIOD");
            Integer periodVal = null;
            try {
                periodVal = Integer.valueOf(periodStr);
            } catch (Exception e2) {
            }
            quota.max = maxVal;
            quota.period = periodVal;
            // An existing left and timestamp are kept, so a reply changes the limits without
            // resetting the current count. Only a first reply starts with a full quota counted
            // from now.
            if (quota.left == null) {
                quota.left = quota.max;
            }
            if (quota.timestamp == null) {
                quota.timestamp = Long.valueOf(System.currentTimeMillis());
            }
            saveQuota(quota);
            // The quota is saved before c1 is read, so a reply without c1 still updates the quota
            // but stores no device id.
            String deviceId = json.getString("c1");
            if (localCtx != null) {
                SharedPreferences pf = localCtx.getSharedPreferences("tech.velreto.CDMerchantRBA", 0);
                editor = pf.edit();
            }
            if (editor != null) {
                editor.putString("DDCA_DEVICE_ID", deviceId).apply();
            }
        } catch (Exception ex) {
            String stackTrace = Log.getStackTraceString(ex);
            RequestHelper.reportError(localCtx, ex);
        }
    }

    /**
     * Each value is parsed on its own, and an absent key or text that does not parse leaves that
     * field null.
     */
    public final Quota loadQuota() {
        SharedPreferences pf = this.context.getSharedPreferences("tech.velreto.CDMerchantRBA", 0);
        Integer left = null;
        String rawLeft = pf.getString("DDCA_QUOTA_LEFT", "");
        try {
            left = Integer.valueOf(rawLeft);
        } catch (Exception e) {
        }
        Integer max = null;
        String rawMax = pf.getString("DDCA_QUOTA_MAX", "");
        try {
            max = Integer.valueOf(rawMax);
        } catch (Exception e2) {
        }
        Integer period = null;
        String rawPeriod = pf.getString("DDCA_QUOTA_PERIOD", "");
        try {
            period = Integer.valueOf(rawPeriod);
        } catch (Exception e3) {
        }
        Long timestamp = null;
        String rawTimestamp = pf.getString("DDCA_QUOTA_TIMESTAMP", "");
        try {
            timestamp = Long.valueOf(rawTimestamp);
        } catch (Exception e4) {
        }
        Quota quota = new Quota();
        quota.timestamp = timestamp;
        quota.left = left;
        quota.period = period;
        quota.max = max;
        return quota;
    }

    /**
     * TPD_C1 takes precedence. DDCA_DEVICE_ID, written by onRequestFailed and applyServerResponse,
     * is the fallback when TPD_C1 is blank.
     */
    public final String getDeviceId() {
        SharedPreferences pf = this.context.getSharedPreferences("tech.velreto.CDMerchantRBA", 0);
        String tpdId = pf.getString("TPD_C1", "");
        if (isBlank(tpdId)) {
            return pf.getString("DDCA_DEVICE_ID", "");
        }
        return tpdId;
    }
}
