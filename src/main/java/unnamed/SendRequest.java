/*
 * Immutable value that holds the five parts of one send: transport context, transport name, event,
 * payload transformer and encoding. Two requests are compared field by field.
 */
package unnamed;

public final class SendRequest {
    public final EventContext transportContext;
    public final String transportName;
    public final TransportEvent event;
    public final PayloadTransformer<?, byte[]> transformer;
    public final PayloadEncoding encoding;

    public SendRequest(EventContext eventContext, String str, TransportEvent transportEvent, PayloadTransformer payloadTransformer, PayloadEncoding payloadEncoding) {
        this.transportContext = eventContext;
        this.transportName = str;
        this.event = transportEvent;
        this.transformer = payloadTransformer;
        this.encoding = payloadEncoding;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SendRequest) {
            SendRequest sendRequest = (SendRequest) obj;
            if (this.transportContext.equals(sendRequest.transportContext) && this.transportName.equals(sendRequest.transportName) && this.event.equals(sendRequest.event) && this.transformer.equals(sendRequest.transformer) && this.encoding.equals(sendRequest.encoding)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field's hash, in declaration order;
        // int overflow wraps silently. Requests that are equal give equal hashes because the same
        // five fields feed both methods.
        return ((((((((this.transportContext.hashCode() ^ 1000003) * 1000003) ^ this.transportName.hashCode()) * 1000003) ^ this.event.hashCode()) * 1000003) ^ this.transformer.hashCode()) * 1000003) ^ this.encoding.hashCode();
    }

    @Override
    public final String toString() {
        EventContext eventContext = this.transportContext;
        TransportEvent transportEvent = this.event;
        // Fields are listed in declaration order, matching equals.
        return "SendRequest{transportContext=" + eventContext + ", transportName=" + this.transportName + ", event=" + transportEvent + ", transformer=" + this.transformer + ", encoding=" + this.encoding + "}";
    }
}
