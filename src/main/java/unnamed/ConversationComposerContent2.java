/*
 * Deferred Compose call that forwards the captured colours, text, click handler and content to the
 * conversation composer's a.a together with the caller's Composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConversationComposerContent2 implements Function2 {
    public final ComposeComponent state;
    public final long backgroundColor;
    public final long contentColor;
    public final String text;
    public final Function0 onClick;
    public final androidx.compose.ui.b_2 content;

    /**
     * The trailing int argument is not stored or used.
     */
    public ConversationComposerContent2(ComposeComponent composeComponent, long backgroundColor, long contentColor, String str, Function0 function0, androidx.compose.ui.b_2 content, int i) {
        this.state = composeComponent;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.text = str;
        this.onClick = function0;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Fresh flags are computed from 1 here rather than passed through from the caller.
        int iD = ComposeUtils.changedFlags(1);
        zendesk.ui.android.conversation.composer.a.a(this.state, this.backgroundColor, this.contentColor, this.text, this.onClick, this.content, composer, iD);
        return Unit.INSTANCE;
    }
}
