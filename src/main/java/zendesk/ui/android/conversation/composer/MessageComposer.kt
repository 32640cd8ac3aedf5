/*
 * Replaces the holder's value with a TextFieldValue built from composerText only when
 * shouldTakeTextFromVM is true; otherwise leaves it unchanged.
 */
package zendesk.ui.android.conversation.composer

import unnamed.LiveDataHolder
import unnamed.TextFieldValue

internal fun applyComposerText(
    shouldTakeTextFromVM: Boolean,
    composerText: String,
    textFieldValue: LiveDataHolder<TextFieldValue>
) {
    if (shouldTakeTextFromVM) textFieldValue.value = TextFieldValue(composerText)
}
