/*
 * Wraps a composable lambda so it can be called with a scope, an index, a composer and change
 * bits. It skips the body when the composer says nothing needs to run again, and it never passes
 * the index on.
 */
package unnamed

import androidx.compose.runtime.internal.ComposableLambdaImpl

class ComposableContentWrapper2(
    private val content: ComposableLambdaImpl
) : Function4<ContentScope, Int, RuntimeComposer, Int, Unit> {
    override fun invoke(
        scope: ContentScope,
        index: Int,
        composer: RuntimeComposer,
        changed: Int
    ) {
        var checkedChanged = changed
        // The caller left the scope's state open, so ask the composer whether it changed
        if ((changed and 6) == 0
        ) {
            checkedChanged = checkedChanged or if (composer.changed(scope)) 4 else 2
        }
        // Worked case: changed 0 with an unchanged scope gives 2, and 2 and 131 is 2, not 130, so
        // the content runs. Only the bits under mask 14 are forwarded to it.
        if (composer.shouldExecute(checkedChanged and 1, (checkedChanged and 131) != 130)
        ) {
            content.invoke(
                scope,
                composer,
                checkedChanged and 14
            )
        } else {
            // When execution is skipped, the composer jumps past this group, so the output from
            // the last composition is kept.
            composer.skipToGroupEnd()
        }
    }
}
