/*
 * Hands a new HTTP/2 stream to the connection's listener. If the listener throws an IOException,
 * the failure is logged with the connection name and the stream is closed with PROTOCOL_ERROR.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.platform.Platform;

public final class StreamListenerNotifier implements Function0 {
    
    public final Http2Connection connection;
    public final Http2Stream stream;
    
    public StreamListenerNotifier(Http2Connection connection, Http2Stream stream) {
        this.connection = connection;
        this.stream = stream;
    }
    
    @Override
    public final Object invoke() {
        Http2Connection conn = connection;
        Http2Stream stream = this.stream;
        try {
            conn.listener.onStream(stream);
        } catch (IOException e) {
            Platform.platform.log("Http2Connection.Listener failure for " + conn.connectionName, 4, e);
            try {
                // An IOException thrown while closing is ignored, so invoke itself never throws
                // IOException.
                stream.close(ErrorCode.PROTOCOL_ERROR, e);
            } catch (IOException ignored) {
            }
        }
        return Unit.a;
    }
}
