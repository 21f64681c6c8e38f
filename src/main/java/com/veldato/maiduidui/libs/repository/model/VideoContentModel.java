/*
 * Holds one video or live content item, filled by Gson from server JSON through toBean, and offers
 * accessors that turn missing values into defaults the display and logging code can use directly.
 * Most fields are read and written one to one, but a few getters change what they return: empty
 * strings become "" or "-1", a non-positive container id becomes -1, and the image getters choose
 * among coverImage, sideImage and downImage in a fixed order. contentType picks the id returned by
 * getLogRedirectUuidForContentType and decides isVideoContentType, while vodType alone decides the
 * getMddLogType code. The multi-language list is stored here, but lookups in it are passed to
 * static helpers on VideoEpisode.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.libs.repository.model.interfaces.ISearchModel;

import java.io.Serializable;
import java.util.List;

import app.util5.JsonUtils2;

/**
 * 通用视频/直播模型
 */
public class VideoContentModel extends BaseContentModel implements ISearchModel, Serializable {
    private String articleUuid; // string	帖子ID
    private int cacheType; // integer(int32)	缓存类型
    private int commentNum; // integer	评论数
    private long containerUuid;
    private int contentType; // integer	0视频、1帖子、2商品、3外链、4图文、5任务、6话题、7专题、8主题、9VIP专区，10圈子，11超级话题，12直播，13直播活动预告
    private String cornerImage; // string	角标
    private CornerMarkModel cornerMark;
    private String coverImage; // string	封面
    private String createTime; // string	创建时间
    private long createTimestamp;
    private String director; // string	导演
    private String downImage;
    private int duration; // number	时长，单位：秒
    @TransformHKParam
    private String experienceTips;
    private String freeDesc; // string	剧头上信息： 单集、全集、系列、VIP、会员、免费 直播： 预约、直播、回看、收费
    private int height; // number	高度（像素px）
    private int hideName; // integer	是否隐藏昵称  0不隐藏 1隐藏
    private int hideSactionFlag;
    private int lShapeAdFlag; // integer	播放页L形广告 1-展示
    private long hotValue; // integer	热度值
    @TransformHKParam
    private String introduction; // string	简介
    private int isArticleVod; // integer	是否是图文视频 0 不是 1 是
    private int isHot; // integer	是否是热门视频 0 不是 1 是
    private int isLike; // integer(int32)	是否喜欢 0不喜欢1喜欢
    private int isOmitVodSactionsNum;
    private int isRecommend; // integer	推荐 0-非推荐 1-推荐
    private int isSelect; // integer	是否精选 0-否 1-是
    private int isThird; // integer	是否有3d效果 0-否 1-是
    private int isTimeLimit; // integer	是否是限时发售
    /**
     * Gson fills this field from the JSON key "isVodVip", so renaming the Java field does not
     * change the wire name.
     */
    @SerializedName("isVodVip")
    private int isUserVodVip; // integer	是否是VIP视频 0 不是 1 是（新字段）
    /**
     * Gson fills this from the key "isVip" separately from isUserVodVip, and nothing in this class
     * copies one into the other, so a caller reading only one of them can miss a flag that was
     * sent under the other key.
     */
    @Deprecated
    @SerializedName("isVip")
    private int isVipVod; // integer	是否是VIP视频 0 不是 1 是（废弃字段）|改上面字段
    private int itemPosition;
    private int lang; // integer	语言
    private int lang2; // integer
    private int likeNum; // integer	喜欢数
    private String likeTime; // string
    private LiveBannerModel liveAnchorVO;
    private String liveUuid; // string
    private int liveVideoType; // integer	0直播1回看
    private String materialName; // string	业务角标
    /**
     * Gson accepts either "routeUrl" or "mddUrl" when parsing and writes "routeUrl" when
     * serializing; if both keys appear, the one parsed last wins.
     */
    @SerializedName(value = "routeUrl", alternate = "mddUrl")
    private String mddUrl;
    private String memberUuid; // string	用户id
    private String metaData;
    private MiniShareInfo miniShare;
    private int moduleId; // integer	视频所在模块id
    /**
     * 记录该VideoContentModel数据在原来数据集合中的位置信息
     */
    private int moduleItemPosition; // integer	视频所在模块内位置
    private String moduleUuid; // string	模块id
    private int multiRateOpen; // int32	是否开启多码率播放（码率设置：auto, hd, sd）
    @TransformHKParam
    private String name; // string	视频或直播名称
    private String notLoginRateSetting;
    private String objectData;
    private String oriUrl; // 原始图片
    private MemberInfoModel ownerMemberInfo; // 视频作者信息
    private int participation;
    private String playCoverImage;
    private long playNum; // integer	播放次数
    @TransformHKParam
    private String playNumStr; // string	播放次数-字符串
    private PostModel postListDto;
    private String postUuid;
    private String rateSetting;
    private List<RateSettingModel> rateSettingVoList;
    private ThirdRecommendModel recommendData;
    private String redirectUrl; // string	外链地址
    private String releaseTime; // string
    private String requestLogId;
    private String resourceId; // string	资源ID，业务位置标识
    private int seq; // integer	排序
    private String serviceHeadImage; // string	服务方头像
    private String serviceName; // string	服务方名称
    private String serviceUuid; // string	服务方id
    private String shareImage; // string	分享图片
    private int shareNum; // integer	分享数
    private String shareSubTitle; // string	分享副标题
    private String shareTitle; // string	分享标题
    /**
     * 外链分享
     */
    private String shareUrl; // string	分享链接地址
    private String sideImage; // string	侧边图
    private int size; // number	文件大小
    private String sourceType; // 数据来源类型
    private String starring; // string	主演
    @TransformHKParam
    private String subTitle; // string	副标题
    private String subjectUuid; // string	专题ID
    @TransformHKParam
    private SubscribeModule subscribeModule;
    private String themeUuid; // string	主题ID
    @TransformHKParam
    private String title; // string	标题
    /**
     * integer	标题行数 in('1', '2')
     */
    private int titleLineNum;
    private int topNewNum; // integer	弹幕最新条数
    private SearchFentaRaModel fentaRaDataVo;
    private String topicUuid; // string	话题ID
    private int totalNum; // number	总条数
    private String totalRateSetting;
    /**
     * 跟新的集数
     */
    private int updateNum; // number	更新到多少集
    private String uuid; // string	内容ID(视频/直播可用)
    private String vipRateSetting;
    private VodExtendModel vodExtendVo;
    @TransformHKParam
    private String vodFreeDesc;
    @TransformHKParam
    private List<VideoSummaryItem> vodInfoBeanList;
    private int vodLikedSum;
    private List<VodLanguageModel> vodMultiLangEntries;
    /**
     * A null list counts as zero episodes in getVodSactionSize, so callers can ask for the size
     * without checking for null.
     */
    private List<VideoEpisode> vodSactions;
    @TransformHKParam
    private String vodServiceName;
    private String vodServiceUuid;
    private String vodTag; // string	商品标签(1-4高清、夜间音乐会等)
    private int vodType;
    /**
     * string	视频ID
     */
    private String vodUuid;
    private String vodUuid2; // string	视频ID
    private PlayHistory vodWatchingHistory;
    private int width;
    private String yearCardVipRateSetting;
    private String yearName;
    /////////////////////////文档对应字段-END///////////////////////////////////////////////////////////////////////////
    /////////////////////////用户自定义数据///////////////////////////////////////////////////////////////////////////
    private int watermarkStatus = 1;// 水印显示状态：0-不显示，1-显示（默认都是显示的）
    private boolean isArtistSearchResult;
    private boolean isCollectionVod = false;
    private boolean isExactSearchResult;
    /**
     * 该字段是用户给自己打的标签--点赞
     */
    private boolean isVodLiked = false;
    private boolean showVarietyNumTitle;

