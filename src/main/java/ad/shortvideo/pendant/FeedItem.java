/*
 * Wraps one post or one comment as a list row tagged with an integer type code. The static
 * factories pick the code from the model's content type and image count, then fill in the model,
 * the page number or the uuid; the plain constructors leave both models null. Most getters read
 * from the post when one is set and fall back to the comment, giving null or 0 when neither is
 * set. The remaining fields are row state that callers set and read through setters.
 */
package ad.shortvideo.pendant;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.model.DotModel;
import com.veldato.maiduidui.util.ItemTypeUtils;

import java.util.List;

import app.util5.ClickSpanUtil;

public class FeedItem {
    /**
     * Post codes run 300000 to 300005 and comment codes 400000 to 400005, with the same last digit
     * for the same content-type branch in the factories; no factory here sets the 5000xx codes.
     */
    public static final int POST_DEFAULT_TYPE = 300000;

    public static final int POST_SINGLE_IMAGE_TYPE = 300001;

    public static final int POST_MULTI_IMAGE_TYPE = 300002;

    public static final int POST_TYPE_2 = 300003;

    public static final int POST_TYPE_3 = 300004;

    public static final int POST_TYPE_5 = 300005;

    public static final int COMMENT_DEFAULT_TYPE = 400000;

    public static final int COMMENT_SINGLE_IMAGE_TYPE = 400001;

    public static final int COMMENT_MULTI_IMAGE_TYPE = 400002;

    public static final int COMMENT_TYPE_2 = 400003;

    public static final int COMMENT_TYPE_3 = 400004;

    public static final int COMMENT_TYPE_5 = 400005;

    public static final int TOP_ITEM_TYPE = 500000;
    public static final int TOP_ITEM_TYPE_2 = 500001;
    public static final int TOP_ITEM_TYPE_3 = 500002;
    public static final int TOP_ITEM_TYPE_4 = 500003;


    /**
     * The factories set only one of comment and post; wherever a getter checks both, the post is
     * read first.
     */
    public CommentModel comment;

    public DotModel dot;

    /**
     * Both flags start false and change only through their setters.
     */
    public boolean flagged = false;

    /**
     * Set only through the three-argument constructor and setExtra, and read back only by
     * getExtra.
     */
    public int extra;


    public boolean highlighted = false;

    /**
     * Starts at 1; ofPost overwrites it, and ofPostModel passes -1.
     */
    public int pageNumber = 1;

    public PostModel post;

    /**
     * For comment rows this holds the owning post's uuid unless a caller supplies another; ofPost
     * leaves it null, and getItemUuid, not this field, gives the row's own id.
     */
    public String uuid;

    /**
     * Set by the constructors and setType; the factories derive it from the content type.
     */
    public int itemType;

    public FeedItem(int type) {
        this.itemType = type;
    }

    public FeedItem(int type, String uuid) {
        this.itemType = type;
        this.uuid = uuid;
    }

    public FeedItem(int type, String uuid, int extra) {
        this.itemType = type;
        this.uuid = uuid;
        this.extra = extra;
    }

    /**
     * Maps contentType 0 to 300000, and 1 to 300001 for exactly one image or 300002 otherwise,
     * zero images included. Types 2, 3 and 5 map to 300003 through 300005, and any other value
     * falls back to 300000. A post with contentType 1 and three images becomes 300002.
     */
    public static FeedItem ofPost(PostModel postModel, int pageNumber) {
        int type;
        if (postModel.getContentType() == 0) {
            type = 300000;
        } else if (postModel.getContentType() == 1) {
            if (postModel.getImageArraySize() == 1) {
                type = 300001;
            } else {
                type = 300002;
            }
        } else if (postModel.getContentType() == 2) {
            type = 300003;
        } else if (postModel.getContentType() == 3) {
            type = 300004;
        } else if (postModel.getContentType() == 5) {
            type = 300005;
        }else {
            type = 300000;
        }
        FeedItem feedItem = new FeedItem(type);
        feedItem.post = postModel;
        feedItem.pageNumber = pageNumber;
        return feedItem;
    }

