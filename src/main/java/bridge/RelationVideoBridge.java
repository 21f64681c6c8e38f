package bridge;

import java.util.Map;

import app.flutter.page.RelationVideoFlutterHandler;

/**
 * The related-video page's side of its Flutter channel: the member-uuid request answers with the
 * video owner's uuid, and the abuse click and abuse reason events go to their handlers.
 */
public abstract class RelationVideoBridge extends RelationVideoFlutterHandler {

    public abstract String getOwnerUuid();

    public abstract void onAbuseClick(Map<String, Object> params);

    public abstract void onAbuseReason(Map<String, Object> params);

    @Override
    public String getPageName() {
        return getOwnerUuid();
    }

    @Override
    public void onGetMemberUuid(Map<String, Object> msg) {
        onAbuseClick(msg);
    }

    @Override
    public void onNavigatePage(Map<String, Object> msg) {
        onAbuseReason(msg);
    }
}
