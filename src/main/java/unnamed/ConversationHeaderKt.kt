/*
 * Draws a conversation header row in Compose, with a back button, an optional avatar, a title with
 * an optional subtitle and optional trailing content, placed in that order. ConversationHeader
 * builds the row and hands work to BackButtonHeader and TitleSubtitleColumn, which in turn uses
 * HeaderTitleText and HeaderSubtitle. Colors travel as packed Long values and become Color through
 * toULong at each leaf. Sizes, paddings, text sizes and line limits come from resources, and the
 * main elements carry test tags.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.energyworldlmited.save.R

// Colors are passed as packed Color values.
@Composable
fun BackButtonHeader(
    icon: Painter,
    color: Long,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The remembered interaction source is passed both to the wrapping call and to the IconButton,
    // so the button's interactions land in that same object across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val accessibilityLabel = stringResource(id = R.string.zuia_back_button_accessibility_label)
    val borderWidth = dimensionResource(id = R.dimen.zuia_conversation_header_border_width)
    val buttonSize = dimensionResource(id = R.dimen.zuia_conversation_header_back_button_size)
    val paddingStart = dimensionResource(id = R.dimen.zuia_conversation_header_back_button_padding_start)
    val paddingTop = dimensionResource(id = R.dimen.zuia_conversation_header_back_button_padding_top)
    val paddingBottom = dimensionResource(id = R.dimen.zuia_conversation_header_back_button_padding_bottom)
    val paddingEnd = dimensionResource(id = R.dimen.zuia_conversation_header_back_button_padding_end)

    // PaddingValues takes start, top, end and bottom in that order, which is why paddingEnd is
    // passed before paddingBottom here.
    zendesk.ui.android.compose.utils.a.a(
        color,
        borderWidth,
        buttonSize,
        interactionSource,
        modifier,
        PaddingValues(paddingStart, paddingTop, paddingEnd, paddingBottom)
    ) {
        IconButton(onClick = onClick, interactionSource = interactionSource) {
            // The same packed color handed to the wrapper also tints the arrow, and the
            // accessibility label comes from the string resource rather than from the painter.
            Icon(painter = icon, contentDescription = accessibilityLabel, tint = Color(color.toULong()))
        }
    }
}

@Composable
fun ConversationHeader(
    title: String,
    textColor: Long,
    backButtonColor: Long,
    backgroundColor: Long,
    onBackButtonClick: () -> Unit,
    modifier: Modifier?,
    label: String?,
    subtitle: String?,
    avatarUrl: String?,
    trailingContent: (@Composable () -> Unit)?
) {
    // A null modifier falls back to the empty Modifier, so callers may omit it; the chain then
    // fills the width, keeps at least the toolbar height and paints the background.
    val headerModifier = modifier ?: Modifier
    val rowModifier = zendesk.ui.android.compose.utils.b_2.a(
        headerModifier.fillMaxWidth()
            .heightIn(
                min = dimensionResource(
                    id = R.dimen.zuia_message_toolbar_height
                )
            ).background(Color(backgroundColor.toULong()))
            .testTag("ConversationHeaderTestTag")
    )

    Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
        BackButtonHeader(
            painterResource(id = R.drawable.zuia_ic_arrow_back),
            backButtonColor,
            onBackButtonClick,
            Modifier.testTag("ConversationHeaderBackButtonTestTag")
        )
        // isNullOrEmpty skips the avatar for both null and empty URLs, e.g. avatarUrl = "" shows
        // no avatar and the title sits right after the back button.
        if (!avatarUrl.isNullOrEmpty()) {
            AvatarImage(
                avatarUrl,
                null,
                R.drawable.zuia_conversation_avatar_default
            )
        }
        // weight(1f) gives the title column all the width left after the back button, the avatar
        // and the trailing content, which pushes the trailing content to the row's end.
        TitleSubtitleColumn(title, label, textColor, Modifier.weight(1.0f), subtitle)
        trailingContent?.invoke()
    }
}

@Composable
fun HeaderSubtitle(
    text: String,
    color: Long,
    modifier: Modifier
) {
    // Each dimension resource comes back as Dp and its raw value is reused as sp, e.g. a 12dp
    // subtitle size becomes 12.sp. The style then passes through resolveTextStyle, and long text
    // is cut with an ellipsis at the resource line limit.
    Text(
        text = text,
        modifier = modifier,
        color = Color(color.toULong()),
        overflow = TextOverflow.Ellipsis,
        maxLines = integerResource(id = R.integer.zuia_conversation_header_maximum_line),
        style = resolveTextStyle(
            TextStyle.Default.copy(
                fontSize = dimensionResource(id = R.dimen.zuia_conversation_header_subtitle_text_size).value.sp,
                fontWeight = oo3.b,
                lineHeight = dimensionResource(id = R.dimen.zuia_conversation_header_subtitle_line_height).value.sp,
                letterSpacing = dimensionResource(id = R.dimen.zuia_conversation_header_subtitle_letter_spacing).value.sp
            )
        )
    )
}

@Composable
fun HeaderTitleText(text: String, color: Long, style: TextStyle, modifier: Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = Color(color.toULong()),
        overflow = TextOverflow.Ellipsis,
        maxLines = integerResource(id = R.integer.zuia_conversation_header_maximum_line),
        style = style
    )
}

@Composable
fun TitleSubtitleColumn(
    title: String,
    label: String?,
    textColor: Long,
    modifier: Modifier,
    subtitle: String?
) {
    // Only horizontal padding is added, using the large spacing resource at start and end; top and
    // bottom stay zero, so vertical centering is left to the row.
    val columnModifier = modifier.padding(
        start = dimensionResource(id = R.dimen.zuia_spacing_large),
        top = 0.dp,
        end = dimensionResource(id = R.dimen.zuia_spacing_large),
        bottom = 0.dp
    )
    Column(modifier = columnModifier) {
        // clearAndSetSemantics drops the Text's own semantics, so accessibility services announce
        // label instead of title. When label is null the block sets nothing, and the title exposes
        // no description.
        val titleModifier = Modifier.clearAndSetSemantics {
            if (label != null) {
                contentDescription = label
            }
        }
            .testTag("ConversationHeaderTitleTestTag")

        HeaderTitleText(
            text = title,
            color = textColor,
            style = resolveTextStyle(
                TextStyle.Default.copy(
                    fontSize = dimensionResource(
                        id = R.dimen.zuia_conversation_header_title_text_size
                    ).value.sp,
                    fontWeight = oo3.c,
                    letterSpacing = dimensionResource(
                        id = R.dimen.zuia_conversation_header_title_letter_spacing
                    ).value.sp,
                    lineHeight = dimensionResource(
                        id = R.dimen.zuia_conversation_header_title_line_height
                    ).value.sp
                )
            ),
            modifier = titleModifier
        )

        // The subtitle is skipped for null or empty text; when it is shown, it gets bottom padding
        // equal to the small bubble radius dimension.
        if (!subtitle.isNullOrEmpty()) {
            HeaderSubtitle(
                subtitle,
                textColor,
                Modifier.padding(bottom = dimensionResource(id = R.dimen.zuia_bubble_radius_small))
                    .testTag("ConversationHeaderSubtitleTestTag")
            )
        }
    }
}
