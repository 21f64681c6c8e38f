/*
 * Provides one static method that takes a platform message handler and a flag, and does nothing
 * with either.
 */
package app.flutter.platform;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public final class PlatformChannelHelper {
    public static void setMessageHandler(PlatformChannel.PlatformMessageHandler handler, boolean enable) {
        // No-op.
    }
}
