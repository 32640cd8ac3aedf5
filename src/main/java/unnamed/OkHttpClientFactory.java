/*
 * Function0 that builds a new default OkHttpClient on every invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new OkHttpClient();
    }
}
