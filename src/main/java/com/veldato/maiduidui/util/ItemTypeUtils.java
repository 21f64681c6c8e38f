/*
 * Gives list items integer view-type codes and classifies them: the getType overloads turn a post,
 * article or video model into one of the constants, and the is* predicates test a code against
 * fixed groups of them. Codes are grouped by range: 100000s for posts (votes at 101000), 200000s
 * for articles, 300000s for comments, 400000s for replies, 500000s for the comment loading bars,
 * and 600001 and 700000s for the remaining item kinds. Each predicate compares against its members
 * one by one, not by range. Post image counts go through getPostImagesType, and isPostImagesType
 * accepts exactly the four codes that method can return.
 */
package com.veldato.maiduidui.util;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

/**
 * 元素类型判断工具类
 */
public class ItemTypeUtils {


    /**
     * 帖子类型
     */
    public static final int TYPE_POST_VIDEO = 100000;
    public static final int TYPE_POST_NINE_PHOTO = 100001;
    public static final int TYPE_POST_ONE_PHOTO = 100002;
    public static final int TYPE_POST_VOICE = 100003;
    public static final int TYPE_POST_TEXT = 100004;
    /**
     * Not returned by getPostImagesType, which maps two or three images to TYPE_POST_NINE_PHOTO.
     */
    public static final int TYPE_POST_TWO_PHOTO = 100005;
    /**
     * Still accepted by isPostType, though no getType overload returns it.
     */
    @Deprecated
    public static final int TYPE_POST_FOUR_PHOTO = 100006;
    // 大表情
    public static final int TYPE_POST_BIG_FACE = 100010;
    //大于等于四张图片类型
    public static final int TYPE_POST_MORE_THAN_THREE = 100009;
    //图文类型，但无图片
    public static final int TYPE_POST_NONE_PHOTO = 100007;
    //转发类型
    public static final int TYPE_POST_REPOST = 100008;
    //投票帖，type归并到帖子中
    public static final int TYPE_POST_VOTE = 101000;
    // 无效情况
    public static final int TYPE_POST_INVALID = 100011;


    /**
     * 专题类型
     */
    public static final int TYPE_ARTICLE_ONE = 200000;
    public static final int TYPE_ARTICLE_BIG = 200001;
    public static final int TYPE_ARTICLE_TWO = 200002;
    public static final int TYPE_ARTICLE_THREE = 200003;


    /**
     * 评论类型，帖子
     */
    public static final int TYPE_COMMENT_TEXT = 300000;
    public static final int TYPE_COMMENT_ONE_PHOTO = 300001;
    public static final int TYPE_COMMENT_MORE_PHOTO = 300002;
    public static final int TYPE_COMMENT_VIDEO = 300003;
    public static final int TYPE_COMMENT_VOICE = 300004;
    public static final int TYPE_COMMENT_BIG_FACE = 300005;

    /**
     * 回复类型，帖子
     */
    public static final int TYPE_REPLY_TEXT = 400000;
    public static final int TYPE_REPLY_ONE_PHOTO = 400001;
    public static final int TYPE_REPLY_MORE_PHOTO = 400002;
    public static final int TYPE_REPLY_VIDOE = 400003;
    public static final int TYPE_REPLY_VOICE = 400004;
    public static final int TYPE_REPLY_BIG_FACE = 400005;
    
    /**
     * 加载条，帖子详情区域
     */
    public static final int TYPE_COMMENT_LOADING = 500000;
    public static final int TYPE_COMMENT_LOAD_MORE = 500001;
    public static final int TYPE_COMMENT_LOAD_HIDE = 500002;
    public static final int TYPE_COMMENT_LOAD_EXPAND = 500003;


    /**
     * 一个人的直播
     */
    public static final int ITEM_PERSONAL_LIVE = 600001;

    //点播item类型
    public static final int  TYPE_VOD = 700001;

    // 首页的各大入口按钮区域
    public static final int TYPE_ICON_ENTRANCE_ITEM = 700001;
    // 首页的各大入口占位入口按钮（可展示可不展示）
    public static final int TYPE_ICON_ENTRANCE_EMPTY_ITEM = 700002;

