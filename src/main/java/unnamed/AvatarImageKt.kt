/*
 * Wraps GlideImage to show an avatar. The given modifier is combined with size, clipped to shape,
 * extended with a modifier built from borderColor only when one is given, and tagged
 * "AvatarTestTag" for UI tests. The arguments cross over: the skeleton drawable fills GlideImage's
 * placeholder slot, and the placeholder drawable becomes its fallback.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
public fun AvatarImage(
    url: String,
    modifier: Modifier = Modifier,
    @DrawableRes placeholder: Int = ZuiaDrawables.zuia_avatar_default,
    @DrawableRes skeleton: Int = ZuiaDrawables.zuia_skeleton_loader_inbound,
    borderColor: ColorValue? = null,
    shape: ClipShape,
    size: Float = DimensionResources.dimension(ZuiaDimens.zuia_avatar_image_size),
    circle: Boolean = true
) {
    GlideImage(
        url = url,
        modifier = ClipModifiers.clip(androidx.compose.foundation.layout.h.g(modifier, size), shape)
            .then(
                borderColor?.let {
                    // When borderColor is null, the bare Modifier is chained, which adds nothing.
                    androidx.compose.foundation.a.a(Modifier, it.value, androidx.compose.ui.graphics.f.a)
                } ?: Modifier
            )
            .testTag("AvatarTestTag"),
        contentDescription = null,
        circle = circle,
        placeholder = skeleton,
        fallback = placeholder
    )
}
