/*
 * Builds a DefaultSunCoFayeClient by authenticating the user for server configuration, then
 * assembling the transport, converter, parser and authenticator that the client uses.
 */
package zendesk.conversationkit.android.internal.faye

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import unnamed.CoroutineScopeProvider
import unnamed.DefaultRetryStrategy
import unnamed.FayeConverter
import unnamed.FayeTransport
import unnamed.MessageConverterOptions
import unnamed.OkHttpTransportFactory
import unnamed.RetryStrategy
import unnamed.ServiceRegistry2
import unnamed.UserAuthenticator
import zendesk.conversationkit.android.internal.user.data.UserDataSource

/**
 * Constructs a [SunCoFayeClient] with all its dependencies wired together.
 */
internal class SunCoFayeClientFactory(
    private val coroutineScope: CoroutineScopeProvider
) {

    /**
     * This property is public and mutable, so it can be replaced before create is called, and each
     * client receives the value current at creation.
     */
    var retryStrategy: RetryStrategy = DefaultRetryStrategy()

    suspend fun create(json: Json, userDataSource: UserDataSource): SunCoFayeClient {
        val messageParser = FayeMessageParser(json)
        // create suspends on authentication, which supplies both the server configuration handed
        // to the client and the URL the transport connects to.
        val serverConfig = userDataSource.authenticate().serverConfig
        val serverUrl = userDataSource.authenticate().serverConfig.serverUrl

        val converterJson = ServiceRegistry2.create(MessageConverterOptions())
        val transportFactory = OkHttpTransportFactory(OkHttpClient())
        val converter = FayeConverter(converterJson)

        // The transport pairs the server URL with an OkHttp-based connection factory and the Faye
        // converter.
        val transport = FayeTransport(serverUrl, transportFactory, converter)
        val userAuthenticator = UserAuthenticator(userDataSource)
        return DefaultSunCoFayeClient(
            transport,
            retryStrategy,
            coroutineScope,
            json,
            userAuthenticator,
            messageParser,
            serverConfig
        )
    }
}
