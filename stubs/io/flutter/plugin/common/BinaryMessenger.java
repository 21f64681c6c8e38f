// Stand-in for the Flutter embedding (no registry serves it): the Flutter engine is not rebuilt;
// no Dart code runs. Where messages to and from Dart would go: one method-call handler per channel
// name, the last one set.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
