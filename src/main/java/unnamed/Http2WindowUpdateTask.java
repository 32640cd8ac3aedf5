/*
 * Task body that passes a stream id and an increment to the connection's E.z call and returns
 * Unit. On an IOException it passes PROTOCOL_ERROR, as both codes, together with the exception to
 * the connection's d method.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2WindowUpdateTask implements Function0 {
    public final Http2Connection connection;
    public final int streamId;
    public final long increment;

    public Http2WindowUpdateTask(Http2Connection http2Connection, int i, long j) {
        this.connection = http2Connection;
        this.streamId = i;
        this.increment = j;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        int i = this.streamId;
        long j = this.increment;
        Http2Connection.Companion companion = Http2Connection.Companion;
        try {
            http2Connection.E.z(i, j);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.d(errorCode, errorCode, e);
        }
        // Returning Unit satisfies Function0, so callers get neither a result nor an error from
        // this task.
        return Unit.INSTANCE;
    }
}
