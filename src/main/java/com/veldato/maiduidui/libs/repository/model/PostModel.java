/*
 * Holds one post as it comes from JSON, along with client-side view state, and derives display and
 * logging values from the raw fields. Several getters build a result on first read and cache it in
 * a field: thumbnailArr from thumbnail, imageSizes from imageResolutionRatio, replyUsers from
 * atInfoList, myVoteChoose from voteChooseList, and the three app*Num strings from the counts. Of
 * the source setters, only setVoteChooseList clears its cache, so the others leave an
 * already-built value stale. getRepostPostListDto links the nested repost back to this post on
 * each read. handlerPartakeVotePost rewrites a vote-participation post into a repost of a JSON
 * copy of itself, with the chosen options written out as its content.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.libs.repository.model.interfaces.ISearchModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.util5.ClickSpanUtil;
import app.util5.JsonUtils2;
import app.util5.NumberUtils2;

/**
 * 微内容实体
 */
public class PostModel extends BaseContentModel implements ISearchModel,Serializable {

    /**
     * postType and contentType both use this value: handlerPartakeVotePost writes it into each of
     * them. getPostTips compares postType against TYPE_VOTE.
     */
    public static final int TYPE_DEF = 0;
    /** 用户投票*/
    public static final int TYPE_VOTE = 1;

    /**
     * 所有人可见
     */
    public static final int RANGE_TYPE_OPEN = 0;

    /**
     * 仅自己可见
     */
    public static final int RANGE_TYPE_SELF = 1;

    /**
     * 粉丝可见
     */
    public static final int RANGE_TYPE_FOLLOW = 2;

    /**
     * Raw id. getUuid maps null to an empty string, but getIdentity returns it unchanged, so
     * callers of getIdentity must handle null.
     */
    private String uuid;

    private String title;

    private String content;

    private int contentType;

    /**
     * Read together with isTop by getContentFlag. Only the values 0 and 1 take part in the flag
     * mapping.
     */
    private int isSelected;

    /**
     * Paired with faceUrl and the nullable faceSize below.
     */
    private long faceUuid;

    private String faceUrl;

    private String memberUuid;
    private String nickName;
    private String headImage;
    private int vipLevel = 0;

    private String publishTime;

    private String videoUrl;

    private String coverImg;

    private long hotValue;

    private int duration;

    private int postType;

    private String postUuid;

    private String sourcePostUuid;

    private String sourceType;

    /**
     * isPortraitVideo reads width and height. A zero in either one counts as "not portrait".
     */
    private int width;
    private int height;
    private int status;
    /**
     * Defaults to "-1", and getMetaData also maps an explicit null to "-1", so readers never get
     * null from the getter.
     */
    private String metaData = "-1";

    /**
     * getPostRedirectTimes reports only the amount above 5, with a floor of 0.
     */
    private int redirectTimes;

    private int orientation = 1;

    private long clickNum;

    private int commentNum;

    private int isLike;

    private int likeNum;

    private int shareNum;

    private int isTrans;
    //收藏时间
    private  String likeTime;

    /**
     * May stay null, for example when the JSON has no such object. Callers of getFaceSize must
     * check before use.
     */
    @Nullable
    private Size faceSize;

    /**
     * Its size drives several methods: layout type in getLayoutType, the choice between thumbnails
     * and originals in getListSmallImageArray, and the count check in getImageSizes.
     */
    private List<String> imageArray;

    //图片宽高
    private List<Size> imageSizes;

    /**
     * Parsed by getActualImageSizes as comma-separated entries, each made of two integers joined
     * by an asterisk, for example "1080*1920,720*720".
     */
    private String imageResolutionRatio;

    private String downImage;

    /**
     * Stored and returned as-is; nothing in this class derives from the effective fields.
     */
    private int effectiveDays;

    private String effectiveTime;

    private long effectiveTimestamps;

    /**
     * Boxed so it can be absent. isEndVote and isVoteOver both treat null as "not over" and any
     * value at or below zero as over.
     */
    private Long leftTimestamps;

    private int size;

    private int voteChooseNum;

    private int totalVoteNum;

    private int repostStatus;

    /**
     * Plain data for the redirect target; this class only stores it.
     */
    private int redirectVodType;
    @TransformHKParam
    private String redirectVodName;
    private String redirectVodUuid;

    /**
     * The repost* scalars are stored only. The nested repost post is held in repostPostListDto
     * below.
     */
    private int repostNum;
    private String repostTitle;
    private int repostType;
    private long repostClickNum;
    private String repostLeftTimeString;
    /**
     * Nested post for a repost. Read it through getRepostPostListDto or getRepost, which set its
     * post back-reference to this container.
     */
    @TransformHKParam
    private PostModel repostPostListDto;   //转发的动态实体

    /**
     * Stored and returned unchanged.
     */
    private int complianceMarkType;

    private String routeUrl;
    private int voteType;

    @TransformHKParam
    private List<VoteChooseModel> voteChooseList;

    /**
     * Lazy cache of the entries in voteChooseList marked as the user's own choice. null means "not
     * computed yet".
     */
    private List<VoteChooseModel> myVoteChoose;

    private int hasAnswer;
    private int followType;
    /**
     * isEndVote treats 1 as ended, whatever leftTimestamps says.
     */
    private int isVoted;

    private int isAnonymous;

    private String shareTitle;
    private String shareSubTitle;
    private String shareImage;
    private String shareUrl;

