package unnamed

import com.example.myapplication.network.ApiHost
import com.example.myapplication.network.HttpClientConfig
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * One Ktor client per API host, made on first use and kept. Each client resolves paths against
 * its host's base URL, throws TokenExpiredException on HTTP 401 and reads/writes JSON bodies.
 */
object ApiClients {
    private val clients = HashMap<ApiHost, HttpClient>()

    fun baseUrl(host: ApiHost): String = host.baseUrl

    @Synchronized
    fun clientFor(host: ApiHost): HttpClient = clients.getOrPut(host) {
        HttpClientConfig.createHttpClient(baseUrl(host)).config {
            install(ContentNegotiation) {
                json(Json { ignoreUnknownKeys = true })
            }
        }
    }
}
