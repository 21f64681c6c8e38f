/*
 * Turns a request's SQL statement into a map with "sql" and "arguments" entries.
 */
package app.flutter.channel2;

import java.util.HashMap;
import java.util.Map;

import app.thread.SqlQuery;

public class SqlArgsMapper {

    /**
     * Returns null rather than an empty map when the request has no statement, so callers must
     * check for null.
     */
    public static Map<String, Object> sqlToMap(RequestCall request) {
        Map<String, Object> args = null;

        SqlQuery query = request.getSqlStatement();
        if (query != null) {
            args = new HashMap<>();
            args.put("sql", query.getSql());
            args.put("arguments", query.getArguments());
        }

        return args;
    }
}