    /**
     * Returns null for a null or empty string and also for any exception thrown while parsing, so
     * a caller cannot tell bad JSON from missing input and must null-check the result either way.
     */
    public static VideoContentModel toBean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Parsing goes to JsonUtils2.fromJson3 with the target class first and the text
            // second; the catch around it turns any failure inside into a null return.
            return JsonUtils2.fromJson3(VideoContentModel.class, json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取封面，为空时返回空字符串
     */
    public String getCoverImage() {
        if (TextUtils.isEmpty(coverImage)) {
            return "";
        }
        return coverImage;
    }

    /**
     * 获取图片
     * isVertical 为 true：downImage -> sideImage -> coverImage
     * isVertical 为 false：sideImage -> downImage -> coverImage
     */
    public String getImage(boolean isVertical) {
        if (!TextUtils.isEmpty(isVertical ? downImage : sideImage)) {
            return isVertical ? downImage : sideImage;
        }
        if (!TextUtils.isEmpty(isVertical ? sideImage : downImage)) {
            return isVertical ? sideImage : downImage;
        }
        if (!TextUtils.isEmpty(coverImage)) {
            return coverImage;
        }
        return "";
    }

    /**
     * 优先使用封面coverImage，其后顺序同 {@link #getImage(boolean)} 的前两步
     */
    public String getImageV2(boolean isVertical) {
        if (!TextUtils.isEmpty(coverImage)) {
            return coverImage;
        } else if (!TextUtils.isEmpty(isVertical ? downImage : sideImage)) {
            return isVertical ? downImage : sideImage;
        } else if (!TextUtils.isEmpty(isVertical ? sideImage : downImage)) {
            return isVertical ? sideImage : downImage;
        }

        return "";
    }

    /**
     * 逻辑：封面coverImage -> sideImage -> downImage，都为空时返回null
     */
    public String getItemImage() {
        if (!TextUtils.isEmpty(coverImage)) {
            return coverImage;
        } else if (!TextUtils.isEmpty(sideImage)) {
            return sideImage;
        } else if (!TextUtils.isEmpty(downImage)) {
            return downImage;
        }
        return null;
    }

    /**
     * 获取派遣的uuid
     * contentType（2-商品（redirectUrl）；3-圈子（serviceUuid）；6-话题（topicUuid）；
     * 7-直播预告（serviceUuid）；8-主题（themeUuid）；9-专题（subjectUuid）；10-帖子（postUuid）；其他取objectData，为空时返回"-1"）
     */
    public String getLogRedirectUuidForContentType() {
        if (contentType == 2) {
            return redirectUrl;
        } else if (contentType == 3) return serviceUuid;
        else if (contentType == 6) return topicUuid;
        else if (contentType == 7) {
            return serviceUuid;
        } else if (contentType == 8) return themeUuid;
        else if (contentType == 9) return subjectUuid;
        else if (contentType == 10) return postUuid;
        else if (!TextUtils.isEmpty(objectData)) {
            return objectData;
        }
        return "-1";
    }

    /**
     * Turns null or empty into "", so callers can set text or join strings without a null check.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    /**
     * Returns the string "-1" when sourceType is null or empty, which callers cannot tell apart
     * from a server value that really is "-1".
     */
    public String getSourceType() {
        if (TextUtils.isEmpty(sourceType)) {
            return "-1";
        }
        return sourceType;
    }

    public int getVodSactionSize() {
        if (vodSactions == null) {
            return 0;
        }
        return vodSactions.size();
    }

    /**
     * oldSize is measured on the incoming list and currentSize on the list stored before it is
     * replaced, and the method returns true only when the two sizes differ. Example: stored 2
     * entries, new list of 3, returns true. Stored null, new empty list: 0 versus 0, returns
     * false. A new list of the same size but different entries also returns false.
     */
    public boolean setVodMultiLangEntries(List<VodLanguageModel> mVodMultiLangEntries) {
        int oldSize = mVodMultiLangEntries == null ? 0 : mVodMultiLangEntries.size();
        int currentSize = vodMultiLangEntries == null ? 0 : vodMultiLangEntries.size();
        // The caller's list object is stored as it is, so later changes the caller makes to that
        // list show up in getVodMultiLangEntries and in the per-vod lookups.
        this.vodMultiLangEntries = mVodMultiLangEntries;
        return currentSize != oldSize;
    }

    /**
     * 视频 转 MDD 的具体类型
     */
    public static int getMddLogType(int vodType) {
        if (vodType == 0) {
            return 3;//剧集:进详情页
        } else if (vodType == 1) {
            return 6;//直播:进直播(直播预告)
        } else if (vodType == 2) {
            return 5;//预约:预约
        } else if (vodType == 3) {
            return 16;//主题:进主题
        } else if (vodType == 4) {
            return 7;//话题:进话题
        } else if (vodType == 5) {
            return 21;//视频列表:进入视频详情
        } else if (vodType == 7) {
            return 23;//视频列表选集:进M站视频详情
        } else {
            return -1;
        }
    }

    public String getArticleUuid() {
        return articleUuid;
    }

    public int getCacheType() {
        return cacheType;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Returns the same PostModel as getPostListDto under a second name; both read postListDto.
     */
    public PostModel getCommentPost() {
        return getPostListDto();
    }

    /**
     * Zero, which is what Gson leaves when the key is absent, and any negative value both come
     * back as -1, while positive ids pass through unchanged: 0 gives -1, 15 gives 15.
     */
    public long getContainerUuid() {
        return containerUuid <= 0 ? -1 : containerUuid;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCornerImage() {
        return cornerImage;
    }

    public CornerMarkModel getCornerMark() {
        return cornerMark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public String getDirector() {
        return director;
    }

    public String getDownImage() {
        return downImage;
    }

    public int getDuration() {
        return duration;
    }

    public String getExperienceTips() {
        return experienceTips;
    }

    public String getFreeDesc() {
        return freeDesc;
    }

    public int getHeight() {
        return height;
    }

    public int getHideName() {
        return hideName;
    }

    public int getHideSactionFlag() {
        return hideSactionFlag;
    }

    public int getLShapeAdFlag() {
        return lShapeAdFlag;
    }

    public long getHotValue() {
        return hotValue;
    }

    @Override
    public String getIdentity() {
        return uuid;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsArticleVod() {
        return isArticleVod;
    }

    public int getIsHot() {
        return isHot;
    }

    @Override
    public int getIsLike() {
        return isLike;
    }

    public int getIsOmitVodSactionsNum() {
        return isOmitVodSactionsNum;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public int getIsThird() {
        return isThird;
    }

    public int getIsTimeLimit() {
        return isTimeLimit;
    }

    public int getIsUserVodVip() {
        return isUserVodVip;
    }

    /**
     * Reads only the value parsed from "isVip"; getIsUserVodVip holds the "isVodVip" value.
     */
    public int getIsVipVod() {
        return isVipVod;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public int getLang() {
        return lang;
    }

    public int getLang2() {
        return lang2;
    }

    @Override
    public int getLikeNum() {
        return likeNum;
    }

    public String getLikeTime() {
        return likeTime;
    }

    public LiveBannerModel getLiveAnchorVO() {
        return liveAnchorVO;
    }

    public String getLiveUuid() {
        return liveUuid;
    }

    public int getLiveVideoType() {
        return liveVideoType;
    }

    public String getMaterialName() {
        return materialName;
    }

    /**
     * vodType -> mddType
     * 视频 转 MDD 的具体类型
     */
    public int getMddLogType() {
        // Passes the stored vodType to the static table, so changing vodType through setVodType
        // changes the result at once.
        return VideoContentModel.getMddLogType(this.vodType);
    }

    public String getMddUrl() {
        return mddUrl;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getMetaData() {
        return metaData;
    }

    /**
     * Reads the same miniShare field as getMiniShareInfo; the two names give the same object.
     */
    public MiniShareInfo getMiniShare() {
        return miniShare;
    }

    /**
     * Same field as getMiniShare, kept under a second name so either accessor works.
     */
    public MiniShareInfo getMiniShareInfo() {
        return miniShare;
    }

    @Override
    public int getModuleId() {
        return moduleId;
    }

    @Override
    public int getModuleItemPosition() {
        return moduleItemPosition;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public int getMultiRateOpen() {
        return multiRateOpen;
    }

    public String getNotLoginRateSetting() {
        return notLoginRateSetting;
    }

    public String getObjectData() {
        return objectData;
    }

    public String getOriUrl() {
        return oriUrl;
    }

    public MemberInfoModel getOwnerMemberInfo() {
        return ownerMemberInfo;
    }

    public int getParticipation() {
        return participation;
    }

    public String getPlayCoverImage() {
        return playCoverImage;
    }

    public long getPlayNum() {
        return playNum;
    }

    public String getPlayNumStr() {
        return playNumStr;
    }

    /**
     * getCommentPost returns this same object.
     */
    public PostModel getPostListDto() {
        return postListDto;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public String getRateSetting() {
        return rateSetting;
    }

    public List<RateSettingModel> getRateSettingVoList() {
        return rateSettingVoList;
    }

    public ThirdRecommendModel getRecommendData() {
        return recommendData;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getRequestLogId() {
        return requestLogId;
    }

    public String getResourceId() {
        return resourceId;
    }

    @Override
    public int getSeq() {
        return seq;
    }

    public String getServiceHeadImage() {
        return serviceHeadImage;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getShareImage() {
        return shareImage;
    }

    public int getShareNum() {
        return shareNum;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSideImage() {
        return sideImage;
    }

    public int getSize() {
        return size;
    }

    public String getStarring() {
        return starring;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubjectUuid() {
        return subjectUuid;
    }

    /**
     * 订阅锁显示、开播提醒
     */
    public SubscribeModule getSubscribeModule() {
        return subscribeModule;
    }

    public String getThemeUuid() {
        return themeUuid;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleLineNum() {
        return titleLineNum;
    }

    public int getTopNewNum() {
        return topNewNum;
    }

    public SearchFentaRaModel getFentaRaDataVo() {
        return fentaRaDataVo;
    }

    public String getTopicUuid() {
        return topicUuid;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getTotalRateSetting() {
        return totalRateSetting;
    }

    public int getUpdateNum() {
        return updateNum;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVipRateSetting() {
        return vipRateSetting;
    }

    public VodExtendModel getVodExtendVo() {
        return vodExtendVo;
    }

    public String getVodFreeDesc() {
        return vodFreeDesc;
    }

    public List<VideoSummaryItem> getVodInfoBeanList() {
        return vodInfoBeanList;
    }

    /**
     * Passes the stored list, which may be null or the caller-supplied list set through
     * setVodMultiLangEntries, to the static VideoEpisode helper together with the vod id.
     */
    public VodLanguageModel getVodLanguageByVodUuid(String mVodUuid) {
        return VideoEpisode.getVodLanguageByVodUuid(vodMultiLangEntries, mVodUuid);
    }

    public int getVodLikedSum() {
        return vodLikedSum;
    }

    public List<VodLanguageModel> getVodMultiLangEntries() {
        return vodMultiLangEntries;
    }

    public List<VideoEpisode> getVodSactions() {
        return vodSactions;
    }

    public String getVodServiceName() {
        return vodServiceName;
    }

    public String getVodServiceUuid() {
        return vodServiceUuid;
    }

    public String getVodTag() {
        return vodTag;
    }

    public int getVodType() {
        return vodType;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public String getVodUuid2() {
        return vodUuid2;
    }

    public PlayHistory getVodWatchingHistory() {
        return vodWatchingHistory;
    }

    public int getWatermarkStatus() {
        return watermarkStatus;
    }

    public int getWidth() {
        return width;
    }

    public String getYearCardVipRateSetting() {
        return yearCardVipRateSetting;
    }

    public String getYearName() {
        return yearName;
    }

    @Override
    public boolean isArtistSearchResult() {
        return isArtistSearchResult;
    }

    public boolean isCollectionVod() {
        return isCollectionVod;
    }

    /**
     * Uses the same stored list and id as getVodLanguageByVodUuid, handing the yes-or-no decision
     * to VideoEpisode.
     */
    public boolean isEnableMultiLangByVodUuid(String mVodUuid) {
        return VideoEpisode.isEnableMultiLangByVodUuid(vodMultiLangEntries, mVodUuid);
    }

    @Override
    public boolean isExactSearchResult() {
        return isExactSearchResult;
    }

    public boolean isShowVarietyNumTitle() {
        return showVarietyNumTitle;
    }

    /**
     * 判断是不是视频类内容（contentType 为 0、4、13）
     */
    public boolean isVideoContentType() {
        return contentType == 0 || contentType == 4 || contentType == 13;
    }

    /**
     * This client-side flag is separate from the int isLike filled from JSON; nothing here keeps
     * the two in step, so a like action has to update both if both are shown.
     */
    public boolean isVodLiked() {
        return isVodLiked;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    @Override
    public void setArtistSearchResult(boolean artistSearchResult) {
        isArtistSearchResult = artistSearchResult;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public void setCollectionVod(boolean collectionVod) {
        isCollectionVod = collectionVod;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * The raw value is stored, including 0 or negatives; getContainerUuid turns those into -1 when
     * read.
     */
    public void setContainerUuid(long containerUuid) {
        this.containerUuid = containerUuid;
    }

    /**
     * Changing contentType changes both the id returned by getLogRedirectUuidForContentType and
     * the result of isVideoContentType.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCornerImage(String cornerImage) {
        this.cornerImage = cornerImage;
    }

    public void setCornerMark(CornerMarkModel cornerMark) {
        this.cornerMark = cornerMark;
    }

    /**
     * A null or empty value may be stored; getCoverImage then returns "", getItemImage moves on to
     * sideImage, and getImageV2 moves on to the orientation-based fields.
     */
    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDownImage(String downImage) {
        this.downImage = downImage;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void setExactSearchResult(boolean exactSearchResult) {
        isExactSearchResult = exactSearchResult;
    }

    public void setExperienceTips(String experienceTips) {
        this.experienceTips = experienceTips;
    }

    public void setFreeDesc(String freeDesc) {
        this.freeDesc = freeDesc;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHideName(int hideName) {
        this.hideName = hideName;
    }

    public void setHideSactionFlag(int hideSactionFlag) {
        this.hideSactionFlag = hideSactionFlag;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsArticleVod(int isArticleVod) {
        this.isArticleVod = isArticleVod;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    /**
     * Implements the ISearchModel setter, so search code that updates likes through the interface
     * writes this int field and not isVodLiked.
     */
    @Override
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsOmitVodSactionsNum(int isOmitVodSactionsNum) {
        this.isOmitVodSactionsNum = isOmitVodSactionsNum;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public void setIsTimeLimit(int isTimeLimit) {
        this.isTimeLimit = isTimeLimit;
    }

    public void setIsUserVodVip(int isUserVodVip) {
        this.isUserVodVip = isUserVodVip;
    }

    public void setIsVipVod(int isVipVod) {
        this.isVipVod = isVipVod;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public void setLang2(int lang2) {
        this.lang2 = lang2;
    }

    @Override
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }

    public void setLiveAnchorVO(LiveBannerModel liveAnchorVO) {
        this.liveAnchorVO = liveAnchorVO;
    }

    public void setLiveUuid(String liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setLiveVideoType(int liveVideoType) {
        this.liveVideoType = liveVideoType;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMddUrl(String mddUrl) {
        this.mddUrl = mddUrl;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    /**
     * Writes the same field as setMiniShareInfo, so whichever of the two is called last decides
     * the value.
     */
    public void setMiniShare(MiniShareInfo miniShare) {
        this.miniShare = miniShare;
    }

    /**
     * Same assignment as setMiniShare, under the name Gson-free callers may use.
     */
    public void setMiniShareInfo(MiniShareInfo miniShare) {
        this.miniShare = miniShare;
    }

    @Override
    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setMultiRateOpen(int multiRateOpen) {
        this.multiRateOpen = multiRateOpen;
    }

    /**
     * Storing null is allowed; getName still returns "" afterwards.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setNotLoginRateSetting(String notLoginRateSetting) {
        this.notLoginRateSetting = notLoginRateSetting;
    }

    /**
     * objectData is only used by getLogRedirectUuidForContentType when contentType matches none of
     * its listed types.
     */
    public void setObjectData(String objectData) {
        this.objectData = objectData;
    }

    public void setOriUrl(String oriUrl) {
        this.oriUrl = oriUrl;
    }

    public void setOwnerMemberInfo(MemberInfoModel ownerMemberInfo) {
        this.ownerMemberInfo = ownerMemberInfo;
    }

    public void setParticipation(int participation) {
        this.participation = participation;
    }

    public void setPlayCoverImage(String playCoverImage) {
        this.playCoverImage = playCoverImage;
    }

    public void setPlayNum(long playNum) {
        this.playNum = playNum;
    }

    public void setPlayNumStr(String playNumStr) {
        this.playNumStr = playNumStr;
    }

    public void setPostListDto(PostModel postListDto) {
        this.postListDto = postListDto;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setRateSetting(String rateSetting) {
        this.rateSetting = rateSetting;
    }

    public void setRateSettingVoList(List<RateSettingModel> rateSettingVoList) {
        this.rateSettingVoList = rateSettingVoList;
    }

    public void setRecommendData(ThirdRecommendModel recommendData) {
        this.recommendData = recommendData;
    }

    /**
     * For contentType 2 this value is returned unchanged as the logging id, so it is a URL there
     * rather than a uuid.
     */
    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setRequestLogId(String requestLogId) {
        this.requestLogId = requestLogId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setServiceHeadImage(String serviceHeadImage) {
        this.serviceHeadImage = serviceHeadImage;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * This id serves contentType 3 and contentType 7 alike in getLogRedirectUuidForContentType.
     */
    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowVarietyNumTitle(boolean showVarietyNumTitle) {
        this.showVarietyNumTitle = showVarietyNumTitle;
    }

    public void setSideImage(String sideImage) {
        this.sideImage = sideImage;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * null or an empty string here makes getSourceType return "-1".
     */
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubjectUuid(String subjectUuid) {
        this.subjectUuid = subjectUuid;
    }

    public void setSubscribeModule(SubscribeModule subscribeModule) {
        this.subscribeModule = subscribeModule;
    }

    public void setThemeUuid(String themeUuid) {
        this.themeUuid = themeUuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleLineNum(int titleLineNum) {
        this.titleLineNum = titleLineNum;
    }

    public void setTopNewNum(int topNewNum) {
        this.topNewNum = topNewNum;
    }

    public void setFentaRaDataVo(SearchFentaRaModel fentaRaDataVo) {
        this.fentaRaDataVo = fentaRaDataVo;
    }

    public void setTopicUuid(String topicUuid) {
        this.topicUuid = topicUuid;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalRateSetting(String totalRateSetting) {
        this.totalRateSetting = totalRateSetting;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVipRateSetting(String vipRateSetting) {
        this.vipRateSetting = vipRateSetting;
    }

    public void setVodExtendVo(VodExtendModel vodExtendVo) {
        this.vodExtendVo = vodExtendVo;
    }

    public void setVodFreeDesc(String vodFreeDesc) {
        this.vodFreeDesc = vodFreeDesc;
    }

    public void setVodInfoBeanList(List<VideoSummaryItem> vodInfoBeanList) {
        this.vodInfoBeanList = vodInfoBeanList;
    }

    /**
     * Only the client-side boolean changes; isLike and likeNum are left as they were.
     */
    public void setVodLiked(boolean vodLiked) {
        isVodLiked = vodLiked;
    }

    public void setVodLikedSum(int vodLikedSum) {
        this.vodLikedSum = vodLikedSum;
    }

    /**
     * The list passed in is stored as it is, and getVodSactionSize reads its size at call time, so
     * later additions to it are counted.
     */
    public void setVodSactions(List<VideoEpisode> vodSactions) {
        this.vodSactions = vodSactions;
    }

    public void setVodServiceName(String vodServiceName) {
        this.vodServiceName = vodServiceName;
    }

    public void setVodServiceUuid(String vodServiceUuid) {
        this.vodServiceUuid = vodServiceUuid;
    }

    public void setVodTag(String vodTag) {
        this.vodTag = vodTag;
    }

    /**
     * Setting a value outside 0 to 5 and 7 makes getMddLogType return -1.
     */
    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public void setVodUuid2(String vodUuid2) {
        this.vodUuid2 = vodUuid2;
    }

    public void setVodWatchingHistory(PlayHistory vodWatchingHistory) {
        this.vodWatchingHistory = vodWatchingHistory;
    }

    /**
     * Replaces the default of 1, so calling this with 0 turns off the watermark for this item
     * only.
     */
    public void setWatermarkStatus(int watermarkStatus) {
        this.watermarkStatus = watermarkStatus;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setYearCardVipRateSetting(String yearCardVipRateSetting) {
        this.yearCardVipRateSetting = yearCardVipRateSetting;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }
}