    private String coordinate;

    private int isHotReply;

    private int audit;

    @TransformHKParam
    private String city;
    @TransformHKParam
    private String province;
    /**
     * Second input of getContentFlag, next to isSelected.
     */
    private int isTop;

    private int redirectSactionNum;     //抽判次数
    private String redirectSactionUuid;  //抽判id

    private String latestReplyTime; //最后评论时间

    @SerializedName("componentVO")
    @TransformHKParam
    private PostComponentModel componentModel;

    //展示标签
    @TransformHKParam
    private String tips;

    //最后参与的用户
    @TransformHKParam
    private LastMemberInfo lastMemberInfo;
    /**
     * Fallback source for isCommentPost when dataSource is null. getPostTips reads it through
     * getDataType to pick a label.
     */
    private int dataType;
    /**
     * When present, its own dataType overrides this post's dataType in isCommentPost. Its repost
     * type drives the repost labels in getPostTips.
     */
    @TransformHKParam
    private DataSourceModel dataSource;


    private String rangeTypeUrl;  // 跳转的链接
    /**
     * Holds one of the RANGE_TYPE_* constants. This class stores it without checking it.
     */
    private int rangeType;// 0 表示所有人
    // 1 表示只有自己

    private String articleTitle;

    /**
     * Stored and returned unchanged.
     */
    private int userStatementType;
    @TransformHKParam
    private String ipAttribution;
    @TransformHKParam
    private String county;//区、县
    @TransformHKParam
    private String landmark;//地标
    @TransformHKParam
    private String address;//详细位置
    /**
     * Source list for getAtMemberList, which converts it once into Mention objects cached in
     * replyUsers.
     */
    private List<MemberInfoModel> atInfoList;
    private List<String> topicNameArray;
    /**
     * Kept apart from topicNameArray; both are returned as stored.
     */
    @TransformHKParam
    private List<String> oriTopicNameArray;
    /**
     * Read by getTopicUuidSize and getTopicIdsLogs. Both treat null and empty the same way.
     */
    private List<String> topicUuidArray;
    /**
     * Backs the null-safe owner getters, which return null, false or 0 when it is absent.
     */
    private MemberInfoModel ownerMemberInfo;
    @TransformHKParam
    private CommentModel comment;
    @TransformHKParam
    private CommentModel subPostComment;

    @TransformHKParam
    private TopicLinkModel postInfoHyperlink;

    /**
     * handlerPartakeVotePost reads it: 1 lists every chosen option, any other value uses only the
     * first.
     */
    private int chooseType;
    private String audioUrl;
    private long audioTime;

    private String memberHeadImg;
    private String repostMemberUuid;
    private String repostHeadImage;
    private String repostNickName;

    //附加的发布时间
    private String createTime;
    /**
     * Stored and returned unchanged.
     */
    private String releaseTime;
    /**
     * Starts at -1 until setSeq assigns a position.
     */
    private int seq = -1;
    //以下是app内部通过元素算好，为了避免多次重复计算得到的固定元素
    private String appCommentNum = null;
    /**
     * appCommentNum, appLikeNum and appShareNum cache the getNumDisplay text. Each is filled on
     * the first call to its getter and never cleared, so later count changes do not show in them.
     */
    private String appLikeNum = null;
    private String appShareNum = null;

    /**
     * Cache for getAtMemberList. setReplyUsers can replace it directly, which bypasses the
     * conversion from atInfoList.
     */
    private List<ClickSpanUtil.Mention> replyUsers; // 帖子中的AtList

    /**
     * Back-reference to the containing post, set by getRepostPostListDto and
     * handlerPartakeVotePost. Transient, so Java serialization skips it, and so does a default
     * Gson.
     */
    private transient PostModel post;
    /**
     * Transient lazy cache of the split thumbnail string. getThumbnailArr fills it once.
     */
    private transient List<String> thumbnailArr;

    /**
     * Marks the copy created by handlerPartakeVotePost. It is transient, so it does not survive
     * Java serialization.
     */
    private transient boolean isRepostChangeToPartakeVotePost = false;  // 转的帖子有参与投票后，本地生成的帖子

    /**
     * Pure view state, stored by the setter and read by the getter.
     */
    private boolean isArrowAnimShowed;

    /**
     * Defaults to 1 when the JSON leaves it out.
     */
    private int watermarkStatus = 1;   // 默认为1

    /**
     * View state for the vote block; it starts collapsed.
     */
    private boolean isVotesExpand = false;  // 是否展开投票
    private boolean isShowBottomCommentInput = false;  // 是否需要显示底部评论输入布局

    /**
     * Comma-separated thumbnail URLs. getThumbnailArr splits them once, so changing this field
     * later does not rebuild the list.
     */
    private String thumbnail;

    private MiniShareInfo miniShare;//分享小程序信息

    //隐藏原因：
    @TransformHKParam
    private String reason;

    /**
     * Stored and returned unchanged.
     */
    private String serviceUuid;
    @TransformHKParam
    private String serviceName;

    /**
     * Alternative comment count. changeForHKCommentNum copies it over commentNum.
     */
    private int hkCommentNum;

    private int itemPosition;

    private String moduleUuid;

    /**
     * Boxed, so isUnvisible can return null when the value was never set.
     */
    private Boolean unvisible;

    private boolean isBottomCommentInputInShowing = false;

