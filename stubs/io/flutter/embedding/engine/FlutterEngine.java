// Stand-in for the Flutter embedding (no registry serves it): the Flutter engine is not rebuilt;
// no Dart code runs. An engine with an idle Dart side.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
