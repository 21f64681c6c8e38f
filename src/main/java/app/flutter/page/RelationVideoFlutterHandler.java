/*
 * Handler base for the relation video page. It leaves init, onDestroy and finishPage empty and
 * asks subclasses for the page name and for callbacks on navigation, member id requests and video
 * shows.
 */
package app.flutter.page;

import com.veldato.flutter.MddBoostFlutterActivity;

import java.util.Map;

public abstract class RelationVideoFlutterHandler implements SeldaLorHandler{

    /**
     * These event names carry a fixed "relationVideoPage/" prefix instead of one built from an
     * activity page name; navigatePageEvent has no prefix at all.
     */
    public static final String memberUuidEvent =  "relationVideoPage/getMemberUuid";
    public static final String vodShowEvent =  "relationVideoPage/vodShow";
    public static final String vodAbuseClickEvent =  "relationVideoPage/vodAbuseClick";
    public static final String vodAbuseReasonEvent = "relationVideoPage/vodAbuseReason";
    public static final String navigatePageEvent = "relationVideoNavitePage";

    public abstract String getPageName();

    public abstract void onNavigatePage(Map<String, Object> msg);
    public abstract void onGetMemberUuid(Map<String, Object> msg);
    public abstract void onVodShow(Map<String, Object> msg);

    //不需要实现的
    @Override
    public void init(MddBoostFlutterActivity activity) {}

    @Override
    public void onDestroy(MddBoostFlutterActivity activity) {}

    @Override
    public void finishPage() {}
}
