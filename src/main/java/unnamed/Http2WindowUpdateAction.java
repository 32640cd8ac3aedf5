/*
 * Kotlin Function0 that captures an Http2Connection, a stream id and an increment, and on invoke
 * passes the id, the increment and true to the connection's E member through s. An IOException
 * there goes to the connection's d with PROTOCOL_ERROR; invoke returns Unit in both cases.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2WindowUpdateAction implements Function0 {
    public final Http2Connection connection;
    public final int streamId;
    public final int windowIncrement;

    public Http2WindowUpdateAction(Http2Connection connection, int streamId, int windowIncrement) {
        this.connection = connection;
        this.streamId = streamId;
        this.windowIncrement = windowIncrement;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = connection;
        int stream = streamId;
        int increment = windowIncrement;
        try {
            http2Connection.E.s(stream, increment, true);
            return Unit.INSTANCE;
        } catch (IOException e) {
            // The failure is not rethrown: the same error code is passed twice along with the
            // exception.
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.d(errorCode, errorCode, e);
            return Unit.INSTANCE;
        }
    }
}
