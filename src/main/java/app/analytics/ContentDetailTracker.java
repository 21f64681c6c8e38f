/*
 * Records analytics events for article and video detail interactions: comment clicks, content
 * clicks, likes and shares. Each method returns early on a null model, then builds an event code,
 * a content string led by the item's uuid, and a six-slot custom log whose third slot carries a
 * position. It passes all of these to LogManager.logEvent under pageName. The like methods take no
 * model argument and read the article or video field and its stored position, so those fields must
 * be set first. A successful-direction video like also records a base log through getContext(),
 * inherited from ContextProvider.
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

public class ContentDetailTracker extends ContextProvider{
    /**
     * Read only by logArticleLike and logVideoLike; while null, those methods log nothing.
     */
    public ArticleModel article;
    public VideoContentModel video;

    /**
     * Stored zero-based; the like methods log this value plus one.
     */
    public int articlePosition;
    public int videoPosition;

    public String sourcePage;
    /**
     * Page label sent with every event from this class; it is public and can be changed by
     * callers.
     */
    public String pageName = "mt_detail_page";


    public void logArticleCommentClick(int seq, ArticleModel articleModel){
        if(articleModel==null) return;
        String eventCode = "article_com_btn_click";
        String content = articleModel.getUuid();
        // seq is treated as zero-based, so seq 0 is logged as 1 in the third slot.
        String customLog = LogFormatter.joinObjectsWithDefaults(-1,-1, seq+1,-1,-1,-1);
        LogManager.logEvent(MddApplication.getApp(), pageName, eventCode, content, customLog);
    }

    public void logArticleClick(ArticleModel articleModel, int refPosition, String sourcePage){
        if(articleModel==null) return;
        String eventCode = "article_click";
        String content = LogFormatter.joinObjects6(articleModel.getUuid(),sourcePage, -1, -1, -1, -1);
        String customLog = LogFormatter.joinObjectsWithDefaults(-1,-1, refPosition+1,-1,-1,
                ActionCodes.codeFor(articleModel.getShowModeEnum(),articleModel.getRedirectType()));
        LogManager.logEvent(MddApplication.getApp(), pageName, eventCode, content, customLog);
    }

    public void logVideoCommentClick(int seq, VideoContentModel videoContentModel){
        if(videoContentModel==null) return;
        String eventCode = "vod_com_btn_click";
        String content = videoContentModel.getUuid();
        String customLog = LogFormatter.joinObjectsWithDefaults(-1,-1, seq+1,-1,-1,-1);
        LogManager.logEvent(MddApplication.getApp(), pageName, eventCode, content, customLog);
    }

    public void logVideoClick(VideoContentModel videoContentModel, int refPosition, String sourcePage){
        if(videoContentModel==null) return;
        String eventCode = "vod_click";
        String content = LogFormatter.joinObjects7(videoContentModel.getUuid(),sourcePage,
                -1,-1,-1,-1,-1);
        // Video clicks put a fixed 20 in the slot where article clicks put their computed action
        // code.
        String customLog = LogFormatter.joinObjectsWithDefaults(-1,-1,refPosition+1,-1,-1,20);
        LogManager.logEvent(MddApplication.getApp(), pageName, eventCode, content, customLog);
    }

    public void logArticleLike(int isSucceed, int likeAction){
        if(article==null) return;
        // A likeAction of 1 gives "article_like"; any other value, including 0, gives
        // "c_article_like".
        String eventCode = likeAction==1?"article_like":"c_article_like";
        String content = LogFormatter.joinObjects2(article.getUuid(), isSucceed);
        String customLog = LogFormatter.joinObjectsWithDefaults(-1,-1,articlePosition+1,-1,-1,-1);
        LogManager.logEvent(MddApplication.getApp(), pageName, eventCode, content, customLog);
    }

    public void logVideoLike(int isSucceed, int likeAction){
        if(video==null) return;
        String eventCode = likeAction==1?"vod_like":"c_vod_like";
        String content = LogFormatter.joinObjects2(video.getUuid(), isSucceed);
        String customLog = LogFormatter.joinObjectsWithDefaults(-1,-1,videoPosition+1,-1,-1,-1);
        LogManager.logEvent(MddApplication.getApp(), pageName, eventCode, content, customLog);

        // Only the like direction (likeAction 1) produces the extra base log; a cancel logs just
        // the event above.
        if(TextUtils.equals(eventCode, "vod_like")){
            // 视频点赞结果
            LogLabelJsonData label = LogFormatter.createLogLabel(getContext(),2)
                    .putParam0("current_media_id", video.getVodUuid())
                    .putParam1("is_success", String.valueOf(isSucceed));
            LogValueJsonData value = LogFormatter.createLogValue(getContext())
                    .setSeq(videoPosition+1);
            LogManager.recordBaseLog(pageName, "like",
                    label,
                    value,
                    LogFormatter.createLogDetail(getContext()));
        }
    }

    public void logArticleShare(ArticleModel articleModel, SHARE_MEDIA platform, int isSucceed, int seq){
        if(articleModel==null) return;
        String eventCode = "article_share";
        String content = LogFormatter.joinObjects3(articleModel.getUuid(), ShareManager.getPlatformPrefix(platform), isSucceed);
        // Unlike the comment-click methods, seq is logged as given with no +1, so the caller
        // supplies the final value.
        String customLog = LogFormatter.joinObjectsWithDefaults(-1,-1,seq,-1,-1,-1);
        LogManager.logEvent(MddApplication.getApp(), pageName, eventCode, content, customLog);
    }

    public void logVideoShare(VideoContentModel videoContentModel, int isSucceed, SHARE_MEDIA platform, int seq){
        if(videoContentModel==null) return;
        String eventCode = "vod_share";
        String content = LogFormatter.joinObjects3(videoContentModel.getUuid(),ShareManager.getPlatformPrefix(platform), isSucceed);
        String customLog = LogFormatter.joinObjectsWithDefaults(-1,-1,seq,-1,-1,-1);
        LogManager.logEvent(MddApplication.getApp(), pageName, eventCode, content, customLog);
    }

    public void setSourcePage(String source){
        this.sourcePage = source;
    }

}