    public static FeedItem ofCommentAndUuid(CommentModel commentModel, String uuid) {
        return ofCommentWithUuid(commentModel, uuid);
    }

    public static FeedItem ofCommentDefault(CommentModel commentModel) {
        // A null uuid makes the row take the comment's post uuid.
        return ofCommentWithUuid(commentModel, null);
    }

    public static FeedItem ofPostModel(PostModel postModel) {
        // Uses -1 as the page number instead of the field's starting value of 1.
        return ofPost(postModel, -1);
    }


    /**
     * Uses the same content-type rules as ofPost and gives the comment the 3000xx post codes,
     * unlike ofCommentWithUuid; the uuid is always the comment's post uuid.
     */
    public static FeedItem ofCommentItem(CommentModel commentModel) {
        int type;
        if (commentModel.getContentType() == 0) {
            type = POST_DEFAULT_TYPE;
        } else if (commentModel.getContentType() == 1) {
            if (commentModel.getImageSize() == 1) {
                type = POST_SINGLE_IMAGE_TYPE;
            } else {
                type = POST_MULTI_IMAGE_TYPE;
            }
        } else if (commentModel.getContentType() == 2) {
            type = POST_TYPE_2;
        } else if (commentModel.getContentType() == 3) {
            type = POST_TYPE_3;
        } else if (commentModel.getContentType() == 5) {
            type = POST_TYPE_5;
        } else {
            type = POST_DEFAULT_TYPE;
        }
        FeedItem feedItem = new FeedItem(type);
        feedItem.comment = commentModel;
        feedItem.uuid = commentModel.getPostUuid();
        return feedItem;
    }

    /**
     * Picks a 4000xx code by the same rules as ofPost; a comment with contentType 2 gets 400003.
     */
    public static FeedItem ofCommentWithUuid(CommentModel commentModel, String uuid) {
        FeedItem result;
        int type;
        if (commentModel.getContentType() == 0) {
            type = 400000;
        } else if (commentModel.getContentType() == 1) {
            if (commentModel.getImageSize() == 1) {
                type = 400001;
            } else {
                type = 400002;
            }
        } else if (commentModel.getContentType() == 2) {
            type = 400003;
        } else if (commentModel.getContentType() == 3) {
            type = 400004;
        } else if (commentModel.getContentType() == 5) {
            type = 400005;
        }else {
            type = 400000;
        }
        FeedItem feedItem = new FeedItem(type);
        feedItem.comment = commentModel;
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the comment's post
        // uuid.
        if (TextUtils.isEmpty(uuid)) {
            result = feedItem;
            result.uuid = commentModel.getPostUuid();
        } else {
            result = feedItem;
            result.uuid = uuid;
        }
        return result;
    }

    public List<String> getOriginalTopicNames() {
        // Topic lists come only from posts, so comment rows give null here and in the other topic
        // getters.
        return (this.post != null) ? this.post.getOriTopicNameArray() : null;
    }


    public MemberInfoModel getOwnerMember() {
        MemberInfoModel memberInfoModel = null;
        if (this.post != null) {
            // The comment's owner is used only when there is no post; null when neither model is
            // set.
            memberInfoModel = this.post.getOwnerMemberInfo();
        } else if (this.comment != null) {
            memberInfoModel = this.comment.getOwnerMemberInfo();
        }
        return memberInfoModel;
    }

