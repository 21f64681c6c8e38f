/*
 * Handler for a system message page that sends unread counts, loaded messages and refresh notices
 * from native code to Flutter. It declares abstract actions for the page's clicks, clearing,
 * loading and refreshing. The activity stored by init is the only send target; after onDestroy
 * clears it, every send method returns without sending. Each event goes to
 * "<pageName>/<eventName>", so a page named "notice" gets refresh notices on
 * "notice/refreshSysMsg".
 */
package app.flutter.page;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;

import java.util.List;
import java.util.Map;

public abstract class SysMsgPageHandler implements SeldaLorHandler {

    /**
     * Of these names, the send methods below use listenUnreadCount, loadMoreSysMsg and
     * refreshSysMsg.
     */
    public static final String clickSysMsgAtIndex = "clickSysMsgAtIndex";
    public static final String cleanAllSysMsg = "cleanAllSysMsg";
    public static final String loadMoreSysMsg = "loadMoreSysMsg";
    public static final String refreshSysMsg = "refreshSysMsg";
    public static final String listenUnreadCount = "listenUnreadCount";
    public static final String cleanAllSysMsgLog = "cleanAllSysMsgLog";
    public static final String cleanUnreadContentSysMsg = "cleanUnreadContentSysMsg";
    public static final String finishPage = "finishPage";

    /**
     * Set by init and cleared by onDestroy regardless of the activity passed, so only one page is
     * targeted at a time.
     */
    private MddBoostFlutterActivity tagActivity;

    // native监听未读数量，推送flutter
    public void sendListenUnreadCount(Map<String, Object> msg) {
        if (null != tagActivity)
            tagActivity.sendToFlutter(tagActivity.getPageName() + "/" + listenUnreadCount, msg);
    }
    // native推送加载更多消息
    public void sendLoadMoreSysMsg(Map<String, Object> msg) {
        if (null != tagActivity)
            tagActivity.sendToFlutter(tagActivity.getPageName() + "/" + loadMoreSysMsg, msg);
    }
    // native通知刷新消息
    public void sendRefreshSysMsg(Map<String, Object> msg) {
        if (null != tagActivity)
            tagActivity.sendToFlutter(tagActivity.getPageName() + "/" + refreshSysMsg, msg);
    }

    @Override
    public void init(MddBoostFlutterActivity activity) {
        tagActivity = activity;
    }

    @Override
    public void onDestroy(MddBoostFlutterActivity activity) {
        tagActivity = null;
    }


    @Override
    public FlutterRequestModel sign(FlutterRequestParam para) {
        return null;
    }
    public abstract void clickSysMsgAtIndex(String msgId);
    public abstract void cleanAllSysMsg();
    /**
     * count reaches the subclass unchanged; this class does not check it.
     */
    public abstract void loadMoreSysMsg(int count);
    public abstract void refreshSysMsg();
    public abstract void cleanAllSysMsgLog();
    public abstract void readNoContentMsg(List<String> msgIds);

}
