/*
 * Converts a performance Trace into its protobuf form through a builder. Counters, nested traces,
 * attributes and sessions are copied in turn, and nested traces go through a fresh encoder of
 * their own, so the whole tree is converted recursively. The session list is copied while holding
 * its lock and nulls are dropped before the copy is turned into session protos.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TraceProtoEncoder {
    public final Trace trace;

    public TraceProtoEncoder(@NonNull Trace trace) {
        this.trace = trace;
    }

    public final com.google.firebase.perf.v1.i toProto() {
        Trace t = this.trace;
        com.google.firebase.perf.v1.i.b_2 newBuilder = com.google.firebase.perf.v1.i.R();
        newBuilder.u(t.d);
        newBuilder.r(t.k.a);
        newBuilder.t(t.k.b(t.l));
        Iterator it = t.e.values().iterator();
        while (it.hasNext()) {
            // Each value in the trace's e map is a TraceCounter; its current count is read at this
            // moment, so later increments are not reflected.
            TraceCounter counter = (TraceCounter) it.next();
            newBuilder.p(counter.name, counter.count.get());
        }
        if (!t.h.isEmpty()) {
            Iterator it2 = t.h.iterator();
            while (it2.hasNext()) {
                // Recursion follows the nesting of traces, so deeper nesting means deeper call
                // chains.
                newBuilder.o(new TraceProtoEncoder((Trace) it2.next()).toProto());
            }
        }
        Map<String, String> attributes = t.getAttributes();
        // n is called on the builder before each direct write to its b field, both here and for
        // the sessions below.
        newBuilder.n();
        com.google.firebase.perf.v1.i.C(newBuilder.b).putAll(attributes);
        List sessions;
        // Copying under the same monitor as t.g stops the list from being walked while other code
        // holding that lock changes it; the result is an unmodifiable snapshot.
        synchronized (t.g) {
            ArrayList arrayList = new ArrayList();
            for (PerfSessionRecord session : t.g) {
                if (session != null) {
                    arrayList.add(session);
                }
            }
            sessions = Collections.unmodifiableList(arrayList);
        }
        com.google.firebase.perf.v1.h[] sessionProtos = PerfSessionRecord.toProtoArray(sessions);
        // Sessions are written only when toProtoArray returns a non-null array.
        if (sessionProtos != null) {
            List sessionList = Arrays.asList(sessionProtos);
            newBuilder.n();
            com.google.firebase.perf.v1.i.E(newBuilder.b, sessionList);
        }
        return newBuilder.l();
    }
}
