// Stand-in for the Flutter embedding (no registry serves it): the Flutter engine is not rebuilt;
// no Dart code runs. The platform channel's handler type.
package io.flutter.embedding.engine.systemchannels;

public class PlatformChannel {
    public interface PlatformMessageHandler {
    }
}
