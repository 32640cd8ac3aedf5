/*
 * Holds an immutable snapshot of what an image message cell shows: the image source (remote and
 * local URI, type and authorization token), caption text, error and pending flags, action buttons
 * and colors. Changed states come from the data class copy, not from mutation.
 */
package unnamed

import android.net.Uri
import androidx.annotation.ColorInt
import zendesk.ui.android.conversation.imagecell.ImageCellDirection

/**
 * Every color defaults to 0, which as an ARGB int is fully transparent. messageText and errorText
 * default to an empty string, while richTextMessage and actions default to null.
 */
data class ImageCellState(
    val uri: Uri? = null,
    val localUri: Uri? = null,
    val imageType: String? = null,
    val messageText: String? = "",
    val richTextMessage: String? = null,
    val isError: Boolean = false,
    val isPending: Boolean = false,
    val actions: List<ActionButton>? = null,
    @ColorInt val textColor: Int = 0,
    @ColorInt val errorTextColor: Int = 0,
    @ColorInt val errorColorOverlay: Int = 0,
    @ColorInt val errorBackgroundColor: Int = 0,
    @ColorInt val backgroundColor: Int = 0,
    @ColorInt val actionColor: Int = 0,
    @ColorInt val actionTextColor: Int = 0,
    @ColorInt val htmlCodeBlockTextColorInt: Int = 0,
    @ColorInt val htmlCodeBlockBackgroundColorInt: Int = 0,
    val errorText: String? = "",
    val imageCellDirection: ImageCellDirection = ImageCellDirection.INBOUND_SINGLE,
    val authorizationToken: String? = null
)
