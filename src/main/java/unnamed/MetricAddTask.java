/*
 * When run, asks the collector to build a metric from the timer and appends it to the collector's
 * metric list; a null result adds nothing.
 */
package unnamed;

public final class MetricAddTask implements Runnable {
    public final MetricCollector collector;
    public final MetricTimer timer;

    public MetricAddTask(MetricCollector metricCollector, MetricTimer metricTimer) {
        this.collector = metricCollector;
        this.timer = metricTimer;
    }

    @Override
    public final void run() {
        MetricTimer metricTimer = this.timer;
        MetricCollector metricCollector = this.collector;
        com.google.firebase.perf.v1.d metric = metricCollector.collect(metricTimer);
        if (metric != null) {
            metricCollector.metrics.add(metric);
        }
    }
}
