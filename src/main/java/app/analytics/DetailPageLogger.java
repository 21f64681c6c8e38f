/*
 * Records user actions on a detail page as analytics events. Each method returns without logging
 * when its article or video is null. Otherwise it builds a target string and a six-slot value
 * string with LogFormatter and passes both to LogManager.addDefaultActionLog under pageName with
 * an event key. List clicks take the model and position as arguments, but the two like methods
 * read the article, video and index fields, so a caller has to set those fields first. Video likes
 * also emit a second, structured "like" log built from the context that ContextProvider supplies.
 */
package app.analytics;

import android.text.TextUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.common.ShareManager;
import com.veldato.maiduidui.log.LogManager;

public class DetailPageLogger extends ContextProvider {

    /**
     * Current article and video read by logArticleLike and logVideoLike; while either is null, the
     * matching like method logs nothing.
     */
    public ArticleModel article;
    public VideoContentModel video;
    /**
     * Zero-based positions of the current article and video; the like methods add one before
     * logging, so index 0 is logged as 1.
     */
    public int articleIndex;
    public int videoIndex;
    /**
     * Page name sent with every event from this class; it is public, so a caller can replace it
     * before logging.
     */
    public String pageName = "mt_detail_page";
    public String fromPage;

    public void logArticleCommentClick(int position, ArticleModel article) {
        if (article == null) {
            return;
        }

        String target = article.getUuid();

        // The third of the six slots carries the one-based position and the other slots are -1;
        // position 4 is logged as 5.
        String value = LogFormatter.joinObjectsWithDefaults(-1, -1, position + 1, -1, -1, -1);

        LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, "article_com_btn_click", target, value);

    }

    public void logArticleClick(ArticleModel article, int position, String dataSource) {
        if (article == null) {
            return;
        }

        // The target combines the uuid and the data source with four -1 fillers.
        String target = LogFormatter.joinObjects6(article.getUuid(), dataSource, -1, -1, -1, -1);

        // The sixth value slot holds a code that ActionCodes derives from the article's show mode
        // and redirect type, in place of -1.
        String tabId = ActionCodes.codeFor(article.getShowModeEnum(), article.getRedirectType());
        String value = LogFormatter.joinObjectsWithDefaults(-1, -1, position + 1, -1, -1, tabId);

        LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, "article_click", target, value);

    }

    public void logVideoCommentClick(int position, VideoContentModel video) {
        if (video == null) {
            return;
        }

        String target = video.getUuid();
        String value = LogFormatter.joinObjectsWithDefaults(-1, -1, position + 1, -1, -1, -1);

        LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, "vod_com_btn_click", target, value);

    }

    public void logVideoClick(VideoContentModel video, int postion, String dataSource) {
        if (video == null) {
            return;
        }
        // Unlike the article target, the video target has five -1 fillers after the data source.
        String target = LogFormatter.joinObjects7(video.getUuid(), dataSource, -1, -1, -1, -1, -1);
        String value = LogFormatter.joinObjectsWithDefaults(-1, -1, postion + 1, -1, -1, 20);

        LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, "vod_click", target, value);
    }

    /**
     * @param src 1为点赞，其他为取消点赞
     */
    public void logArticleLike(int isCancel, int src) {
        if (article == null) {
            return;
        }
        // src 1 selects the like key; any other value, such as 0, selects the cancel key with the
        // c_ prefix.
        String key = src == 1 ? "article_like" : "c_article_like";

        // isCancel goes into the target as given, independent of the key chosen from src.
        String target = LogFormatter.joinObjects2(article.getUuid(), isCancel);

        String value = LogFormatter.joinObjectsWithDefaults(-1, -1, articleIndex + 1, -1, -1, -1);

        LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, key, target, value);

    }

    /**
     * @param src 1为点赞，其他为取消点赞
     */
    public void logVideoLike(int isLike, int src) {
        if (video == null) {
            return;
        }

        String key = src == 1 ? "vod_like" : "c_vod_like";

        String target = LogFormatter.joinObjects2(video.getUuid(), isLike);

        String value = LogFormatter.joinObjectsWithDefaults(-1, -1, videoIndex + 1, -1, -1, -1);

        LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, key, target, value);

        // Only the like key (src 1) emits the second, structured log; a cancel stops after the
        // action log.
        if (TextUtils.equals(key, "vod_like")) {
            // The label uses the video's vod uuid, not the uuid in the target, and the isLike flag
            // converted to a string.
            LogLabelJsonData dotLabelData = LogFormatter.createLogLabel(getContext(), 2)
                    .putParam0(ParamKeys.CURRENT_MEDIA_ID, video.getVodUuid())
                    .putParam1(ParamKeys.IS_SUCCESS, String.valueOf(isLike));

            LogValueJsonData dotValueData = LogFormatter.createLogValue(getContext())
                    .setSeq(videoIndex + 1);

            LogManager.addBaseLog(pageName, "like", dotLabelData, dotValueData, LogFormatter.createLogDetail(getContext()));
        }

    }

    public void logArticleShare(ArticleModel article, SHARE_MEDIA shareMedia, int flag, int sid) {
        if (article == null) {
            return;
        }
        // Share events log sid unchanged in the third value slot, with no one-based shift, and put
        // the platform prefix and flag in the target.
        String target = LogFormatter.joinObjects3(article.getUuid(), ShareManager.getPlatformPrefix(shareMedia), flag);
        String value = LogFormatter.joinObjectsWithDefaults(-1, -1, sid, -1, -1, -1);
        LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, "article_share", target, value);
    }

    public void logVideoShare(VideoContentModel video, int flag, SHARE_MEDIA shareMedia, int sid) {
        if (video == null) {
            return;
        }

        String target = LogFormatter.joinObjects3(video.getUuid(), ShareManager.getPlatformPrefix(shareMedia), flag);
        String value = LogFormatter.joinObjectsWithDefaults(-1, -1, sid, -1, -1, -1);
        LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, "vod_share", target, value);
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }
}