    // 首页-小程序模块的item
    public static final int TYPE_SMALL_GOODS_MODULE_ITEM = 700003;
    // 首页-小程序模块的占位按钮item
    public static final int TYPE_SMALL_GOODS_MODULE_EMPTY_ITEM = 700004;

    /**
     * Accepts the same sixteen codes as isNewCommentItem (six comment, four loading-bar and six
     * reply types) written as one expression, so a change to any group has to be made in both
     * places.
     */
    public static boolean isAllCommentType(int type) {
        return type == TYPE_COMMENT_TEXT || type ==TYPE_COMMENT_BIG_FACE || type == TYPE_COMMENT_ONE_PHOTO
                || type == TYPE_COMMENT_MORE_PHOTO
                || type == TYPE_COMMENT_VIDEO || type == TYPE_COMMENT_VOICE
                ||type == TYPE_COMMENT_LOADING || type == TYPE_COMMENT_LOAD_EXPAND
                ||type ==TYPE_COMMENT_LOAD_HIDE ||type == TYPE_COMMENT_LOAD_MORE
                ||type == TYPE_REPLY_TEXT || type == TYPE_REPLY_ONE_PHOTO
                || type == TYPE_REPLY_MORE_PHOTO || type == TYPE_REPLY_VIDOE
                || type == TYPE_REPLY_VOICE || type == TYPE_REPLY_BIG_FACE;
    }

    /**
     * Only the six comment content types; loading bars and replies are excluded.
     */
    public static boolean isCommentType(int type) {
        return type == TYPE_COMMENT_TEXT || type == TYPE_COMMENT_ONE_PHOTO
                || type == TYPE_COMMENT_MORE_PHOTO
                || type == TYPE_COMMENT_VIDEO || type == TYPE_COMMENT_VOICE||type==TYPE_COMMENT_BIG_FACE;
    }

    public static boolean isCommentLoad(int type) {
        return type == TYPE_COMMENT_LOADING
                || type == TYPE_COMMENT_LOAD_HIDE
                || type == TYPE_COMMENT_LOAD_MORE
                || type == TYPE_COMMENT_LOAD_EXPAND;
    }

    public static boolean isNewCommentItem(int type) {
        return isReplyType(type)
                || isCommentLoad(type)
                || isCommentType(type);
    }

    public static boolean isArticleType(int type) {
        return type == TYPE_ARTICLE_ONE || type == TYPE_ARTICLE_BIG
                || type == TYPE_ARTICLE_TWO || type == TYPE_ARTICLE_THREE;
    }

    /**
     * Covers every post code except TYPE_POST_INVALID, so an item that getType marked invalid
     * tests false here.
     */
    public static boolean isPostType(int type) {
        return type == TYPE_POST_VIDEO || type == TYPE_POST_NINE_PHOTO
                || type == TYPE_POST_ONE_PHOTO || type == TYPE_POST_VOICE ||
                type == TYPE_POST_TEXT || type == TYPE_POST_TWO_PHOTO
                || type == TYPE_POST_FOUR_PHOTO
                || type == TYPE_POST_MORE_THAN_THREE || type == TYPE_POST_NONE_PHOTO
                || type == TYPE_POST_REPOST || type == TYPE_POST_VOTE
                || type == TYPE_POST_BIG_FACE;
    }

    public static boolean isPostImagesType(int type) {
        return type == TYPE_POST_MORE_THAN_THREE || type == TYPE_POST_NINE_PHOTO
                || type == TYPE_POST_ONE_PHOTO || type == TYPE_POST_NONE_PHOTO;
    }

    public static boolean isReplyType(int type) {
        return type == TYPE_REPLY_TEXT || type == TYPE_REPLY_ONE_PHOTO
                || type == TYPE_REPLY_MORE_PHOTO || type == TYPE_REPLY_VIDOE
                || type == TYPE_REPLY_VOICE || type == TYPE_REPLY_BIG_FACE;
    }