    public String getOwnerUuid() {
        MemberInfoModel memberInfoModel = getOwnerMember();
        return (memberInfoModel == null) ? null : memberInfoModel.getUuid();
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getPostUuid() {
        return (this.post == null) ? null : this.post.getUuid();
    }

    public String getPublishTime() {
        String publishTime = null;
        PostModel postModel = this.post;
        if (postModel != null) {
            publishTime = postModel.getPublishTime();
        } else {
            CommentModel commentModel = this.comment;
            if (commentModel != null) {
                publishTime = commentModel.getPublishTime();
            }
        }
        return publishTime;
    }

    public ClickSpanUtil.Mention commentMember;

    /**
     * Builds the mention once from the comment's member uuid and name and caches it in
     * commentMember, so later calls return the cached object even if the comment is replaced. Post
     * rows and comments with an empty member name give null; a null result is not cached and is
     * rebuilt on each call.
     */
    public ClickSpanUtil.Mention getCommentMember() {
        if (this.post != null) {
            return null;
        }
        if (this.comment != null) {
            if (this.commentMember != null)
                return this.commentMember;
            if (!TextUtils.isEmpty(this.comment.getCommentMemberName())) {
                this.commentMember = new ClickSpanUtil.Mention(this.comment.getCommentMemberUuid(), this.comment.getCommentMemberName(), true);
                return this.commentMember;
            }
        }
        return null;
    }

    public List<String> getTopicNames() {
        return (this.post != null) ? this.post.getTopicNameArray() : null;
    }

    public List<String> getTopicUuids() {
        return (this.post == null) ? null : this.post.getTopicUuidArray();
    }

    public String getItemUuid() {
        // The row's own id: the post's uuid, else the comment's, else null.
        return (this.post != null) ? this.post.getUuid() : ((this.comment != null) ? this.comment.getUuid() : null);
    }

    /**
     * The row's own post or comment uuid: getItemUuid under the name the comment lists use.
     */
    public String getUuid5() {
        return getItemUuid();
    }

    /**
     * The uuid field (the parent's uuid for reply rows and their load-more rows).
     */
    public String getCustomUuid() {
        return this.uuid;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public boolean isReplyItem() {
        // Decided by itemType alone through ItemTypeUtils, not by which model is set, so setType
        // changes the answer.
        return ItemTypeUtils.isReplyType(this.itemType);
    }

    public boolean isCommentItem() {
        return ItemTypeUtils.isCommentType(this.itemType);
    }

    public boolean isTopHot() {
        // Only comment rows can be top-hot; post rows and empty rows give false.
        return (this.comment != null) && this.comment.isTopHotItem();
    }

    public void setDot(DotModel dot) {
        this.dot = dot;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * Replaces the code without touching post or comment or running the factory mapping again.
     */
    public void setType(int type) {
        this.itemType = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public AutoVideoItem toAutoVideoItem() {
        // Null when the row holds neither model; otherwise AutoVideoItem builds the result from
        // whichever model is set.
        if (this.post != null)
            return AutoVideoItem.parse(this.post);
        if (this.comment != null)
            return AutoVideoItem.parse(this.comment);
        return null;
    }

    public List<ClickSpanUtil.Mention> getAtMembers() {
        if (this.post != null)
            return this.post.getAtMemberList();
        if (this.comment != null)
            return this.comment.getAtMemberList();
        return null;
    }

    public long getAudioDuration() {
        if (this.post != null)
            return this.post.getAudioTime();
        if (this.comment != null)
            return this.comment.getAudioTime();
        return 0;
    }

    public String getAudioUrl() {
        if (this.post != null)
            return this.post.getAudioUrl();
        if (this.comment != null)
            return this.comment.getAudioUrl();
        return null;
    }

    /**
     * The post's source type ("-1" when it has none); comment rows carry none and give null.
     */
    public String getSourceType() {
        return (this.post != null) ? this.post.getSourceType() : null;
    }

    /**
     * The row's video url, post first, then comment; null when neither has one.
     */
    public String getVideo() {
        if (this.post != null)
            return this.post.getVideoUrl();
        if (this.comment != null)
            return this.comment.getVideoUrl();
        return null;
    }

    public String getContent() {
        if (this.post != null)
            return this.post.getContent();
        if (this.comment != null)
            return this.comment.getContent();
        return null;
    }

    /**
     * Gives 0 when the row holds neither model.
     */
    public int getContentType() {
        if (this.post != null)
            return this.post.getContentType();
        if (this.comment != null)
            return this.comment.getContentType();
        return 0;
    }

    public String getCoverImage() {
        if (this.post != null)
            return this.post.getCoverImg();
        if (this.comment != null)
            return this.comment.getCoverImg();
        return null;
    }

    /**
     * Checks in this order: if the model has images, its first thumbnail or else its first image;
     * if it has none, its non-empty face url; otherwise null. A post with images [a, b] and
     * thumbnails [t] gives t.
     */
    public String getDisplayImage() {
        if (this.post != null) {
            List<String> list = this.post.getImageArray();
            if (list != null && list.size() > 0) {
                // getThumbnail reads from the same model as this branch, since both check the post
                // before the comment.
                String thumbnail = getThumbnail();
                if (!TextUtils.isEmpty(thumbnail))
                    return thumbnail;
                return list.get(0);
            }
            // The face url is tried only when the image list is null or empty.
            if (!TextUtils.isEmpty(this.post.getFaceUrl()))
                return this.post.getFaceUrl();
        } else if (this.comment != null) {
            List<String> list = this.comment.getImageArray();
            if (list != null && list.size() > 0) {
                String thumbnail = getThumbnail();
                if (!TextUtils.isEmpty(thumbnail))
                    return thumbnail;
                return list.get(0);
            }
            if (!TextUtils.isEmpty(this.comment.getFaceUrl()))
                return this.comment.getFaceUrl();
        }
        return null;
    }

    public int getExtra() {
        return this.extra;
    }


    /**
     * Gives the same result as getImageUrlList.
     */
    public List<String> getImageUrls() {
        if (this.post != null)
            return this.post.getImageArray();
        if (this.comment != null)
            return this.comment.getImageArray();
        return null;
    }

    public List<String> getImageUrlList() {
        if (this.post != null)
            return this.post.getImageArray();
        if (this.comment != null)
            return this.comment.getImageArray();
        return null;
    }

    public String getIpAttribution() {
        if (this.post != null)
            return this.post.getIpAttribution();
        if (this.comment != null)
            return this.comment.getIpAttribution();
        return null;
    }

    public int getHotReplyState() {
        if (this.post != null)
            return this.post.getIsHotReply();
        if (this.comment != null)
            return this.comment.getIsHotReply();
        return 0;
    }

    public int getLikeState() {
        if (this.post != null)
            return this.post.getIsLike();
        if (this.comment != null)
            return this.comment.getIsLike();
        return 0;
    }

    public int getSelectedState() {
        if (this.post != null)
            return this.post.getIsSelected();
        if (this.comment != null)
            return this.comment.getIsSelected();
        return 0;
    }

    public int getTopState() {
        if (this.post != null)
            return this.post.getIsTop();
        if (this.comment != null)
            return this.comment.getIsTop();
        return 0;
    }

    public int getLikeCount() {
        if (this.post != null)
            return this.post.getLikeNum();
        if (this.comment != null)
            return this.comment.getLikeNum();
        return 0;
    }

    public String getMemberAvatar() {
        // Post and comment expose the avatar through differently named getters.
        if (this.post != null)
            return this.post.getMemberHeadImg();
        if (this.comment != null)
            return this.comment.getMemberImage();
        return null;
    }

    public String getNickName() {
        // Resolves the owner twice, both times by the post-then-comment rule.
        return (getOwnerMember() != null) ? getOwnerMember().getNickName() : null;
    }


    public int getType() {
        return this.itemType;
    }

    public DotModel getDot() {
        return this.dot;
    }

    /**
     * Only the first thumbnail is used, and a null or empty list gives null. A post without
     * thumbnails never falls through to the comment.
     */
    public String getThumbnail() {
        if (this.post != null) {
            List<String> list = this.post.getThumbnailArr();
            if (list != null && !list.isEmpty())
                return list.get(0);
        } else if (this.comment != null) {
            List<String> list = this.comment.getThumbnailArr();
            if (list != null && !list.isEmpty())
                return list.get(0);
        }
        return null;
    }
}
