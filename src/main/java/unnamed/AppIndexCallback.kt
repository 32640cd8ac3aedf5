/*
 * Writes a fixed app-events log line, tagged by AppIndexLogTag, whenever a is called; the response
 * is ignored.
 */
package unnamed

import com.facebook.LoggingBehavior

class AppIndexCallback :
    com.facebook.e.b_2 {
    override fun a(response: com.facebook.i) {
        SdkLogger.Companion.log(
            LoggingBehavior.APP_EVENTS,
            AppIndexLogTag.tag(),
            "App index sent to FB!",
        )
    }
}
