package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.firebase_auth_api.zzaao;
import com.google.android.gms.internal.firebase_auth_api.zzt;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {

  public static final Logger4 LOG = new Logger4("JSONParser");

  /**
   * Returns a Map&lt;String, Object&gt; object for the input JSONObject
   *
   * @param json A json object to be translate into a Map&lt;String, Object&gt;
   * @return a Map that contains the content of the {@link JSONObject}
   * @throws JSONException when there is an error translating from {@link JSONObject} to a {@link
   *     Map}
   */
  public static CompactMap<String, Object> toMap(@NonNull JSONObject json) throws JSONException {
    CompactMap<String, Object> retMap = new CompactMap<>();

    Iterator<String> keysIterator = json.keys();
    while (keysIterator.hasNext()) {
      String key = keysIterator.next();
      Object value = json.get(key);

      if (value instanceof JSONArray) {
        value = toList((JSONArray) value);
      } else if (value instanceof JSONObject) {
        value = toMap((JSONObject) value);
      }
      retMap.put(key, value);
    }
    return retMap;
  }

  /**
   * Returns a List&lt;Object&gt; object for the input JSONArray
   *
   * @param json A json array to be translate into a List&lt;Object&gt;
   * @return a List that contains the content of the {@link JSONArray}
   * @throws JSONException when there is an error translating from {@link JSONArray} to a {@link
   *     List}
   */
  public static ArrayList<Object> toList(@NonNull JSONArray json) throws JSONException {
    ArrayList<Object> retList = new ArrayList<>();

    for (int i = 0; i < json.length(); i++) {
      Object value = json.get(i);
      if (value instanceof JSONArray) {
        value = toList((JSONArray) value);
      } else if (value instanceof JSONObject) {
        value = toMap((JSONObject) value);
      }
      retList.add(value);
    }
    return retList;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static Map<String, Object> decodeTokenClaims(@NonNull String jwt) {
    Validation2.checkNotEmpty(jwt);
    List<String> jwtParsed = zzt.zza('.').zza((CharSequence) jwt);
    if (jwtParsed.size() < 2) {
      LOG.error("Invalid idToken");
      return new HashMap<>();
    }

    String decodedClaimsStr = jwtParsed.get(1);

    try {
      // Flags 11 are URL_SAFE | NO_WRAP | NO_PADDING, matching JWT base64url encoding.
      byte[] decodedBytes = decodedClaimsStr == null ? null : Base64.decode(decodedClaimsStr, 11);
      String decodedToken = new String(decodedBytes, "UTF-8");
      Map<String, Object> decodedTokenMapObj = parseJsonMap(decodedToken);
      return decodedTokenMapObj == null ? new HashMap<>() : decodedTokenMapObj;
    } catch (UnsupportedEncodingException e) {
      LOG.error("Unable to decode token");
    }
    return new HashMap<>();
  }

  @SuppressWarnings("unchecked")
  public static CompactMap<String, Object> parseJsonMap(String json) {
    if (!TextUtils.isEmpty(json)) {
      try {
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject != JSONObject.NULL) {
          return toMap(jsonObject);
        }
      } catch (Exception e) {
        throw new zzaao(e);
      }
    }
    return null;
  }
}
