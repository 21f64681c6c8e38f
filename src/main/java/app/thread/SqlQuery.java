package app.thread;

import java.util.ArrayList;
import java.util.List;

/**
 * One SQL statement with its bound arguments, as a channel call carries it.
 */
public class SqlQuery {
    private final String sql;
    private final List<Object> arguments;

    public SqlQuery(String sql, List<Object> arguments) {
        this.sql = sql;
        this.arguments = arguments == null ? new ArrayList<>() : arguments;
    }

    public String getSql() {
        return sql;
    }

    public List<Object> getArguments() {
        return arguments;
    }
}