    /**
     * Defaults to showing the publish time.
     */
    private boolean isShowPostPublishTime = true;  // 是否显示发布时间

    /**
     * View-state flag with no logic beyond the stored value.
     */
    public boolean isArrowAnimShowed() {
        return isArrowAnimShowed;
    }

    public void setArrowAnimShowed(boolean arrowAnimShowed) {
        isArrowAnimShowed = arrowAnimShowed;
    }

    /**
     * True only on the copy built by handlerPartakeVotePost.
     */
    public boolean isRepostChangeToPartakeVotePost() {
        return isRepostChangeToPartakeVotePost;
    }

    public void setRepostChangeToPartakeVotePost(boolean repostChangeToPartakeVotePost) {
        isRepostChangeToPartakeVotePost = repostChangeToPartakeVotePost;
    }

    /**
     * When true, getPostTips returns the vote-participation label ahead of every other rule, and
     * handlerPartakeVotePost acts on the post. The copy it creates has this set back to false.
     */
    private boolean isPartakeVote;  // 是否是参与了投票，参与了投票的帖子里参投的选项会组装成content,修改帖子的type类型并设置帖子postType
    public int getWatermarkStatus() {
        return watermarkStatus;
    }

    public void setWatermarkStatus(int watermarkStatus) {
        this.watermarkStatus = watermarkStatus;
    }

    public boolean isVotesExpand() {
        return isVotesExpand;
    }

    public void setVotesExpand(boolean votesExpand) {
        isVotesExpand = votesExpand;
    }

    public boolean isShowBottomCommentInput() {
        return isShowBottomCommentInput;
    }

    public boolean isPartakeVote() {
        return isPartakeVote;
    }

    public void setPartakeVote(boolean partakeVote) {
        isPartakeVote = partakeVote;
    }

    public void setShowBottomCommentInput(boolean showBottomCommentInput) {
        isShowBottomCommentInput = showBottomCommentInput;
    }

    public PostModel getPost() {
        return post;
    }

    public void setPost(PostModel post) {
        this.post = post;
    }

    public List<String> getThumbnailArr() {
        // Built on first use. A null or empty thumbnail leaves an empty list rather than null.
        // String.split drops trailing empty strings, so "a,b," gives [a, b].
        if(thumbnailArr==null) {
            thumbnailArr = new ArrayList<>();
            if (!TextUtils.isEmpty(thumbnail)) {
                String[] thumbnails = thumbnail.split(",");
                if (thumbnails != null && thumbnails.length > 0) {
                    // Arrays.asList is copied into the ArrayList, so the cached list can grow or
                    // shrink freely.
                    thumbnailArr.addAll(Arrays.asList(thumbnails));
                }
            }
        }
        return thumbnailArr;
    }

    public void setThumbnailArr(List<String> thumbnailArr) {
        this.thumbnailArr = thumbnailArr;
    }

    /**
     * Returns null when there are no thumbnails or when NumberUtils2.isValidIndex rejects the
     * index, so callers get null instead of an exception.
     */
    public String getThumbnailByIndex(int index){
        List<String> thumbnailArr = getThumbnailArr();
        if(thumbnailArr!=null&&!thumbnailArr.isEmpty()
                &&NumberUtils2.isValidIndex(index,thumbnailArr)) {
            return thumbnailArr.get(index);
        }else{
            return null;
        }
    }

