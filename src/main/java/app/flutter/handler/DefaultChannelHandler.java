/*
 * A handler with no subscriptions or event routing; its page name is always DefChannelHandler,
 * whatever channelName it is given.
 */
package app.flutter.handler;

public class DefaultChannelHandler extends BaseChannelHandler {
    public static final String PAGE_NAME = "DefChannelHandler";
    public String channelName;

    public DefaultChannelHandler(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }
}
