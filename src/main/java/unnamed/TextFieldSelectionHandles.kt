/*
 * Composable lambda that emits a layout node for a text field and then decides, from handle state,
 * layout attachment and focus, what to pass to CoreTextFieldKt.c and whether to call
 * CoreTextFieldKt.d. Node setup follows the composer's node protocol: start, create or reuse, set
 * properties, end. When the changed flags allow skipping, the body is bypassed entirely.
 */
package unnamed

import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

public class TextFieldSelectionHandles(
    public val selectionManager: TextFieldSelectionManager,
    public val state: SelectionHandleState,
    public val focused: Boolean,
    public val onValueChange: Function1<TextFieldValue, Unit>,
    public val offsetMapping: TextFieldStateHolder,
    public val colors: OffsetMapping,
    public val density: Density,
    public val cursorKey: Int
) : Function2<ComposerScope, Int, Unit> {
    override fun invoke(composer: ComposerScope, changed: Int): Unit {
        var showHandles = true
        // Bit 0 of changed is passed together with whether its low two bits differ from 2; for
        // changed = 2 that gives 0 and false. A false result from shouldExecute leads to
        // skipToGroupEnd.
        if (composer.shouldExecute(
                changed and 1,
                changed and 3 != 2
            )
        ) {
            // A new measure policy is built on every execution from the constructor values.
            val measurePolicy = TextFieldMeasurePolicy(state, onValueChange, offsetMapping, colors, density, cursorKey)
            val keyHash = composer.compositeKeyHash().hashCode()
            val locals = composer.currentLocals()
            val modifier = ComposedModifierKt.c(composer, Modifier)
            val factory = ComposeUiNode.Companion.b
            // A null applier triggers reportInvalidApplier; execution then continues into node
            // creation.
            if (composer.applier() == null) {
                reportInvalidApplier()
            }
            composer.startReusableNode()
            // On first composition a node is created from the factory, otherwise the existing node
            // is reused; the setters below must run before endNode.
            if (composer.isInserting()) composer.createNode(factory) else composer.useNode()
            NodeUpdater.set(composer, measurePolicy, ComposeUiNode.Companion.e)
            NodeUpdater.set(composer, locals, ComposeUiNode.Companion.d)
            val setKeyHash = ComposeUiNode.Companion.f
            // The key hash is pushed to the node only when inserting or when it differs from the
            // remembered value, so unchanged recompositions skip that update.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(
                    keyHash
                )
                composer.applyToNode(
                    keyHash,
                    setKeyHash
                )
            }
            NodeUpdater.set(composer, modifier, ComposeUiNode.Companion.c)
            composer.endNode()
            // Handles are only shown while a handle is active, the layout is attached and the field is focused
            if (this.state.handleState() != HandleState.None && this.state.layoutAnchor() != null) {
                val anchor = this.state.layoutAnchor()!!
                // A present anchor still hides handles when it is detached or the field is
                // unfocused.
                if (!anchor.isAttached() || !this.focused) {
                    showHandles = false
                }
            } else {
                showHandles = false
            }
            // Called on every execution with the computed flag, including false.
            CoreTextFieldKt.c(this.selectionManager, showHandles, composer, 0)
            // Different replace-group keys keep the two branches apart in the slot table; the else
            // branch opens an empty group so group structure stays balanced.
            if (this.state.handleState() == HandleState.Cursor && this.focused) {
                composer.startReplaceGroup(
                    -714666198
                )
                CoreTextFieldKt.d(this.selectionManager, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(
                    -714589318
                )
                composer.endReplaceGroup()
            }
        } else {
            // Reuses the previous output when the changed flags permit skipping.
            composer.skipToGroupEnd()
        }
    }
}
