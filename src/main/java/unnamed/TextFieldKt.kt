/*
 * Turns the caller's AmountOptions into an AmountFormat and hands it, with the value, styling and
 * a remembered change callback, to the core text field. Each amount option has an unset marker
 * that falls back to a default: -1 for the render and title modes, 0 for fixed digits and null for
 * padding. The callback is rebuilt only when the value or onValueChange changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.remember

private val DefaultTextFieldSize = DpSizes.of(40f, 40f)

/**
 * Text input field. Unspecified amount options are replaced with defaults before they are
 * handed to the core text field.
 */
@Composable
fun TextField(
    value: InputFieldValue,
    onValueChange: (InputFieldValue) -> Unit,
    modifier: androidx.compose.ui.b_2?,
    enabled: Boolean = true,
    textStyle: FieldTextStyle?,
    amount: AmountOptions?,
    visualTransformation: TextVisualTransformation? = TextVisualTransformation.Default,
    maxLines: Int,
    minLines: Int = 1,
    shape: FieldShape? = FieldShape.Companion.Default,
    onTextLayout: Function1<*, *>? = remember { DefaultTextLayoutCallback() },
    colorMode: ColorMode?,
    decorationBox: ComposableLambdaImpl?
) {
    // amount must be non-null, and a null here throws before any option is read.
    amount!!
    // the default format is read but not used
    AmountFormat.DEFAULT
    val composeAmount = amount.renderAmountMode
    // For example, renderAmountMode 3 gives RenderAmountMode(3), whose keyboardType is used, while
    // -1 gives no mode and keyboard type 0.
    val composeMode = when (composeAmount) {
        -1 -> null
        else -> RenderAmountMode(composeAmount)
    }
    val keyboardType = composeMode?.keyboardType ?: 0

    // A null padding option counts as true.
    val amountPadding = amount.amountPadding ?: true

    val fixedLongs = amount.fixedLongs

    // With fixedLongs 0 the padding is 1, and any other value uses FixedDigits' maxPadding, which
    // also falls back to 1 when null.
    val paddingId = when (fixedLongs) {
        0 -> null
        else -> FixedDigits(fixedLongs)
    }
    val padding = paddingId?.maxPadding ?: 1

    val titleModeId = amount.titleModeId

    // A titleModeId of -1 yields a pointPadding of 1.
    val titleMode = when (titleModeId) {
        -1 -> null
        else -> TitleMode(titleModeId)
    }
    val pointPadding = titleMode?.pointPadding ?: 1

    // The color is fixed to the default whatever the options say.
    val color = AmountColor.Default
    val amountFormat = AmountFormat(keyboardType, amountPadding, padding, pointPadding, color)
    val valueChangeCallback = remember(value, onValueChange) { ValueChangeCallback(value, onValueChange) }
    androidx.compose.foundation.text.a(
        value,
        valueChangeCallback,
        modifier,
        textStyle,
        shape,
        onTextLayout,
        colorMode,
        true,
        maxLines,
        minLines,
        amountFormat,
        visualTransformation,
        enabled,
        decorationBox
    )
}
