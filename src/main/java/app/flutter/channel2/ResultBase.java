package app.flutter.channel2;

import androidx.annotation.Nullable;

import java.util.List;

import app.thread.SqlQuery;

/**
 * The parts of a request read from its arguments ("sql", "arguments", "transactionId",
 * "inTransaction", "noResult", "continueOnError"); the reply goes to the subclass's sink.
 */
public abstract class ResultBase implements RequestCall {

    public abstract ResultSink getSink();

    @Override
    public boolean isCompleted() {
        return Boolean.TRUE.equals(getArgument("noResult"));
    }

    @Override
    public boolean isInTransaction() {
        return getTransactionId() != null;
    }

    @Override
    public boolean isDryRun() {
        return Boolean.TRUE.equals(getArgument("continueOnError"));
    }

    @Nullable
    @Override
    public Integer getTransactionId() {
        return getArgument("transactionId");
    }

    @Override
    public Boolean getCancelFlag() {
        return getArgument("inTransaction");
    }

    @Override
    public SqlQuery getSqlStatement() {
        String sql = getArgument("sql");
        List<Object> arguments = getArgument("arguments");
        return sql == null ? null : new SqlQuery(sql, arguments);
    }
}
