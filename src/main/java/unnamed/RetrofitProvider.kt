/*
 * Builds a new RetrofitClient on every get(), using the base URL, OkHttp client and converter
 * factory read from their contracts; nothing is cached here.
 */
package unnamed

import okhttp3.OkHttpClient
import java.util.Objects

class RetrofitProvider(
    moduleRef: NetworkModule,
    @JvmField val baseUrl: TypedContract<String>,
    @JvmField val okHttpClient: TypedContract<OkHttpClient>,
    @JvmField val converterFactory: TypedContract<ResponseConverter.Factory>,
) : Provider {
    override fun get(): Any {
        val baseUrl: String = this.baseUrl.get()
        val client: OkHttpClient = okHttpClient.get()
        val converterFactory: ResponseConverter.Factory = this.converterFactory.get()
        val builder = RetrofitClient.Builder()
        builder.baseUrl(baseUrl)
        // A null client fails at once with "client == null", before it becomes the call factory.
        Objects.requireNonNull(client, "client == null")
        builder.callFactory = client
        builder.addConverterFactory(converterFactory)
        return builder.build()
    }
}
