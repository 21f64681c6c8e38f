package bridge;

import java.util.Map;

import app.flutter.page.DramaFlutterHandler;

/**
 * The drama-subscription message page's side of its Flutter channel: the refresh event reloads the
 * list and the load-more event fetches the next page.
 */
public abstract class DramaSubscribeBridge extends DramaFlutterHandler {

    public abstract void refresh();

    public abstract void loadMore();

    /** Sends the refreshed list to the Flutter page. */
    public void notifyRefreshResult(Map<String, Object> msg) {
        sendRefreshDramaSubscribeMsg(msg);
    }

    /** Sends the next page of the list to the Flutter page. */
    public void notifyLoadMoreResult(Map<String, Object> msg) {
        sendLoadMoreDramaSubscribeMsg(msg);
    }

    @Override
    public void onHide() {
        refresh();
    }

    @Override
    public void onShow() {
        loadMore();
    }
}
