package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the body and headers of a device-registration request.
 */
public final class RequestHelper {

    /**
     * This class holds static helpers only and is never instantiated.
     */
    private RequestHelper() {
    }

    public static JSONObject buildPayload(Context context, String deviceId, String secureKey) throws JSONException {
        JSONObject payload = new JSONObject();
        // A null id or key is sent as an empty string, so both keys are always in the body.
        payload.put("c1", deviceId == null ? "" : deviceId);
        payload.put("secure_key", secureKey == null ? "" : secureKey);
        payload.put("app_name", context.getPackageName());
        payload.put("os_version", "Android " + Build.VERSION.RELEASE);
        payload.put("device_model", Build.MODEL);
        return payload;
    }

    /**
     * SHA-256 of the package name and body, Base64 without wrapping.
     */
    public static String sign(String packageName, String body) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The package name and the body are joined with no separator and hashed as UTF-8
            // bytes.
            byte[] hash = digest.digest((packageName + body).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure returns an empty signature instead of throwing.
            return "";
        }
    }

    /**
     * Header name/value pairs: the stored app id and key, and the body signature.
     */
    public static LinkedList<String[]> buildHeaders(Context context, String hashedBody) {
        // Mode 0 is MODE_PRIVATE. If the id or key was never stored, "0" and "NA" are sent
        // instead.
        SharedPreferences pf = context.getSharedPreferences("tech.velreto.CDMerchantRBA", 0);
        LinkedList<String[]> headers = new LinkedList<>();
        headers.add(new String[]{"Content-Type", "application/json"});
        headers.add(new String[]{"x-app-id", pf.getString("DDCA_APP_ID", "0")});
        headers.add(new String[]{"x-api-key", pf.getString("DDCA_APP_KEY", "NA")});
        // A null hash is sent as an empty header value.
        headers.add(new String[]{"x-body-hash", hashedBody == null ? "" : hashedBody});
        return headers;
    }

    /**
     * Only logs the stack trace. Nothing is shown to the user.
     */
    public static void reportError(Context context, Exception e) {
        Log.e("RequestHelper", Log.getStackTraceString(e));
    }
}
