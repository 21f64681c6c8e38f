/*
 * Wraps a method call described by a plain map and records its reply in memory instead of sending
 * it. The map's "method" entry names the method, and its other keys are the arguments. Replies to
 * error or success pass through ResultDelegate to CapturedResult. The build and add methods later
 * turn that captured state into "error" or "result" maps for a reply list.
 */
package app.flutter.channel2;

import androidx.annotation.Nullable;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapMethodCall extends ResultDelegate {

    public final Map<String, Object> arguments;
    public final boolean completed;
    public final CapturedResult result = new CapturedResult();

    /**
     * Holds the last error and success values. Each callback overwrites only its own fields, so
     * both sets can be filled if both are called.
     */
    public class CapturedResult implements ResultSink {
        public String code;
        public String message;
        public Object data;
        public Object value;

        @Override
        public void error(String code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        @Override
        public void success(@Nullable Object value) {
            this.value = value;
        }
    }

    /**
     * Produces {"error": {"code", "message", "data"}} from the captured fields; the entries stay
     * null if error was never called.
     */
    public Map<String, Object> buildErrorMap() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> error = new HashMap<>();
        map.put("error", error);
        error.put("code", result.code);
        error.put("message", result.message);
        error.put("data", result.data);
        return map;
    }

    public Map<String, Object> buildResultMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("result", result.value);
        return map;
    }

    /**
     * Forwards the captured error to a real channel result; the parameter shadows the field, hence
     * this.result.
     */
    public void replyError(MethodChannel.Result result) {
        result.error(this.result.code, this.result.message, this.result.data);
    }

    /**
     * Skips calls already marked completed, so they add nothing to the list; addResultTo follows
     * the same rule.
     */
    public void addErrorTo(List<Map<String, Object>> list) {
        if (!this.isCompleted()) {
            list.add(buildErrorMap());
        }
    }

    public void addResultTo(List<Map<String, Object>> list) {
        if (!this.isCompleted()) {
            list.add(buildResultMap());
        }
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns
     * the value, not here.
     */
    @Override
    public <T> T getArgument(String key) {
        return (T)arguments.get(key);
    }

    @Override
    public boolean hasArgument(String key) {
        return arguments.containsKey(key);
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public String getMethod() {
        // The method name comes from the same map as the arguments, so a "method" key also counts
        // for hasArgument.
        return (String)arguments.get("method");
    }

    @Override
    public ResultSink getSink() {
        return result;
    }

    public MapMethodCall(Map<String, Object> arguments, boolean completed) {
        this.arguments = arguments;
        this.completed = completed;
    }
}
