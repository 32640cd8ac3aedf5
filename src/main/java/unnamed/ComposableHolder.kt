/*
 * Holds one ComposableLambdaImpl in a public field for passing around.
 */
package unnamed

import androidx.compose.runtime.internal.ComposableLambdaImpl

public class ComposableHolder<P>(@JvmField public val content: ComposableLambdaImpl)
