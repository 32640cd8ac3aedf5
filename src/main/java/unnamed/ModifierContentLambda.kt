/*
 * Composable lambda that emits one layout node. It adds a remembered PositionedCallback on the
 * state to the modifier, then creates or reuses the node. It writes the node's measure policy,
 * local map, key hash and materialized modifier, then composes the content inside it. When the
 * composer allows skipping, it jumps to the group end instead.
 */
package unnamed

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

class ModifierContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val state: LiveDataHolder<OffsetProvider>,
    @JvmField val content: ComposableLambdaImpl
) : Function2<Composer, Int, Unit> {
    
    override fun invoke(composer: Composer, intValue: Int) {
        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
            // The Empty sentinel marks the first composition, and storing the callback keeps the
            // same instance across recompositions.
            var providerFactory = composer.rememberedValue()
            if (providerFactory === Composer.Companion.Empty) {
                providerFactory = PositionedCallback(state, 0)
                composer.updateRememberedValue(providerFactory)
            }
            @Suppress("UNCHECKED_CAST")
            val positionedModifier = androidx.compose.ui.layout.p.a(modifier, providerFactory as (Any?) -> Unit)
            val arrangement = BoxPolicies.cachedMeasurePolicy(AlignmentValues.Companion.Default, true)
            val keyHash = composer.currentKeyHash().hashCode()
            val localMap = composer.currentLocalMap()
            val materializedModifier = ComposedModifierKt.c(composer, positionedModifier)
            val nodeFactory = ComposeUiNode.Companion.b
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            // startReusableNode must be matched by endNode below. createNode runs only while
            // inserting; otherwise the existing node is reused.
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, arrangement, ComposeUiNode.Companion.e)
            NodeUpdater.set(composer, localMap, ComposeUiNode.Companion.d)
            val setKeyHash = ComposeUiNode.Companion.f
            // The key hash is written only on insertion or when it differs from the remembered
            // one, so an unchanged hash causes no apply.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, materializedModifier, ComposeUiNode.Companion.c)
            content.invoke(composer, 0)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
