/*
 * Sends OkHttp's HTTP log lines to the Zendesk logger at debug level, tagged
 * "HttpLoggingInterceptor".
 */
package unnamed

import okhttp3.logging.HttpLoggingInterceptor
import zendesk.logger.Logger

class ZendeskHttpLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        Logger.d("HttpLoggingInterceptor", message)
    }
}
