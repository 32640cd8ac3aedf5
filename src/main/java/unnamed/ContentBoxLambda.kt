/*
 * Composable body that calls BasicTextFieldImpl in one of two ways. If placeholderSize is not the
 * sentinel below, it emits a row layout node whose modifier comes from h.f applied to the packed
 * offset. Otherwise it calls BasicTextFieldImpl directly with the given modifier. Each start/end
 * group pair, and startReusableNode with endNode, must stay matched inside its branch, or the
 * composer's groups are left unbalanced.
 */
package unnamed

import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.b_2
import androidx.compose.ui.node.ComposeUiNode

class ContentBoxLambda(
    @JvmField val placeholderSize: Long,
    @JvmField val centered: Boolean,
    @JvmField val modifier: b_2,
    @JvmField val state: TextFieldState,
) : Function2<UiComposer, Int, Unit> {

    override fun invoke(composer: UiComposer, changed: Int) {
        // shouldExecute gets bit 0 of changed and whether its low two bits are anything other than
        // 2. When it returns false, the whole group is skipped.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val empty = UiComposer.Companion.empty
            // 0x7FC000007FC00000: both packed floats are NaN, i.e. no offset given
            if (placeholderSize != 9205357640488583168L) {
                composer.startReplaceGroup(3458246)
                val alignment = if (centered) {
                    Arrangements.Defaults.end
                } else {
                    Arrangements.Defaults.start
                }
                val start = PackedDpOffset.getX(placeholderSize)
                val top = PackedDpOffset.getY(placeholderSize)
                // h.f receives the x half of placeholderSize, the y half, then 0, 0 and 12.
                val paddedModifier = androidx.compose.foundation.layout.h.f(modifier, start, top, 0.0f, 0.0f, 12)
                val measurePolicy = RowLayout.measurePolicy(alignment, Alignments.Defaults.top, composer, 0)
                val keyHash = composer.compositeKeyHash().hashCode()
                val locals = composer.currentLocals()
                val materialized = ComposedModifierKt.c(composer, paddedModifier)
                val factory = ComposeUiNode.Companion.b
                if (composer.applier() == null) {
                    ComposerErrors.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, measurePolicy, ComposeUiNode.Companion.e)
                NodeUpdater.set(composer, locals, ComposeUiNode.Companion.d)
                val setKeyHash = ComposeUiNode.Companion.f
                // The key hash is written to the node only on insert or when it differs from the
                // remembered one, so a recomposition with the same key does not re-apply it.
                if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.applyToNode(keyHash, setKeyHash)
                }
                NodeUpdater.set(composer, materialized, ComposeUiNode.Companion.c)
                val stateChanged = composer.changed(state)
                var onClick = composer.rememberedValue()
                // The click lambda is rebuilt only if state changed or nothing is remembered yet,
                // so recompositions with the same state reuse the stored instance. The else branch
                // below follows the same rule.
                if (stateChanged || onClick === empty) {
                    onClick = SwitchFunction(state, 0)
                    composer.updateRememberedValue(onClick)
                }
                // Inside the row node the text field gets b_2.a.a instead of modifier, because
                // modifier has already gone into the row's own modifier.
                TextFieldImplKt.BasicTextFieldImpl(b_2.a.a, onClick as Function0<Unit>, centered, composer, 6)
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(4389176)
                val stateChanged = composer.changed(state)
                var onClick = composer.rememberedValue()
                if (stateChanged || onClick === empty) {
                    onClick = PlainSwitchFunction(state)
                    composer.updateRememberedValue(onClick)
                }
                TextFieldImplKt.BasicTextFieldImpl(modifier, onClick as Function0<Unit>, centered, composer, 0)
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
