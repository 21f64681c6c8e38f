/*
 * Receives the MetricsData record for one network request; the argument is annotated as non-null.
 */
package app.metrics;

import org.jetbrains.annotations.NotNull;

public interface OnMetricsListener {
    void onMetrics(@NotNull NetworkMetrics.MetricsData data);
}
