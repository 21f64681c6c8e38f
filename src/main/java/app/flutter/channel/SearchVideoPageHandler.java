/*
 * Binds the searchVideoPage route; it subscribes no events and keeps the base onMethodCall, which
 * returns true.
 */
package app.flutter.channel;

/**
 * 搜索
 *
 */
public class SearchVideoPageHandler extends BaseChannelHandler {

    public static final String SEARCH_VIDEO_PAGE = "searchVideoPage";

    @Override
    public String getInitialRoute() {
        return SEARCH_VIDEO_PAGE;
    }

    public final String tag = SearchVideoPageHandler.class.getSimpleName();


}
