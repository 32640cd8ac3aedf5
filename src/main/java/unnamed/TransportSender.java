/*
 * Sends events over one named transport. Each event becomes an EventRecord stamped with two clock
 * readings, and its payload is turned into bytes tagged with the encoding. The record then goes to
 * the runtime's scheduler under the transport context at the event's priority. send is schedule
 * with an EmptyFailureListener.
 */
package unnamed;

import java.util.HashMap;

public final class TransportSender<T> implements EventTransport<T> {
    public final PayloadEncoding encoding;
    public final SenderRuntime dependencies;
    public final EventContext transportContext;
    public final String transportName;
    public final PayloadTransformer<T, byte[]> transformer;

    public TransportSender(EventContext transportContext, String transportName, PayloadEncoding encoding, PayloadTransformer transformer, SenderRuntime dependencies) {
        this.transportContext = transportContext;
        this.transportName = transportName;
        this.encoding = encoding;
        this.transformer = transformer;
        this.dependencies = dependencies;
    }

    @Override
    public final void send(TransportEvent event) {
        // Fire-and-forget path: any failure reaches an EmptyFailureListener.
        schedule(event, new EmptyFailureListener());
    }

    @Override
    public final void schedule(TransportEvent event, OnFailureListener2 onFailureListener2) {
        String str = this.transportName;
        // These checks run on every call, so a sender built with a null name or transformer fails
        // at schedule time, not at construction.
        if (str == null) {
            throw new NullPointerException("Null transportName");
        }
        PayloadTransformer<T, byte[]> payloadTransformer = this.transformer;
        if (payloadTransformer == null) {
            throw new NullPointerException("Null transformer");
        }
        // The request captures the context, name, event, transformer and encoding, and the steps
        // below read from it.
        SendRequest sendRequest = new SendRequest(this.transportContext, str, event, payloadTransformer, this.encoding);
        SenderRuntime runtime = this.dependencies;
        EventScheduler scheduler = runtime.scheduler;
        EventContextBase requestContext = sendRequest.transportContext;
        TransportEvent requestEvent = sendRequest.event;
        // Priority comes from each event, so one sender can schedule events at different
        // priorities.
        EventContext transportContext2 = requestContext.withPriority(requestEvent.priority);
        EventRecord.Builder builder = new EventRecord.Builder();
        builder.autoMetadata = new HashMap();
        // Both times are read when schedule runs, eventMillis from eventClock and uptimeMillis
        // from uptimeClock.
        builder.eventMillis = runtime.eventClock.getTime();
        builder.uptimeMillis = runtime.uptimeClock.getTime();
        String requestTransportName = sendRequest.transportName;
        if (requestTransportName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.transportName = requestTransportName;
        // The transformer runs on the caller's thread. If it throws, the exception leaves schedule
        // and nothing is scheduled.
        byte[] bytes = (byte[]) ((PayloadTransformer) sendRequest.transformer).apply(requestEvent.payload);
        builder.encodedPayload = new EncodedPayload(sendRequest.encoding, bytes);
        requestEvent.getClass();
        // code is always cleared.
        builder.code = null;
        ProductData productData = requestEvent.productData;
        // productId is set only when product data exists and its id is non-null; otherwise the
        // builder keeps its default.
        if (productData != null && productData.getProductId() != null) {
            builder.productId = requestEvent.productData.getProductId();
        }
        requestEvent.getClass();
        // From here on, delivery and failure reporting belong to the scheduler and the given
        // listener.
        scheduler.schedule(transportContext2, builder.build(), onFailureListener2);
    }
}
