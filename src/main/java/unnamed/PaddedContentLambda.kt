/*
 * Emits one layout node whose content is laid out in a row, with Arrangements.center, vertical
 * centering and a modifier derived from the default start and end padding plus contentPadding.
 * invoke follows the composer's node protocol in order: start a reusable node, create it when
 * inserting or reuse it otherwise, update its measure policy, local map, key hash and modifier,
 * run content inside it, then end the node.
 */
package unnamed

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

class PaddedContentLambda(
    val contentPadding: ContentPadding,
    val content: ComposableLambdaImpl
) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, changed: Int) {
        // The low bits of changed are passed to shouldExecute; when it declines, the whole group
        // is skipped.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val startPadding = ContentDefaults.startPadding
            val endPadding = ContentDefaults.endPadding

            val mappedModifier = androidx.compose.foundation.layout.f.b(
                androidx.compose.foundation.layout.h.a(androidx.compose.ui.b_2.a.a, startPadding, endPadding),
                contentPadding
            )

            val measurePolicy = RowLayout.measurePolicy(
                Arrangements.center,
                Alignments.Defaults.centerVertically,
                composer,
                54
            )

            val keyHash = composer.currentKeyHash()
            val localMap = composer.currentLocalMap()
            val mdfChain =
                ComposedModifierKt.c(composer, mappedModifier)

            val nodeFactory = ComposeUiNode.Companion.b

            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
            }

            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }

            NodeUpdater.set(composer, measurePolicy, ComposeUiNode.Companion.e)

            NodeUpdater.set(composer, localMap, ComposeUiNode.Companion.d)

            val setKeyHash = ComposeUiNode.Companion.f
            // The key hash is written only on first insertion or when the remembered value
            // differs, so recomposition does not update the node needlessly.
            if (composer.inserting() || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.applyChange(keyHash, setKeyHash)
            }

            NodeUpdater.set(composer, mdfChain, ComposeUiNode.Companion.c)

            // content runs between node start and endNode, so anything it emits becomes children
            // of this row node.
            content.invoke(RowContentScope, composer, 6)

            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }

}
