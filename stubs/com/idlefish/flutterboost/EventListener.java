// Stand-in for FlutterBoost (no registry serves it): the Flutter engine is not rebuilt. Routes
// are handed to the app's delegate. Receives the events that a page's Dart code sends.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
