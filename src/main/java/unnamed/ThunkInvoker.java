/*
 * Zero-argument function whose action is picked by kind. Kind 0 gives the root-space offset of a
 * MagnifierNode's provider. Any other kind quietly closes a WebSocketWriter and returns Unit.
 */
package unnamed;

import androidx.compose.foundation.MagnifierNode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Protocol;
import okhttp3.internal._UtilCommonKt;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketWriter;

public final class ThunkInvoker implements Function0 {
    public final int kind;
    public final Object source;

    public ThunkInvoker(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                OffsetProvider offsetProvider = (OffsetProvider) ((MagnifierNode) obj).I.getValue();
                // fallback packs two Float.NaN halves: an unspecified offset
                return new OffsetValue(offsetProvider != null ? offsetProvider.localToRoot(0L) : 9205357640488583168L);
            default:
                // This read of ONLY_HTTP1 is not used by the branch; the branch only closes the
                // writer.
                List<Protocol> list = RealWebSocket.ONLY_HTTP1;
                // closeQuietly swallows any exception from close, so this branch returns Unit.
                _UtilCommonKt.closeQuietly((WebSocketWriter) obj);
                return unit;
        }
    }
}