    /**
     * Resolves a post's view type in a fixed order: unwrap a content-less repost, check status,
     * then pick repost, vote or a content-type code. The order matters because the status check
     * runs on the unwrapped model, and a wrapper with a repost but no inner post returns before
     * postType is read.
     */
    public static int getType(PostModel postModel) {
        if (postModel == null) {
            return TYPE_POST_VOTE;
        }
        // A repost with no content of its own is classified by the post it reposts, so from here
        // on postModel is that post; otherwise handlerPartakeVotePost is called on the model when
        // isPartakeVote is true.
        if (postModel.isNoContentRepost()) {
            postModel = postModel.getRepost();
        } else if (postModel.isPartakeVote()) {
            postModel.handlerPartakeVotePost();
        }
        // Only models with an inner post, and not flagged by isRepostChangeToPartakeVotePost, have
        // their status checked; a status of 2, for example, yields TYPE_POST_INVALID.
        if (postModel.getPost() != null && !postModel.isRepostChangeToPartakeVotePost()) {
            // 只有状态 0 和 1 视为有效
            if (postModel.getStatus() != 0
                    && postModel.getStatus() != 1) {
                return TYPE_POST_INVALID;
            }
        }
        // A repost wrapper without an inner post always shows as a repost, whatever its postType.
        if (postModel.getRepost() != null && postModel.getPost() == null) {
            return TYPE_POST_REPOST;
        } else {
            int postType = postModel.getPostType();
            // postType 0 is classified by content type, 1 is a vote, and any other value falls
            // back to TYPE_POST_TEXT.
            switch (postType) {
                case 0:
                    // Content types 0 to 3 and 5 have their own codes; 4 and unknown values render
                    // as text.
                    switch (postModel.getContentType()) {
                        case 0:
                            return TYPE_POST_TEXT;
                        case 1:
                            // A null image list counts as zero images, giving
                            // TYPE_POST_NONE_PHOTO.
                            int size = postModel.getImageArray() != null ? postModel.getImageArray().size() : 0;
                            return getPostImagesType(size);
                        case 2:
                            return TYPE_POST_VIDEO;
                        case 3:
                            return TYPE_POST_VOICE;
                        case 5:
                            return TYPE_POST_BIG_FACE;
                        default:
                            return TYPE_POST_TEXT;
                    }
                case 1:
                    return TYPE_POST_VOTE;
                default:
                    return TYPE_POST_TEXT;
            }
        }
    }

    /**
     * Buckets an image count: 4 or more gives TYPE_POST_MORE_THAN_THREE, 2 or 3 gives
     * TYPE_POST_NINE_PHOTO, 1 gives TYPE_POST_ONE_PHOTO, and 0 or a negative count gives
     * TYPE_POST_NONE_PHOTO. For example, size 3 fails the first test and passes size >= 2.
     */
    public static int getPostImagesType(int size) {
        if (size >= 4) {
            return TYPE_POST_MORE_THAN_THREE;
        } else if (size >= 2) {
            return TYPE_POST_NINE_PHOTO;
        } else if (size > 0) {
            return TYPE_POST_ONE_PHOTO;
        } else {
            return TYPE_POST_NONE_PHOTO;
        }
    }


    /**
     * Maps an article's show mode to a layout: 0 and unknown modes give TYPE_ARTICLE_ONE, 2 gives
     * TYPE_ARTICLE_BIG, and 1 depends on the thumbnail count. A null article gives -1, which no
     * predicate here accepts.
     */
    public static int getType(ArticleModel articleModel) {
        if (articleModel == null) {
            return -1;
        }
        int mode = articleModel.getShowModeEnum();
        switch (mode) {
            case 0:
                return TYPE_ARTICLE_ONE;
            case 2:
                return TYPE_ARTICLE_BIG;
            case 1:
                // A null thumb array counts as zero; in mode 1, two thumbs give TYPE_ARTICLE_TWO,
                // five give TYPE_ARTICLE_THREE, and zero or one fall back to TYPE_ARTICLE_ONE.
                int len = articleModel.getThumb() == null ? 0 : articleModel.getThumb().length;
                if (len == 2) {
                    return TYPE_ARTICLE_TWO;
                } else if (len >= 3) {
                    return TYPE_ARTICLE_THREE;
                } else {
                    return TYPE_ARTICLE_ONE;
                }
            default:
                return TYPE_ARTICLE_ONE;
        }
    }

    public static boolean isVodType(int type) {
        return type == TYPE_VOD;
    }

    /**
     * Every video model, null included, gets TYPE_VOD; the argument is not read.
     */
    public static int getType(VideoContentModel videoContentModel) {
        //暂未分类
        return ItemTypeUtils.TYPE_VOD;
    }
}
