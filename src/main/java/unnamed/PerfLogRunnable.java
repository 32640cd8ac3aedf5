/*
 * When run, it gets a builder from g.E and calls its n method. It then passes the builder's b
 * field and the stored metric to g.z, and finally hands the builder and the stored process state
 * to transport.log.
 */
package unnamed;

import com.google.firebase.perf.v1.ApplicationProcessState;

public final class PerfLogRunnable implements Runnable {
   public final EventTransport transport;
   public final com.google.firebase.perf.v1.f metric;
   public final ApplicationProcessState processState;

   public PerfLogRunnable(EventTransport transport, com.google.firebase.perf.v1.f metric, ApplicationProcessState processState) {
      this.transport = transport;
      this.metric = metric;
      this.processState = processState;
   }

   @Override
   public final void run() {
      com.google.firebase.perf.v1.g.b builder = com.google.firebase.perf.v1.g.E();
      builder.n();
      com.google.firebase.perf.v1.g.z(builder.b, this.metric);
      this.transport.log(builder, this.processState);
   }
}
