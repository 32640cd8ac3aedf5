package unnamed

import com.example.myapplication.network.ApiHost
import io.ktor.client.HttpClient

/**
 * Base URL and client of an API host, as kept by [ApiClients].
 */
object ApiBase {
    /**
     * Both methods forward to ApiClients, so base URL overrides and the cached client apply.
     */
    fun getBaseUrl(host: ApiHost): String = ApiClients.baseUrl(host)

    fun getHttpClient(host: ApiHost): HttpClient = ApiClients.clientFor(host)
}
