/*
 * Handler on the fixed route DefChannelHandler; the channelName given is stored in a public field,
 * and no events are subscribed.
 */
package app.flutter.channel;

public class DefaultChannelHandler extends BaseChannelHandler {

    public static final String DEFAULT_CHANNEL = "DefChannelHandler";

    public String channelName;

    public DefaultChannelHandler(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getInitialRoute() {
        return DEFAULT_CHANNEL;
    }
}
