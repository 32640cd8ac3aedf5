/*
 * Captures the arguments of one composable call so that the call can be repeated later with a new
 * composer. invoke forwards every captured value unchanged to a rendering function; only the first
 * flag word is adjusted.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda3 implements Function2 {
    public final long size;
    public final float elevation;
    public final float cornerRadius;
    public final BorderShape shape;
    public final androidx.compose.ui.b_2 modifier;
    public final ContentParams scope;
    public final ComposableLambdaImpl content;
    public final int changedFlags;
    public final int changedFlags2;

    public ComposableContentLambda3(long size, float elevation, float cornerRadius, BorderShape shape, androidx.compose.ui.b_2 modifier, ContentParams scope, ComposableLambdaImpl content, int changedFlags, int changedFlags2) {
        this.size = size;
        this.elevation = elevation;
        this.cornerRadius = cornerRadius;
        this.shape = shape;
        this.modifier = modifier;
        this.scope = scope;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only cast and null-checked through getClass, and its value is
        // never used.
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the first changed-flags word before the adjustment. The second word is
        // passed through exactly as captured.
        int flags = ComposeUtils.adjustFlags(this.changedFlags | 1);
        zendesk.ui.android.compose.utils.a.a(this.size, this.elevation, this.cornerRadius, this.shape, this.modifier, this.scope, this.content, composer, flags, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
