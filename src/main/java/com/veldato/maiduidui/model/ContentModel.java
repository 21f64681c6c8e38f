package com.veldato.maiduidui.model;

import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.LogFormatter;

/**
 * Wraps exactly one content item, an article, video, post or live session, with a type code and a
 * list position. Each constructor sets one model and its matching type; type has no setter, so the
 * kind stays fixed for the object's life. Every getter switches on type to reach the right model,
 * with getRealModel returning that model or null, which lets callers read ids, metadata, owners
 * and log fields without knowing the kind.
 */
public class ContentModel {
    private ArticleModel articleModel;
    private VideoContentModel videoContentModel;
    private PostModel postModel;
    private LiveInfoModel liveInfoModel;
    private int type;
    /**
     * TYPE_PLAY_BACK reads the same videoContentModel as TYPE_VIDEO in every switch below.
     */
    public static final int TYPE_ACRTICLE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_POST = 2;
    public static final int TYPE_PERSONAL_LIVE = 3;
    public static final int TYPE_PLAY_BACK = 4;
    /**
     * Position supplied by the caller; this class only stores and returns it.
     */
    private int index;

    /**
     * Each constructor fills one model field and leaves the other three null, so the type code
     * alone decides which field is read.
     */
    public ContentModel(ArticleModel articleModel, int index) {
        this.articleModel = articleModel;
        this.type = TYPE_ACRTICLE;
        this.index = index;
    }

    public ContentModel(VideoContentModel videoContentModel, int index) {
        this.videoContentModel = videoContentModel;
        this.type = TYPE_VIDEO;
        this.index = index;
    }

    public ContentModel(PostModel postModel, int index) {
        this.postModel = postModel;
        this.type = TYPE_POST;
        this.index = index;
    }

    public ContentModel(LiveInfoModel liveInfoModel, int index) {
        this.liveInfoModel = liveInfoModel;
        this.type = TYPE_PERSONAL_LIVE;
        this.index = index;
    }

    public ArticleModel getArticleModel() {
        return articleModel;
    }

    public int getIndex() {
        return index;
    }

    public LiveInfoModel getLiveInfoModel() {
        return liveInfoModel;
    }

