package bridge;

import java.util.Map;

import app.flutter.page.AppDataFlutterHandler;

/**
 * Base of a Flutter page that serves the app's data; wrapGtmUrl hands the "url" argument back
 * unchanged (null when the arguments carry none).
 */
public abstract class FlutterBridgeBase extends AppDataFlutterHandler {

    public static String wrapGtmUrl(Map<Object, Object> args) {
        return extractUrl(args);
    }
}
