package unnamed

import com.example.myapplication.network.ApiHost
import com.example.myapplication.network.HttpClientConfig
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * One Ktor client per API host, made on first use and kept. Each client resolves paths against
 * its host's base URL (the host's own, unless AppServices.initialize gave another), throws
 * TokenExpiredException on HTTP 401 and reads/writes JSON bodies.
 */
object ApiClients {
    private val clients = HashMap<ApiHost, HttpClient>()
    private val baseUrls = HashMap<ApiHost, String>()

    /**
     * A URL set through setBaseUrl wins over the host's own base URL.
     */
    @Synchronized
    fun baseUrl(host: ApiHost): String = baseUrls[host] ?: host.baseUrl

    @Synchronized
    fun setBaseUrl(host: ApiHost, url: String) {
        baseUrls[host] = url
        // The cached client was built with the old URL, so it is dropped. The next clientFor
        // builds one with the new URL.
        clients.remove(host)
    }

    @Synchronized
    fun clientFor(host: ApiHost): HttpClient = clients.getOrPut(host) {
        // This runs under the object lock, so two threads never build two clients for one host.
        HttpClientConfig.createHttpClient(baseUrl(host)).config {
            install(ContentNegotiation) {
                json(Json { ignoreUnknownKeys = true })
            }
        }
    }
}

/** The shared client of [host] (ApiClients.clientFor). */
fun clientOf(host: ApiHost): HttpClient = ApiClients.clientFor(host)

/** The base URL of [host] (ApiClients.baseUrl). */
fun baseUrlOf(host: ApiHost): String = ApiClients.baseUrl(host)
