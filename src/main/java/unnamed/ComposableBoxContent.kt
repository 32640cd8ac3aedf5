/*
 * Composable lambda that remembers a StyledContentLambda wrapping the content with its alpha. It
 * then provides the color and text style around that lambda through ContentStyleProvider. When the
 * composer lets it skip, it jumps to the group end instead.
 */
package unnamed

import androidx.compose.runtime.internal.ComposableLambdaImpl

class ComposableBoxContent(
    @JvmField val color: Long,
    @JvmField val textStyle: TextStyle,
    @JvmField val contentAlpha: Float,
    @JvmField val content: ComposableLambdaImpl
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, intValue: Int) {
        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
            val styledContent = ComposableLambdas.rememberLambda(
                -1767363041, StyledContentLambda(contentAlpha, content), composer
            )
            ContentStyleProvider.ProvideContentStyle(color, textStyle, styledContent, composer, 384)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
