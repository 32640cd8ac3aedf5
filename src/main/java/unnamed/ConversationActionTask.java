/*
 * Function0 that runs one of two actions chosen by $r8$classId, taking f$0 and f$1 as inputs. Id 0
 * builds a ConversationKitEvent.i from the list in f$0 and field a of f$1. Any other id treats f$0
 * as an ImageCellState and f$1 as an ImageCellView, chooses a uri and hands its text to the view's
 * click callback.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import zendesk.conversationkit.android.ConversationKitEvent;
import zendesk.ui.android.conversation.imagecell.ImageCellView;

public final class ConversationActionTask implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ ConversationActionTask(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        Object obj = this.f$1;
        Object obj2 = this.f$0;
        switch (i) {
            case 0:
                return new ConversationKitEvent.i((List) obj2, ((zendesk.conversationkit.android.internal.e.o) obj).a);
            default:
                ImageCellState state = (ImageCellState) obj2;
                ImageCellView this$0 = (ImageCellView) obj;
                int i2 = ImageCellView.L;
                Uri uri = state.localUri;
                // localUri wins when it is set, and uri is the fallback: for example, a null
                // localUri with uri set passes uri.
                if (uri == null) {
                    uri = state.uri;
                }
                // When both are null nothing is invoked, yet Unit is still returned.
                if (uri != null) {
                    Function1<String, Unit> onClick = this$0.C.a;
                    // The click callback is optional, and a null handler means the tap is ignored.
                    if (onClick != null) {
                        // Passes the chosen uri, preferring the local one.
                        onClick.invoke(String.valueOf(uri));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
