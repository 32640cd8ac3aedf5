/*
 * Wraps a Compose information banner in a classic Android FrameLayout so view-based screens can
 * host it. The init block adds a ComposeView whose content reads two observable states. Each call
 * to render computes a new StateHolder3 and writes its text and a background color into those
 * states, which makes the Compose content redraw.
 */
package zendesk.ui.android.conversations.informationbanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import unnamed.ColorStateFactory
import unnamed.ColorStateSetter
import unnamed.ColorUtils
import unnamed.InformationBanner
import unnamed.RenderingView
import unnamed.StateHolder3
import zendesk.ui.android.R

internal class InformationBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), RenderingView<StateHolder3> {

    private var renderingState: StateHolder3 = StateHolder3(0)

    /**
     * Compose snapshot state, so writing it in render triggers recomposition of
     * informationBannerContent.
     */
    private val textState = mutableStateOf(renderingState.state.text)
    private val backgroundColorState = ColorStateFactory.create(
        ColorUtils.fromArgb(context.getColor(R.color.default_color_on_background))
    )

    /**
     * Applies [renderingUpdate] to the current [StateHolder3] and updates the [InformationBannerView].
     */
    override fun render(renderingUpdate: (StateHolder3) -> StateHolder3) {
        // The update receives the previous state, and its result becomes the stored one.
        renderingState = renderingUpdate(renderingState)
        textState.value = renderingState.state.text
        // Always re-applies the same default on-background color resource, so the rendering state
        // never changes the background.
        ColorStateSetter.set(ColorUtils.fromArgb(context.getColor(R.color.default_color_on_background)), backgroundColorState)
    }

    init {
        ComposeView(context).apply {
            id = R.id.zuia_information_banner_compose_view
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
            isFocusable = true

            setContent { informationBannerContent() }

            this@InformationBannerView.addView(this)
        }
        // An identity update runs the initial state through the same path as later render calls.
        render { it }
    }

    @Composable
    private fun informationBannerContent() {
        // Reading both .value properties here lets Compose track them and redraw when render
        // writes new values.
        InformationBanner(
            text = textState.value,
            backgroundColor = backgroundColorState.value,
        )
    }
}
