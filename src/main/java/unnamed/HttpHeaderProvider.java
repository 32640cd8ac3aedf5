/*
 * Supplies request headers; the client field is implicitly static and shared by every
 * implementation.
 */
package unnamed;

import java.util.Map;

public interface HttpHeaderProvider {
    HttpClient2 client = new HttpClient2.RequestConfigBuilder().build();

    Map<String, String> headers();
}
