// Stand-in for FlutterBoost (no registry serves it): the Flutter engine is not rebuilt. Routes
// are handed to the app's delegate. Removes an event listener.
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
