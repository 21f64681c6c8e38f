/*
 * Adds no subscriptions or event routing to the base handler; it only supplies the searchVideoPage
 * name used for bridge creation and event keys.
 */
package app.flutter.handler;

public class SearchVideoHandler extends BaseChannelHandler {
    public final String className;

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    public static final String PAGE_NAME = "searchVideoPage";

    public SearchVideoHandler() {
        this.className = SearchVideoHandler.class.getSimpleName();
    }
}
