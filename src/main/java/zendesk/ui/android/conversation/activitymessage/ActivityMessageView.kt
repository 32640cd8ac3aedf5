/*
 * Shows an activity message's text in a color through a Compose view held in a FrameLayout. render
 * applies the given update function to the held rendering, then copies its text and the
 * on-background color into two state holders that the composed content reads. init attaches the
 * ComposeView before it runs the first render, so the holders are set from a rendering from the
 * start.
 */
package zendesk.ui.android.conversation.activitymessage

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.f
import androidx.compose.ui.platform.ComposeView
import unnamed.ActivityMessageIdentity
import unnamed.ActivityMessageRendering
import unnamed.ColorLong
import unnamed.ColorResources
import unnamed.ColorStateFactory
import unnamed.ColorStateSetter
import unnamed.ColorUtils
import unnamed.MutableState
import unnamed.Renderer
import unnamed.ViewIds

internal class ActivityMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    Renderer<ActivityMessageRendering> {

    /**
     * Replaced by the result of the update function on each render call.
     */
    private var state: ActivityMessageRendering = ActivityMessageRendering(0)

    private val messageText: MutableState<String> = f.d(state.messageState.text)
    private val textColor: MutableState<ColorLong> =
        ColorStateFactory.create(ColorUtils.fromArgb(context.getColor(ColorResources.default_color_on_background)))

    override fun render(renderingUpdate: (ActivityMessageRendering) -> ActivityMessageRendering) {
        state = renderingUpdate(state)

        messageText.value = state.messageState.text
        // The text color is set to the default on-background color on every render.
        ColorStateSetter.set(ColorUtils.fromArgb(context.getColor(ColorResources.default_color_on_background)), textColor)
    }

    init {
        ComposeView(context).apply {
            id = ViewIds.zuia_activity_message_compose_view
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            isFocusable = true
            setContent {
                // Reads both holders inside the content, so each later write made by render is
                // what the view shows.
                ActivityMessage(messageText.value, textColor.value.value)
            }
            this@ActivityMessageView.addView(this)
        }

        // Runs one render pass at construction, so the holders match the rendering that the update
        // returns.
        render(ActivityMessageIdentity())
    }
}
