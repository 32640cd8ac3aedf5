/*
 * Wraps one performance event in a fresh message builder and passes it, with the process state
 * captured at construction, to the transport's dispatch method when run.
 */
package unnamed;

import com.google.firebase.perf.v1.ApplicationProcessState;

public final class PerfEventRunnable implements Runnable {
    public final EventTransport dispatcher;
    public final ApplicationProcessState processState;
    public final com.google.firebase.perf.v1.i event;

    public PerfEventRunnable(EventTransport dispatcher, com.google.firebase.perf.v1.i perfEvent, ApplicationProcessState processState) {
        this.dispatcher = dispatcher;
        this.event = perfEvent;
        this.processState = processState;
    }

    @Override
    public final void run() {
        // The event is set on the builder's inner message before dispatch, so dispatch receives it
        // already filled.
        com.google.firebase.perf.v1.g.b builder = com.google.firebase.perf.v1.g.E();
        builder.n();
        com.google.firebase.perf.v1.g.A(builder.b, this.event);
        EventTransport dispatcher = this.dispatcher;
        ApplicationProcessState processState = this.processState;
        dispatcher.dispatch(builder, processState);
    }
}
