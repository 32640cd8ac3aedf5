/*
 * Holds an HTTP status code, body, header map, ordered header list and secure flag. The shorter
 * constructors derive the missing header form, and the map-only one assumes status 200 and not
 * secure.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class HttpResponse {
    public final int statusCode;
    public final byte[] body;
    public final Map<String, String> headers;
    public final List<HeaderPair> headerPairs;
    public final boolean secure;

    public HttpResponse(int statusCode, byte[] body, Map<String, String> headers, List<HeaderPair> headerPairs, boolean secure) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
        // The list is wrapped read-only; a null list stays null.
        this.headerPairs = headerPairs == null ? null : Collections.unmodifiableList(headerPairs);
        this.secure = secure;
    }

    public HttpResponse(int statusCode, byte[] body, boolean secure, List<HeaderPair> headerPairs) {
        this(statusCode, body, headerMapOf(headerPairs), headerPairs, secure);
    }

    @Deprecated
    public HttpResponse(byte[] body, Map<String, String> headers) {
        this(200, body, headers, headerPairsOf(headers), false);
    }

    // Header names are looked up case-insensitively.
    private static Map<String, String> headerMapOf(List<HeaderPair> list) {
        // Null gives null and an empty list an immutable empty map; for repeated names the later
        // pair wins, e.g. Content-Type then content-type keeps the second value.
        if (list == null) {
            return null;
        }
        if (list.isEmpty()) {
            return Collections.emptyMap();
        }
        TreeMap<String, String> treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        for (HeaderPair headerPair : list) {
            treeMap.put(headerPair.name, headerPair.value);
        }
        return treeMap;
    }

    private static List<HeaderPair> headerPairsOf(Map<String, String> map) {
        // Null stays null, an empty map gives an immutable empty list, otherwise one pair per
        // entry in the map's iteration order.
        if (map == null) {
            return null;
        }
        if (map.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList pairs = new ArrayList(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            pairs.add(new HeaderPair(entry.getKey(), entry.getValue()));
        }
        return pairs;
    }
}
