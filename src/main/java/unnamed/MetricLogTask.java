/*
 * Runs as a task that wraps one network request metric in a perf metric builder and logs it with
 * the captured app process state.
 */
package unnamed;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.g;

public final class MetricLogTask
  implements Runnable
{
  public final EventTransport logger;
  public final NetworkRequestMetric metric;
  public final ApplicationProcessState processState;
  
  public MetricLogTask(EventTransport paramEventTransport, NetworkRequestMetric paramNetworkRequestMetric, ApplicationProcessState paramApplicationProcessState)
  {
    this.logger = paramEventTransport;
    this.metric = paramNetworkRequestMetric;
    this.processState = paramApplicationProcessState;
  }
  
  public final void run()
  {
    EventTransport localEventTransport = this.logger;
    NetworkRequestMetric localNetworkRequestMetric = this.metric;
    g.b_2 localBuilder = g.E();
    localBuilder.n();
    // The metric is set on the builder's message after n() is called, and the builder itself, not
    // a built message, goes to logMetric.
    g.B(localBuilder.b, localNetworkRequestMetric);
    localEventTransport.logMetric(localBuilder, this.processState);
  }
}
