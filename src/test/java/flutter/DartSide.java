package flutter;

import static org.junit.Assert.assertTrue;

import com.idlefish.flutterboost.FlutterBoost;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What a Flutter page's Dart code sends on the app's channel "mdd.flutter.channel" (the Flutter
 * stand-in runs no Dart, so the tests send it).
 */
final class DartSide {

    private DartSide() {
    }

    /** The engine's Dart code has started: its first call asks for the app's data. */
    static Object start() {
        return call("MddApp/Info", null);
    }

    /** A method call on the channel; returns the native side's answer. */
    static Object call(String method, Object arguments) {
        AtomicReference<Object> answer = new AtomicReference<>();
        assertTrue(method, FlutterBoost.l().i().getDartExecutor().handleMessageFromDart("mdd.flutter.channel",
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer.set(result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                    }

                    @Override
                    public void notImplemented() {
                    }
                }));
        return answer.get();
    }
}