    public PostModel getPostModel() {
        return postModel;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps the wrapped item to a log content type code, returned as a string. The result is "-1"
     * when the model for the current type is null. Otherwise articles give 0, live items give 4,
     * videos and playbacks give their own getMddLogType value, and posts give 19 when getIsVoted
     * returns 1 and 20 for any other value; a post with isVoted 0 gives "20".
     */
    public String getLogContentType() {
        Object model = getRealModel();
        if (model == null)
            return "-1";
        int contentType = -1;
        switch (type) {
            case TYPE_ACRTICLE:
                contentType = 0;
                break;
            case TYPE_VIDEO:
            case TYPE_PLAY_BACK:
                if (videoContentModel != null)
                    contentType = videoContentModel.getMddLogType();
                break;
            case TYPE_PERSONAL_LIVE:
                contentType = 4;
                break;
            case TYPE_POST:
                if (postModel != null)
                    contentType = postModel.getIsVoted() == 1 ? 19 : 20;
                break;
        }
        return String.valueOf(contentType);
    }

    /**
     * Builds a JSON log string with content_id and content_type. Articles put content_type as the
     * string "0", videos as an int from getMddLogType, and posts as "19" or "20" by the same voted
     * rule as getLogContentType. Live items fall to the default branch and return "-1", as does a
     * null model.
     */
    public String getLogExtend() {
        LogFormatter.LogJsonBuilder logJsonBuilder = LogFormatter.newLogJsonBuilder();
        Object model = getRealModel();
        if (model == null) {
            return "-1";
        }
        switch (type) {
            case TYPE_ACRTICLE:
                if (articleModel != null) {
                    logJsonBuilder.putString("content_id", articleModel.getUuid());
                    logJsonBuilder.putString("content_type", "0");
                }
                break;
            case TYPE_VIDEO:
            case TYPE_PLAY_BACK:
                if (videoContentModel != null) {
                    logJsonBuilder.putString("content_id", videoContentModel.getUuid());
                    logJsonBuilder.putInt("content_type", videoContentModel.getMddLogType());
                }
                break;
            case TYPE_POST:
                if (postModel != null) {
                    logJsonBuilder.putString("content_id", postModel.getUuid());
                    logJsonBuilder.putString("content_type", postModel.getIsVoted() == 1 ? "19" : "20");
                }
                break;
            default:
                return "-1";
        }
        return logJsonBuilder.toString();
    }

    /**
     * No null check per field is needed after the guard, because getRealModel returns null exactly
     * when the model for the current type is null.
     */
    public String getMetaData(){
        Object model = getRealModel();
        if (model == null)
            return "-1";
        switch (type) {
            case TYPE_ACRTICLE:
                return articleModel.getMetaData();
            case TYPE_VIDEO:
            case TYPE_PLAY_BACK:
                return videoContentModel.getMetaData();
            case TYPE_POST:
                return postModel.getMetaData();
            case TYPE_PERSONAL_LIVE:
                return liveInfoModel.getMetaData();
            default:
                return "-1";
        }
    }

    /**
     * Returns the item's owner, or null when the model is null. For live items the owner is built
     * once from the follow type, member uuid and nickname and stored on liveInfoModel, so later
     * calls return that same object and changes made to it persist.
     */
    public MemberInfoModel getOwnerMemberInfo() {
        switch (type) {
            case TYPE_ACRTICLE:
                if (articleModel != null) {
                    return articleModel.getOwnerMemberInfo();
                }
                break;
            case TYPE_VIDEO:
            case TYPE_PLAY_BACK:
                if (videoContentModel != null)
                    return videoContentModel.getOwnerMemberInfo();
                break;
            case TYPE_POST:
                if (postModel != null)
                    return postModel.getOwnerMemberInfo();
                break;
            case TYPE_PERSONAL_LIVE:
                if (liveInfoModel != null) {
                    // Build the owner info from the live data when it is not set yet
                    if (liveInfoModel.getOwnerMemberInfo() == null) {
                        MemberInfoModel memberInfoModel = new MemberInfoModel();
                        memberInfoModel.setFollowType(liveInfoModel.getFollowType());
                        memberInfoModel.setUuid(liveInfoModel.getMemberUuid());
                        memberInfoModel.setNickName(liveInfoModel.getMemberNickName());
                        liveInfoModel.setOwnerMemberInfo(memberInfoModel);
                    }
                    return liveInfoModel.getOwnerMemberInfo();
                }
                break;
        }
        return null;
    }

    /**
     * Used as the null guard by the log, metadata and uuid methods.
     */
    public Object getRealModel() {
        Object result = null;
        switch (type) {
            case TYPE_ACRTICLE:
                result = articleModel;
                break;
            case TYPE_VIDEO:
            case TYPE_PLAY_BACK:
                result = videoContentModel;
                break;
            case TYPE_POST:
                result = postModel;
                break;
            case TYPE_PERSONAL_LIVE:
                result = liveInfoModel;
                break;
        }
        return result;
    }

    /**
     * For live items this returns the member uuid of liveInfoModel rather than a content id, so
     * live and non-live uuids come from different kinds of ids.
     */
    public String getUuid() {
        Object model = getRealModel();
        if (model == null) {
            return null;
        }
        String uuid = null;
        switch (type) {
            case TYPE_ACRTICLE:
                uuid = articleModel.getUuid();
                break;
            case TYPE_VIDEO:
            case TYPE_PLAY_BACK:
                uuid = videoContentModel.getUuid();
                break;
            case TYPE_POST:
                uuid = postModel.getUuid();
                break;
            case TYPE_PERSONAL_LIVE:
                uuid = liveInfoModel.getMemberUuid();
                break;
        }
        return uuid;
    }

    public VideoContentModel getVideoContentModel() {
        return videoContentModel;
    }

    /**
     * Replaces only postModel and leaves type unchanged, so the new post is seen only when type is
     * TYPE_POST.
     */
    public void setPostModel(PostModel postModel) {
        this.postModel = postModel;
    }
}
