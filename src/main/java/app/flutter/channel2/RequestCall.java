/*
 * Describes one request: its method name, arguments and completion state, plus transaction,
 * dry-run, cancellation and SQL details. It also carries the error and success replies from
 * ResultSink.
 */
package app.flutter.channel2;

import androidx.annotation.Nullable;

import app.thread.SqlQuery;

public interface RequestCall extends ResultSink {
    <T> T getArgument(String key);
    boolean hasArgument(String key);
    boolean isCompleted();
    String getMethod();
    boolean isInTransaction();
    boolean isDryRun();
    @Nullable Integer getTransactionId();
    Boolean getCancelFlag();
    SqlQuery getSqlStatement();
}
