package unnamed

import android.os.SystemClock
import android.view.View
import com.obtetec.gettaxi.data.RentalBridgeResponse
import com.obtetec.gettaxi.data.RentalUserInfo
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/**
 * The signed-in rental user's session for the rental screens: the tokens from the rental
 * sign-in, the user profile and the bridge data read after it.
 */
object RentalSession {
    /**
     * Empty until the rental sign-in stores a token. The JvmName keeps this getter from clashing
     * with getAccessToken below.
     */
    var accessToken: String = ""
        @JvmName("accessTokenValue") get

    @JvmStatic
    var refreshToken: String = ""

    /** The same access token, under the second name some screens read it by. */
    val accessToken2: String
        @JvmName("accessToken2Value") get() = accessToken

    @JvmStatic
    var userInfo: RentalUserInfo? = null

    @JvmStatic
    var bridgeResponse: RentalBridgeResponse? = null

    /** The user detail payload of the home service, kept as received. */
    @JvmStatic
    var userSession: Any? = null

    @JvmStatic
    fun getAccessToken(): String = accessToken

    @JvmStatic
    fun getAccessToken2(): String = accessToken

    @JvmStatic
    fun userToken(): String = accessToken

    /**
     * Reads a server date-time such as "2025-05-01T10:00:00", with or without an offset; null when
     * it is missing or unreadable.
     */
    @JvmStatic
    fun parseDateTime(text: String?): LocalDateTime? {
        // Null and blank text return null before any parse is tried.
        if (text.isNullOrBlank()) return null
        return try {
            LocalDateTime.parse(text)
        } catch (e: DateTimeParseException) {
            // Text with an offset, such as "2025-05-01T10:00:00+08:00", fails the local parse. Its
            // offset is dropped, so the time stays as written.
            try {
                OffsetDateTime.parse(text).toLocalDateTime()
            } catch (e2: DateTimeParseException) {
                null
            }
        }
    }

    private const val CLICK_DEBOUNCE_MS = 500L

    /** Runs [action] on a click, ignoring further clicks within half a second of the last one. */
    fun View.clickDebounce(action: () -> Unit) {
        // Each listener has its own lastClick, so each view is debounced separately. Starting at 0
        // lets the first click through.
        var lastClick = 0L
        setOnClickListener {
            // elapsedRealtime does not jump when the wall clock is changed.
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= CLICK_DEBOUNCE_MS) {
                lastClick = now
                action()
            }
        }
    }
}
