/*
 * Forwards each image-loader log call, tag and possibly null message, to Logger.d.
 */
package unnamed

import zendesk.logger.Logger

class LoggerAdapter : ImageLoaderLogger {
    override fun log(tag: String, message: String?) {
        Logger.d(tag, message)
    }
}
