package server

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Ktor clients (com.example.myapplication, com.evnonix.sdk) reach the stand-in too. */
@RunWith(RobolectricTestRunner::class)
class KtorLayerTest {

    /**
     * Ktor's OkHttp engine runs on OkHttp, so it goes the same way as the plain OkHttp test above.
     */
    @Test
    fun ktorReachesItOverHttps() = runBlocking {
        HttpClient(OkHttp).use { client ->
            val response = client.get("https://rental-api.example/__stub/health")
            assertEquals(200, response.status.value)
            assertEquals("rental-api.example", JSONObject(response.bodyAsText()).getString("host"))
        }
    }
}
