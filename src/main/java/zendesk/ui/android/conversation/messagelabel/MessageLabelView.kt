/*
 * Shows a text label in a color through a Compose view held in a FrameLayout. Each render applies
 * the update function to the current rendering and writes its label text and converted color into
 * state holders through the labelText and labelColor properties. The composed content reads those
 * properties. init adds the view with side and bottom margins, then runs one initial render.
 */
package zendesk.ui.android.conversation.messagelabel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.f
import androidx.compose.ui.platform.ComposeView
import unnamed.ColorLong
import unnamed.ColorResources
import unnamed.ColorStateFactory
import unnamed.ColorStateSetter
import unnamed.ColorUtils
import unnamed.Dimens
import unnamed.MessageLabel
import unnamed.MessageLabelRendering
import unnamed.MessageLabelRenderingUpdate
import unnamed.MutableState
import unnamed.Renderer
import unnamed.ViewIds

public class MessageLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    Renderer<MessageLabelRendering> {

    private var state: MessageLabelRendering = MessageLabelRendering(0)

    /**
     * Starts as an empty string until the first render in init sets it from the rendering's label
     * text.
     */
    private val labelTextState: MutableState<String?> = f.d("")
    private val labelColorState: MutableState<ColorLong> =
        ColorStateFactory.create(ColorUtils.fromArgb(context.getColor(ColorResources.colorOnBackground)))
    private var labelText: String?
        get() = labelTextState.value
        set(value) {
            labelTextState.value = value
        }

    /**
     * Setting goes through ColorStateSetter rather than assigning the holder directly, and reading
     * returns the Long wrapped in the current ColorLong.
     */
    private var labelColor: Long
        get() = labelColorState.value.value
        set(value) {
            ColorStateSetter.set(value, labelColorState)
        }

    override fun render(renderingUpdate: (MessageLabelRendering) -> MessageLabelRendering) {
        state = renderingUpdate(state)
        labelText = state.labelState.text
        labelColor = ColorUtils.fromArgb(state.labelState.color)
    }

    init {
        ComposeView(context).apply {
            id = ViewIds.zuia_conversation_message_label_view
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
                .apply {
                    // Start and end share the small horizontal spacing, and only the bottom gets
                    // vertical spacing, so the top margin stays zero.
                    val horizontalMargin = context.resources.getDimensionPixelSize(Dimens.zuia_horizontal_spacing_small)
                    val verticalMargin = context.resources.getDimensionPixelSize(Dimens.zuia_vertical_spacing_medium)
                    marginStart = horizontalMargin
                    marginEnd = horizontalMargin
                    bottomMargin = verticalMargin
                }

            setContent {
                // A null label text is shown as an empty string.
                MessageLabel(labelText ?: "", labelColor, null)
            }
            this@MessageLabelView.addView(this)
        }

        render(MessageLabelRenderingUpdate(0))
    }
}
