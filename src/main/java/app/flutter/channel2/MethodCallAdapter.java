/*
 * Adapts a Flutter MethodCall and its channel Result to ResultDelegate, so handlers read arguments
 * and reply through one interface. A reply flows from error or success, through getSink and
 * ResultSinkAdapter, to the channel Result.
 */
package app.flutter.channel2;

import androidx.annotation.Nullable;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

// MethodCall adapter
public class MethodCallAdapter extends ResultDelegate {

    public final MethodCall call;
    public final ResultSinkAdapter resultSink;

    /**
     * Passes each reply straight through to the wrapped channel result, without storing it.
     */
    public class ResultSinkAdapter implements ResultSink {

        public final MethodChannel.Result result;

        public ResultSinkAdapter(MethodChannel.Result result) {
            this.result = result;
        }

        @Override
        public void error(String code, String message, Object data) {
            result.error(code, message, data);
        }

        @Override
        public void success(@Nullable Object result) {
            // The parameter named result shadows the field, so the field is reached as
            // this.result.
            this.result.success(result);
        }
    }

    public MethodCallAdapter(MethodCall call, MethodChannel.Result result) {
        this.call = call;
        // Built once per call, so every reply for this call goes to the same channel result.
        resultSink = new ResultSinkAdapter(result);
    }

    @Override
    public <T> T getArgument(String key) {
        return call.argument(key);
    }

    @Override
    public boolean hasArgument(String key) {
        return call.hasArgument(key);
    }

    @Override
    public String getMethod() {
        return call.method;
    }

    @Override
    public ResultSink getSink() {
        return resultSink;
    }
}