    /**
     * 缩略图数量与图片数量一致时使用缩略图，否则使用原图
     */
    public List<String> getListSmallImageArray() {
        List<String> thumbnailArr = getThumbnailArr();
        // Uses thumbnails only when their count matches the image count. For example, 3 thumbnails
        // and 3 images return the thumbnails, while 2 thumbnails and 3 images fall back to
        // imageArray, which may be null.
        if (thumbnailArr != null && thumbnailArr.size() != 0 && thumbnailArr.size() == getImageArraySize()) {
            return thumbnailArr;
        }
        return getImageArray();
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getMetaData() {
        return metaData == null ? "-1" : metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public boolean isPortraitVideo() {
        // Portrait means strictly taller than wide. 720 by 1280 gives true, a square gives false,
        // and an unknown 0 in either dimension gives false.
        if (width != 0 && height != 0 && height > width) {
            return true;
        } else {
            return false;
        }
    }

    public String getPostTips() {
        String tipsText;
        // Participation in a vote takes priority, and none of the dataType or repost rules below
        // are checked for it.
        if (isPartakeVote()) {
            tipsText = "参与了投票";
        } else {
            DataSourceModel dataSourceModel = getDataSource();
            // Picks the base label from this post's own dataType. Values 0 to 3 have fixed labels,
            // and anything else gets the generic publish label.
            switch (getDataType()) {
                case 0:
                    tipsText = "评论了文章";
                    break;
                case 1:
                    tipsText = "评论了视频";
                    break;
                case 2:
                    tipsText = "参与了埋堆";
                    break;
                case 3:
                    tipsText = "参与了话题";
                    break;
                default:
                    tipsText = "发布了帖子";
            }
            // A vote post replaces the dataType label.
            if (getPostType() == PostModel.TYPE_VOTE) {
                tipsText = "发起了投票";
            }
            // A data source of type 5 with repostType 0 or 1 overrides both earlier choices. For
            // example, dataType 3, postType TYPE_VOTE and a source of type 5 with repostType 1 end
            // with the vote-repost label. Other repostType values keep the earlier label.
            if (dataSourceModel != null && dataSourceModel.getDataType() == 5) {
                if (dataSourceModel.getRepostType() == 0) {
                    tipsText = "转发了帖子";
                } else if (dataSourceModel.getRepostType() == 1) {
                    tipsText = "转发了投票";
                }
            }
        }
        return tipsText;
    }

    /**
     * 精选为"0"，置顶为"1"，两者都有为"0|1"，都没有为"-1"
     */
    public String getContentFlag() {
        // Only exact 0 and 1 values match. For example, isSelected 2 with isTop 0 yields "-1".
        if (isSelected == 1 && isTop == 1) {
            return "0|1";
        }
        if (isSelected == 0 && isTop == 1) {
            return "1";
        }
        if (isSelected == 1 && isTop == 0) {
            return "0";
        }
        return "-1";
    }

    public PostModel getRepost() {
        // Goes through getRepostPostListDto, so it also sets the repost's back-reference.
        return getRepostPostListDto();
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    @Override
    public String getIdentity() {
        // Unlike getUuid, this passes a null uuid through unchanged.
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * 图片帖按图片数量区分布局类型，其余直接使用contentType
     */
    public int getLayoutType() {
        // Only image posts (contentType 1) are remapped: one image gives 5, two images give 6, and
        // zero or three or more give 1. Every other contentType is returned unchanged.
        if (contentType == 1) {
            if (getImageArraySize() == 1) {
                return 5;
            }
            if (getImageArraySize() == 2) {
                return 6;
            }
            return 1;
        }
        return contentType;
    }

    public long getFaceUuid() {
        return faceUuid;
    }

    public void setFaceUuid(long faceUuid) {
        this.faceUuid = faceUuid;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public long getHotValue() {
        return hotValue;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public String getSourcePostUuid() {
        return sourcePostUuid;
    }

    public void setSourcePostUuid(String sourcePostUuid) {
        this.sourcePostUuid = sourcePostUuid;
    }

    public String getSourceType() {
        // An empty or null source type is reported as "-1".
        if (TextUtils.isEmpty(sourceType)) {
            return "-1";
        }
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRedirectTimes() {
        return redirectTimes;
    }

    public int getPostRedirectTimes() {
        // Subtracts 5 and floors at 0: 8 gives 3, while 5 or 2 give 0.
        return redirectTimes - 5 > 0 ? (redirectTimes - 5) : 0;
    }

    public void setRedirectTimes(int redirectTimes) {
        this.redirectTimes = redirectTimes;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public long getClickNum() {
        return clickNum;
    }

    public void setClickNum(long clickNum) {
        this.clickNum = clickNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    @Override
    public int getIsLike() {
        return isLike;
    }

    @Override
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    @Override
    public int getLikeNum() {
        return likeNum;
    }

    @Override
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getIsTrans() {
        return isTrans;
    }

    public void setIsTrans(int isTrans) {
        this.isTrans = isTrans;
    }

    public String getLikeTime() {
        return likeTime;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }

    @Nullable
    public Size getFaceSize() {
        return faceSize;
    }

    public void setFaceSize(@Nullable Size faceSize) {
        this.faceSize = faceSize;
    }

    public List<String> getImageArray() {
        return imageArray;
    }

    public void setImageArray(List<String> imageArray) {
        this.imageArray = imageArray;
    }

    public List<Size> getActualImageSizes() {
        // Without images, this returns null even if a resolution string exists. It parses only
        // while imageSizes is still null, and the result is cached afterwards.
        if (getImageArray() == null) {
            return null;
        }
        try {
            if (imageSizes == null) {
                if (!TextUtils.isEmpty(imageResolutionRatio)) {
                    List<Size> list = new ArrayList<>();
                    String[] strings;
                    strings = imageResolutionRatio.split(",");
                    if (strings != null) {
                        // Entries are read in order. The first entry that does not split into
                        // exactly two parts stops the loop and keeps the sizes read so far, so
                        // "1080*1920,bad,720*720" yields one size.
                        for (String s : strings) {
                            String[] hw;
                            hw = s.split("\\*");
                            if (hw != null && hw.length == 2)
                                list.add(new Size(Integer.parseInt(hw[0]), Integer.parseInt(hw[1])));
                            else
                                break;
                        }
                        imageSizes = list;
                    }
                }
            }
        } catch (Exception e) {
            // A non-numeric part such as "1080*x" throws from parseInt. The local list is then
            // discarded and imageSizes stays null, so the next call parses again.
            e.printStackTrace();
        }
        return imageSizes;
    }

    /**
     * 图片尺寸数量与图片数量不一致时返回null
     */
    public List<Size> getImageSizes() {
        // Called for its side effect of filling imageSizes.
        getActualImageSizes();
        // Returns null when the counts differ, for example 3 images with 2 parsed sizes. It also
        // returns null when nothing was parsed.
        if (imageSizes == null || imageSizes.size() == getImageArraySize()) {
            return imageSizes;
        }
        return null;
    }

    public String getImageResolutionRatio() {
        return imageResolutionRatio;
    }

    public void setImageResolutionRatio(String imageResolutionRatio) {
        this.imageResolutionRatio = imageResolutionRatio;
    }

    public int getImageArraySize() {
        if (getImageArray() == null) {
            return 0;
        } else {
            return getImageArray().size();
        }
    }

    public String getFirstImageURL() {
        // Returns an empty string rather than null when there are no images.
        if (getImageArraySize() <= 0) {
            return "";
        }
        return getImageArray().get(0);
    }

    public String getDownImage() {
        return downImage;
    }

    public void setDownImage(String downImage) {
        this.downImage = downImage;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public long getEffectiveTimestamps() {
        return effectiveTimestamps;
    }

    public void setEffectiveTimestamps(long effectiveTimestamps) {
        this.effectiveTimestamps = effectiveTimestamps;
    }

    public Long getLeftTimestamps() {
        return leftTimestamps;
    }

    public void setLeftTimestamps(Long leftTimestamps) {
        this.leftTimestamps = leftTimestamps;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getVoteChooseNum() {
        return voteChooseNum;
    }

    public void setVoteChooseNum(int voteChooseNum) {
        this.voteChooseNum = voteChooseNum;
    }

    public int getTotalVoteNum() {
        return totalVoteNum;
    }

    /**
     * Returns the same field as getTotalVoteNum.
     */
    public int getVoteNum() {
        return totalVoteNum;
    }

    public void setTotalVoteNum(int totalVoteNum) {
        this.totalVoteNum = totalVoteNum;
    }

    public int getRepostStatus() {
        return repostStatus;
    }

    public void setRepostStatus(int repostStatus) {
        this.repostStatus = repostStatus;
    }

    public int getRedirectVodType() {
        return redirectVodType;
    }

    public void setRedirectVodType(int redirectVodType) {
        this.redirectVodType = redirectVodType;
    }

    public String getRedirectVodName() {
        return redirectVodName;
    }

    public void setRedirectVodName(String redirectVodName) {
        this.redirectVodName = redirectVodName;
    }

    public String getRedirectVodUuid() {
        return redirectVodUuid;
    }

    public void setRedirectVodUuid(String redirectVodUuid) {
        this.redirectVodUuid = redirectVodUuid;
    }

    public int getRepostNum() {
        return repostNum;
    }

    public void setRepostNum(int repostNum) {
        this.repostNum = repostNum;
    }

    public String getRepostTitle() {
        return repostTitle;
    }

    public void setRepostTitle(String repostTitle) {
        this.repostTitle = repostTitle;
    }

    public int getRepostType() {
        return repostType;
    }

    public void setRepostType(int repostType) {
        this.repostType = repostType;
    }

    public long getRepostClickNum() {
        return repostClickNum;
    }

    public void setRepostClickNum(long repostClickNum) {
        this.repostClickNum = repostClickNum;
    }

    public String getRepostLeftTimeString() {
        return repostLeftTimeString;
    }

    public void setRepostLeftTimeString(String repostLeftTimeString) {
        this.repostLeftTimeString = repostLeftTimeString;
    }

    public PostModel getRepostPostListDto() {
        // Links the nested post back to this one on each read, since the transient post field is
        // not restored by deserialization.
        if (repostPostListDto != null) {
            repostPostListDto.setPost(this);
        }
        return repostPostListDto;
    }

    public void setRepostPostListDto(PostModel repostPostListDto) {
        this.repostPostListDto = repostPostListDto;
    }

    public int getComplianceMarkType() {
        return complianceMarkType;
    }

    public void setComplianceMarkType(int complianceMarkType) {
        this.complianceMarkType = complianceMarkType;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public List<VoteChooseModel> getVoteChooseList() {
        return voteChooseList;
    }

    public void setVoteChooseList(List<VoteChooseModel> voteChooseList) {
        this.voteChooseList = voteChooseList;
        // Clears the cached selection so that getMyVoteChoose recomputes it from the new list.
        this.myVoteChoose = null;
    }

    public int getHasAnswer() {
        return hasAnswer;
    }

    public void setHasAnswer(int hasAnswer) {
        this.hasAnswer = hasAnswer;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public int getIsVoted() {
        return isVoted;
    }

    public void setIsVoted(int isVoted) {
        this.isVoted = isVoted;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getRedirectSactionNum() {
        return redirectSactionNum;
    }

    public void setRedirectSactionNum(int redirectSactionNum) {
        this.redirectSactionNum = redirectSactionNum;
    }

    public String getRedirectSactionUuid() {
        return redirectSactionUuid;
    }

    public void setRedirectSactionUuid(String redirectSactionUuid) {
        this.redirectSactionUuid = redirectSactionUuid;
    }

    public String getLatestReplyTime() {
        return latestReplyTime;
    }

    public void setLatestReplyTime(String latestReplyTime) {
        this.latestReplyTime = latestReplyTime;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public LastMemberInfo getLastMemberInfo() {
        return lastMemberInfo;
    }

    public void setLastMemberInfo(LastMemberInfo lastMemberInfo) {
        this.lastMemberInfo = lastMemberInfo;
    }

    public PostComponentModel getComponentModel() {
        return componentModel;
    }

    public void setComponentModel(PostComponentModel componentModel) {
        this.componentModel = componentModel;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * 获得数据源实例
     *
     * @return 数据源实例
     */
    public DataSourceModel getDataSource() {
        return dataSource;
    }

    /**
     * @see PostModel#getDataSource()
     */
    public void setDataSource(DataSourceModel dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * 获得数据源的上报字段
     *
     * @return 埋点数据源
     */
    public String getLogDataSourceType() {
        // Text form of getMddLogContentType, which is "-1" when there is no data source.
        return String.valueOf(getMddLogContentType());
    }

    /**
     * 获得数据源的uuid
     *
     * @return 没有数据源时为"-1"
     */
    public String getLogSourceDataUuid() {
        // Returns "-1" only when dataSource is null; otherwise it returns the source's uuid
        // unchanged.
        return dataSource == null ? "-1" : dataSource.getUuid();
    }

    @Deprecated
    public int getMddLogContentType() {
        return dataSource == null ? -1 : dataSource.getMddLogContentType();
    }

    /**
     * 上报的帖子当前数据源的来源，来自于那个模块
     *
     * @return 来源数字
     * @see DataSourceModel#getMainSourceLogType()
     */
    public int getMainSourceLogType() {
        // Returns -1 when there is no data source, otherwise it delegates.
        return dataSource == null ? -1 : dataSource.getMainSourceLogType();
    }

    public String getRangeTypeUrl() {
        return rangeTypeUrl;
    }

    public void setRangeTypeUrl(String rangeTypeUrl) {
        this.rangeTypeUrl = rangeTypeUrl;
    }

    public int getRangeType() {
        return rangeType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public MemberInfoModel getOwnerMemberInfo() {
        return ownerMemberInfo;
    }

    public void setOwnerMemberInfo(MemberInfoModel ownerMemberInfo) {
        this.ownerMemberInfo = ownerMemberInfo;
    }

    public String getOwnerMemberName() {
        // Returns null when there is no owner info, and the same holds for getOwnerMemberUuid.
        if (ownerMemberInfo == null) {
            return null;
        }
        return ownerMemberInfo.getNickName();
    }

    public String getOwnerMemberUuid() {
        if (ownerMemberInfo == null) {
            return null;
        }
        return ownerMemberInfo.getUuid();
    }

    public boolean isNoContentRepost() {
        // True for a bare repost that has a nested post but neither content nor title. As a side
        // effect, the getRepost call sets the nested post's back-reference.
        return getRepost() != null && TextUtils.isEmpty(content) && TextUtils.isEmpty(title);
    }

    public boolean isOwmerMemberVodVip() {
        if (ownerMemberInfo == null) {
            return false;
        }
        // Only an exact 1 counts as true. getIsVodVip returns the raw value, or 0 when there is no
        // owner.
        return ownerMemberInfo.getIsVodVip() == 1;
    }

    public int getIsVodVip() {
        if (ownerMemberInfo == null) {
            return 0;
        }
        return ownerMemberInfo.getIsVodVip();
    }

    public int getMemberVipLevel() {
        if (ownerMemberInfo == null) {
            return 0;
        }
        // Reads the owner's level, not the vipLevel field of this post.
        return ownerMemberInfo.getVipLevel();
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public int getUserStatementType() {
        return userStatementType;
    }

    public void setUserStatementType(int userStatementType) {
        this.userStatementType = userStatementType;
    }

    public String getIpAttribution() {
        return ipAttribution;
    }

    public void setIpAttribution(String ipAttribution) {
        this.ipAttribution = ipAttribution;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public List<MemberInfoModel> getAtInfoList() {
        return atInfoList;
    }

    public void setAtInfoList(List<MemberInfoModel> atInfoList) {
        this.atInfoList = atInfoList;
    }

    /**
     * 帖子中@的用户转换后的列表
     */
    public List<ClickSpanUtil.Mention> getAtMemberList() {
        // Returns null for both a null and an empty atInfoList, never an empty list.
        if (atInfoList == null)
            return null;
        if (atInfoList.isEmpty())
            return null;
        // Converts each member into a Mention once. Later changes to atInfoList are not reflected
        // until setReplyUsers resets the cache.
        if (replyUsers == null) {
            replyUsers = new ArrayList<>();
            for (MemberInfoModel memberInfoModel : atInfoList) {
                replyUsers.add(new ClickSpanUtil.Mention(memberInfoModel.getUuid(),memberInfoModel.getNickName(),true));
            }
        }
        return replyUsers;
    }

    public void setReplyUsers(List<ClickSpanUtil.Mention> replyUsers) {
        this.replyUsers = replyUsers;
    }

    public List<String> getTopicNameArray() {
        return topicNameArray;
    }

    public void setTopicNameArray(List<String> topicNameArray) {
        this.topicNameArray = topicNameArray;
    }

    public List<String> getTopicUuidArray() {
        return topicUuidArray;
    }

    public void setTopicUuidArray(List<String> topicUuidArray) {
        this.topicUuidArray = topicUuidArray;
    }

    public static PostModel toBean(String json) {
        // Returns null for empty input and for any parse exception, which is swallowed, so callers
        // see no reason for the failure.
        if (TextUtils.isEmpty(json))
            return null;
        try {
            return JsonUtils2.fromJson3(PostModel.class, json);
        } catch (Exception e) {
            return null;
        }

    }

    public boolean isCommentPost() {
        if (dataSource == null) {
            // A data source's dataType takes precedence over this post's own. Values 0 and 1 match
            // the two comment labels in getPostTips.
            return dataType == 0 || dataType == 1;
        } else {
            return dataSource.getDataType() == 0 || dataSource.getDataType() == 1;
        }
    }

    public int getChooseType() {
        return chooseType;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    /**
     * 用户自己选择的投票选项
     */
    public List<VoteChooseModel> getMyVoteChoose() {
        //只在为空时计算一次
        if (myVoteChoose == null) {
            // Filters a copy, so voteChooseList itself is untouched. With no options, it caches
            // and returns an empty list rather than null.
            myVoteChoose = new ArrayList<>();
            if (voteChooseList != null && !voteChooseList.isEmpty()) {
                myVoteChoose.addAll(voteChooseList);
                //只保留isMyChoose为1的选项
                Iterator<VoteChooseModel> iterator = myVoteChoose.iterator();

                while (iterator.hasNext()) {
                    // Keeps only the entries whose isMyChoose is exactly 1. For example, options
                    // marked 1, 0 and 1 keep the first and the third.
                    if (iterator.next().getIsMyChoose() != 1) {
                        iterator.remove();
                    }
                }
            }
        }
        return myVoteChoose;
    }

    public String getFirstVoteImageURL() {
        if (voteChooseList != null && voteChooseList.size() > 0) {
            // Returns the first option's image, or an empty string when there are no options.
            return voteChooseList.get(0).getImage();
        } else {
            return "";
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    /**
     * 投票是否已结束
     */
    public boolean isEndVote() {
        //isVoted 为1的时候是结束了
        if (isVoted == 1) {
            return true;
        } else {
            // Without a remaining time, an un-ended vote is treated as still open. A remaining
            // time of 0 counts as ended.
            if (leftTimestamps == null) {
                return false;
            } else {
                return leftTimestamps <= 0;
            }
        }
    }

    public boolean isVoteOver() {
        // Checks remaining time only, whereas isEndVote also accepts isVoted == 1.
        return leftTimestamps != null && leftTimestamps <= 0;
    }

    /**
     * Stored separately from likeNum, and nothing in this class combines the two.
     */
    private int defaultLikeNum = 0;

    public int getDefaultLikeNum() {
        return defaultLikeNum;
    }

    public void setDefaultLikeNum(int defaultLikeNum) {
        this.defaultLikeNum = defaultLikeNum;
    }

    @Override
    public int getModuleId() {
        // Reads the moduleId field declared near the end of the class.
        return moduleId;
    }

    @Override
    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public int getModuleItemPosition() {
        return moduleItemPosition;
    }

    @Override
    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    @Override
    public void setSeq(int seq) {
        this.seq = seq;
    }

    @Override
    public int getSeq() {
        return seq;
    }

    public String getAppCommentNum() {
        if (appCommentNum == null) {
            // Formats once. After the cache is filled, setCommentNum or changeForHKCommentNum will
            // not change the returned text.
            appCommentNum = getNumDisplay(getCommentNum());
        }
        return appCommentNum;
    }


    public String getAppLikeNum() {
        if (appLikeNum == null) {
            appLikeNum = getNumDisplay(getLikeNum());
        }
        return appLikeNum;
    }

    public String getAppShareNum() {
        if (appShareNum == null) {
            appShareNum = getNumDisplay(getShareNum());
        }
        return appShareNum;
    }

    /**
     * Examples by range: 0 to 99 print as-is, 100 to 999 give "99+", 1234 passes 1.234 to
     * formatOneDecimalHalfUp followed by "k", and 10000 or more give "10k+". Negative values fall
     * into the first branch.
     */
    public String getNumDisplay(int num) {
        if (num <= 99) {
            return String.valueOf(num);
        } else if (num < 1000) {
            return "99+";
        } else if (num < 10000) {
            double dnum = num * 1.0 / 1000;
            return NumberUtils2.formatOneDecimalHalfUp(dnum) + "k";
        } else {
            return "10k+";
        }
    }

    public void changeForHKCommentNum() {
        // Overwrites commentNum with the alternative count, but does not reset appCommentNum.
        this.commentNum = this.hkCommentNum;
    }

    public int getHkCommentNum() {
        return hkCommentNum;
    }

    public void setHkCommentNum(int hkCommentNum) {
        this.hkCommentNum = hkCommentNum;
    }

    public CommentModel getComment() {
        return comment;
    }

    public void setComment(CommentModel comment) {
        this.comment = comment;
    }

    public CommentModel getSubPostComment() {
        return subPostComment;
    }

    public void setSubPostComment(CommentModel subPostComment) {
        this.subPostComment = subPostComment;
    }

    public int getTopicUuidSize() {
        List<String> uuidArrays = getTopicUuidArray();
        // Returns 0 for both a null and an empty list.
        return uuidArrays == null || uuidArrays.isEmpty() ? 0 : uuidArrays.size();
    }

    public String getTopicIdsLogs() {
        List<String> uuidList = getTopicUuidArray();
        if (uuidList != null && !uuidList.isEmpty()) {
            // Joins the ids with "|" and then drops the final separator: [a, b] gives "a|b". A
            // null or empty list gives "-1".
            StringBuffer sb = new StringBuffer();
            for (String uuid : getTopicUuidArray()) {
                sb.append(uuid);
                sb.append("|");
            }
            return sb.substring(0, sb.length() - 1);
        } else {
            return "-1";
        }
    }

    public List<String> getOriTopicNameArray() {
        return oriTopicNameArray;
    }

    public void setOriTopicNameArray(List<String> oriTopicNameArray) {
        this.oriTopicNameArray = oriTopicNameArray;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public long getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(long audioTime) {
        this.audioTime = audioTime;
    }

    public String getMemberHeadImg() {
        return memberHeadImg;
    }

    public void setMemberHeadImg(String memberHeadImg) {
        this.memberHeadImg = memberHeadImg;
    }

    public String getRepostMemberUuid() {
        return repostMemberUuid;
    }

    public void setRepostMemberUuid(String repostMemberUuid) {
        this.repostMemberUuid = repostMemberUuid;
    }

    public String getRepostHeadImage() {
        return repostHeadImage;
    }

    public void setRepostHeadImage(String repostHeadImage) {
        this.repostHeadImage = repostHeadImage;
    }

    public String getRepostNickName() {
        return repostNickName;
    }

    public void setRepostNickName(String repostNickName) {
        this.repostNickName = repostNickName;
    }

    public boolean isShowPostPublishTime() {
        return isShowPostPublishTime;
    }

    public void setShowPostPublishTime(boolean showPostPublishTime) {
        isShowPostPublishTime = showPostPublishTime;
    }

    public String getLocation() {
        // Joins province and city with a middle dot only when both are present. Either one alone
        // is returned bare, and when both are missing the result is an empty string.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            sb.append(province);
        }

        if (!TextUtils.isEmpty(city)) {
            if (sb.length() > 0) {
                sb.append("·");
            }
            sb.append(city);
        }
        return sb.toString();
    }

    public Boolean isUnvisible() {
        return unvisible;
    }

    public void setUnvisible(Boolean unvisible) {
        this.unvisible = unvisible;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public MiniShareInfo getMiniShareInfo() {
        return miniShare;
    }

    public void setMiniShareInfo(MiniShareInfo miniShareInfo) {
        this.miniShare = miniShareInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }


    public TopicLinkModel getPostInfoHyperlink() {
        return postInfoHyperlink;
    }

    public void setPostInfoHyperlink(TopicLinkModel postInfoHyperlink) {
        this.postInfoHyperlink = postInfoHyperlink;
    }

    /**
     * Exceptions are printed and swallowed, so a failure partway through leaves whichever steps
     * already ran applied to this post.
     */
    public void handlerPartakeVotePost() {
        try {
            // 参与了投票且没有转发的帖子时，把自身复制为转发的帖子，并把所选选项拼装为内容
            if (isPartakeVote() && getRepost() == null) {
                // The copy is made by a JSON round trip through JsonUtils2, which produces a
                // separate object for the nested repost.
                PostModel model = JsonUtils2.fromJson3(PostModel.class, JsonUtils2.toJson4(this));
                // Clearing the flag on the copy stops the copy from showing the participation
                // label. Because the container now has a repost, the guard above also stops a
                // second run on it.
                model.setPartakeVote(false);
                model.setRepostChangeToPartakeVotePost(true);
                model.setPost(this);
                setRepostPostListDto(model);
                // The container itself becomes a plain post: type, content type and title are
                // reset, while isPartakeVote stays true so that getPostTips still labels it.
                setPostType(PostModel.TYPE_DEF);
                setContentType(PostModel.TYPE_DEF);
                setTitle(null);
                // 拼装content;
                List<VoteChooseModel> modelList = model.getMyVoteChoose();
                String strContent = "我参与了一个投票";
                // With no chosen options the default text is kept. With chooseType 1, every option
                // is listed in corner brackets joined by commas; for example, options A and B give
                // a "2 options" text with 「A」、「B」. Any other chooseType quotes only the first
                // option.
                int chooseNum = modelList.size();
                if (chooseNum > 0) {
                    if (model.getChooseType() == 1) {
                        strContent = "我选择了" + chooseNum + "个选项：";
                        for (int i = 0; i < chooseNum; i++) {
                            strContent = strContent + "「" + modelList.get(i).getContent() + "」、";
                        }
                        // Removes the separator that the loop appends after the last option.
                        if (strContent.endsWith("、")) {
                            strContent = strContent.substring(0, strContent.length() - 1);
                        }
                    } else {
                        strContent = "我选择了：「" + modelList.get(0).getContent() + "」";
                    }
                }
                setContent(strContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 模块id
     */
    private int moduleId;
    /**
     * 模块内的item位置索引
     */
    private int moduleItemPosition;

    /**
     * Flags set by search code through the ISearchModel overrides below; this class never sets
     * them itself.
     */
    private boolean isExactSearchResult;      // 是否是精准匹配搜索结果

    private boolean isArtistSearchResult;     // 是否是艺人蓝V帖子

    @Override
    public boolean isExactSearchResult() {
        return isExactSearchResult;
    }

    @Override
    public void setExactSearchResult(boolean exactSearchResult) {
        this.isExactSearchResult = exactSearchResult;
    }

    @Override
    public boolean isArtistSearchResult() {
        return isArtistSearchResult;
    }

    @Override
    public void setArtistSearchResult(boolean artistSearchResult) {
        this.isArtistSearchResult = artistSearchResult;
    }

    /**
     * View state only, separate from isShowBottomCommentInput.
     */
    public boolean isBottomCommentInputInShowing() {
        return isBottomCommentInputInShowing;
    }

    public void setBottomCommentInputInShowing(boolean bottomCommentInputInShowing) {
        isBottomCommentInputInShowing = bottomCommentInputInShowing;
    }

    public int getIsHotReply() {
        return isHotReply;
    }

    public void setIsHotReply(int isHotReply) {
        this.isHotReply = isHotReply;
    }
}
