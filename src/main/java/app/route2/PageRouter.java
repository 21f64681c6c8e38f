/*
 * Turns named native page requests into screen openings. intercept compares methodName with five
 * page names, returns true for any of them and false otherwise, and sends both system and activity
 * messages to openSystemMsg. Each handler reads a map under the "modelMap" key, or an "mddUrl"
 * string, and builds a model from it. It then logs the click and routes to a player, collection,
 * short drama, web page or content target.
 */
package app.route2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.veldato.maiduidui.log.LogManager;
import app.common.JumpRouter;
import app.lifecycle3.UrlInterceptor;
import app.navigation.MddRouter;

import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.fragment.SystemMsgFragment;
import com.veldato.maiduidui.http.model.SubscribeMsgListModel;
import com.veldato.maiduidui.http.model.SystemMsgModel;
import com.veldato.maiduidui.http.model.VodModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.model.AppInfoModel;

import java.util.Map;

public class PageRouter implements UrlInterceptor {
    public static final String CHAT_ACCUSATION_PAGE = "chatAccusationPage";
    public static final String COPY_RIGHT_WEB_PAGE = "copyRightWebPage";
    public final String activityMsgPage = "activityMsgNativePage";
    public final String dramaSubscribePage = "dramaSubscribeNavitePage";
    public final String relationVideoPage = "relationVideoNavitePage";
    public final String sysMsgPage = "sysMsgNativePage";

    @Override
    public boolean intercept(Context context, String methodName, String storeHouseId, Map params, int code) {
        if (this.sysMsgPage.equals(methodName)) {
            openSystemMsg(context, methodName, storeHouseId, params);
            return true;
        }
        if (this.activityMsgPage.equals(methodName)) {
            openSystemMsg(context, methodName, storeHouseId, params);
            return true;
        }
        if (this.dramaSubscribePage.equals(methodName)) {
            openDramaSubscribe(context, methodName, storeHouseId, params);
            return true;
        }
        if (this.relationVideoPage.equals(methodName)) {
            openRelationVideo(context, methodName, storeHouseId, params, code);
            return true;
        }
        if (COPY_RIGHT_WEB_PAGE.equals(methodName)) {
            openCopyRightWeb(context, methodName, storeHouseId, params, code);
            return true;
        }
        return false;
    }

    public final void openRelationVideo(Context context, String methodName, String storeHouseId, Map params, int code) {
        // Nothing happens unless params holds a non-null modelMap that VodModel.create turns into
        // a model.
        if (params == null || params.isEmpty() || params.get("modelMap") == null) {
            return;
        }
        VodModel vodModelCreate = VodModel.create((Map) params.get("modelMap"));
        if (vodModelCreate == null) {
            return;
        }
        // Three records are made for each click: an event, a base log with the vod uuid and type,
        // and a recordClick on the owner page.
        LogManager.logEvent(context, "vod_owner_page", "vod_click", LogFormatter.joinObjects7(vodModelCreate.getVodUuid(), "-1", "-1", "-1", "-1", "-1", "-1"), LogFormatter.emptyLogRecord());
        LogManager.recordBaseLog("vod_owner_page", "click", LogVodShowClickLabelData.createDef(context, vodModelCreate.getVodUuid(), vodModelCreate.getVodType()), LogFormatter.createLogValue(context), LogFormatter.createLogDetail(context));
        LogManager.INSTANCE.recordClick(context, "vod_owner_page", -1);
        // Type 7 opens a short drama and type 6 a collection; any other type opens the video
        // player. Each one is opened by vod uuid.
        if (vodModelCreate.getVodType() == 7) {
            MddRouter.getService().shortDrama(vodModelCreate.getVodUuid(), -1);
        } else if (vodModelCreate.getVodType() == 6) {
            MddRouter.getService().vodCollection(vodModelCreate.getVodUuid());
        } else {
            VideoPlayActivity.startIntent(context, vodModelCreate.getVodUuid());
        }
    }

    public final void openDramaSubscribe(Context context, String methodName, String storeHouseId, Map<String, Object> params) {
        if (params == null || params.isEmpty() || params.get("modelMap") == null) {
            return;
        }
        SubscribeMsgListModel subscribeMsgListModelCreate = SubscribeMsgListModel.create((Map) params.get("modelMap"));
        if (subscribeMsgListModelCreate == null) {
            return;
        }
        // The click is logged with the redirect type, subscription uuid and subscription type
        // before JumpRouter opens the redirect target.
        LogManager.logEvent(context, "msg_page", "subscribe_msg_click", LogFormatter.joinObjects3(subscribeMsgListModelCreate.getRedirectType(), subscribeMsgListModelCreate.getSubscribeUuid(), subscribeMsgListModelCreate.getSubscribeType()), LogFormatter.emptyLogRecord());
        JumpRouter.openContentByFields(context, subscribeMsgListModelCreate.getRedirectType(), subscribeMsgListModelCreate.getRedirectValue(), null);
    }

    public final void openSystemMsg(Context context, String methodName, String storeHouseId, Map<String, Object> params) {
        SystemMsgModel systemMsgModelCreate;
        if (params == null || params.isEmpty()) {
            return;
        }
        // An mddUrl, when present, takes priority over modelMap and is opened as a URI.
        if (params.get("mddUrl") != null) {
            JumpRouter.openUri(context, Uri.parse((String) params.get("mddUrl")));
            return;
        }
        // The model is built only when modelMap is present, and a null model ends the method.
        if (params.get("modelMap") == null || (systemMsgModelCreate = SystemMsgModel.create((Map) params.get("modelMap"))) == null) {
            return;
        }
        String content = systemMsgModelCreate.getContent();
        int redirectType = systemMsgModelCreate.getRedirectType();
        // Plain content without its own <head> is wrapped into a page and shown in the web view
        if (!TextUtils.isEmpty(content) && !content.contains("<head>")) {
            String strWrapHtml = wrapHtml(content);
            // Redirect type 0 shows the wrapped HTML directly; any other value opens the message
            // through JumpRouter and logs the click, even though there is content.
            if (redirectType == 0) {
                WebActivity.startIntent(context, null, strWrapHtml);
                return;
            } else {
                JumpRouter.openSystemMsg(context, systemMsgModelCreate);
                SystemMsgFragment.logSysMsgClick(context, systemMsgModelCreate);
                return;
            }
        }
        // Content that is empty or already has <head> is not shown here; for example, empty
        // content with redirect type 2 routes through JumpRouter, while type 0 or lower does
        // nothing.
        if (redirectType > 0) {
            JumpRouter.openSystemMsg(context, systemMsgModelCreate);
            SystemMsgFragment.logSysMsgClick(context, systemMsgModelCreate);
        }
    }

    public final void openCopyRightWeb(Context context, String methodName, String storeHouseId, Map params, int code) {
        MddRouter.getService().pureWeb(AppInfoModel.getCopyrightReportDescH5Url());
    }

    /**
     * Adds a device-width, non-scalable viewport and limits images and videos to 100% width; for
     * example, "<p>hi</p>" becomes that head followed by <body><p>hi</p></body>.
     */
    public final String wrapHtml(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}video{max-width: 100%; width:auto; height:auto;}</style></head><body>" + html + "</body></html>";
    }
}
