// Stand-in for the Flutter embedding (no registry serves it): the Flutter engine is not rebuilt;
// no Dart code runs. Where messages to and from Dart would go.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
