// Stand-in for FlutterBoost (no registry serves it): the Flutter engine is not rebuilt. Routes
// are handed to the app's delegate. The app's route handling.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(b_2 options);

    void pushFlutterRoute(b_2 options);

    /** Whether the delegate closed the page itself; by default it does not. */
    default boolean popRoute(b_2 options) {
        return false;
    }
}
