// Stand-in for the Flutter embedding (no registry serves it): the Flutter engine is not rebuilt;
// no Dart code runs. Launch settings of a Flutter screen.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode {
        opaque,
        transparent
    }
}
