/*
 * Holds the data for one module of a list screen. It has many separate fields, each holding the
 * payload list or model for one kind of module, plus shared layout, tracking and position values,
 * all reached through plain getters and setters. Setters keep the reference they are given, so a
 * list passed in stays shared with the caller, and later changes to it show through the getter.
 * Four setters (guess-you-like drama, guess-you-like live, headline and hot live) also stamp
 * updateSystemTime, and isNeedUpdateData compares that stamp with updateFrequency to decide
 * whether the data is stale. isShowMarqueeView combines parentItemType with scrollList to decide
 * whether the marquee shows.
 */
package com.veldato.maiduidui.model;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.http.model.ChoicestModel;
import com.veldato.maiduidui.http.model.ExclusiveBenefitsModuleModel;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel;
import com.veldato.maiduidui.http.model.GuessYouLikeLiveModel;
import com.veldato.maiduidui.http.model.HeadLineModel;
import com.veldato.maiduidui.http.model.HotContentModel;
import com.veldato.maiduidui.http.model.HotLiveModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.LivePlayBackModel;
import com.veldato.maiduidui.http.model.MdGroupModel;
import com.veldato.maiduidui.http.model.ModuleMarqueeModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.NewVipCardModuleModel;
import com.veldato.maiduidui.http.model.RecommendDramaModel;
import com.veldato.maiduidui.http.model.ServiceNoCategoryModel;
import com.veldato.maiduidui.http.model.SingleRecommendModel;
import com.veldato.maiduidui.http.model.SmallIconModuleModel;
import com.veldato.maiduidui.http.model.StaggeredTabModel;
import com.veldato.maiduidui.http.model.SubjectCategoryModel;
import com.veldato.maiduidui.http.model.TheaterModuleModel;
import com.veldato.maiduidui.http.model.ThreeCardModuleModel;
import com.veldato.maiduidui.http.model.UserGuideModel;
import com.veldato.maiduidui.http.model.VipInterestReceiveModuleModel;
import com.veldato.maiduidui.http.model.VipModuleSignTaskModel;
import com.veldato.maiduidui.http.model.VodBannerThemeModel;
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel;
import com.veldato.maiduidui.http.model.YearVipAnimCardModuleModel;
import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.bean.BigGoodsModuleBean;
import com.veldato.maiduidui.model.bean.CollectionVodModuleBean;
import com.veldato.maiduidui.model.bean.IconEntranceBean;
import com.veldato.maiduidui.model.bean.SmallGoodsModuleBean;
import com.veldato.maiduidui.model.bean.FentaRaModuleBean;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import java.util.List;

//用于各模块数据包装的封装
public class ModuleDataWrapper {

    /**
     * Both paddings start at 0, so a wrapper whose padding setters are never called reports no
     * extra top or bottom spacing.
     */
    private int itemPaddingTop = 0;
    private int itemPaddingBottom = 0;

    //topAd
    private transient List<MultiBannerModel> topAdBannerList;

    //轮播图
    private List<MultiBannerModel> multiBannerList;

    private HotContentModel hotContentModel;

    //推荐列表
    private List<VideoContentModel> contentModelList;

    //明星厂牌模块
    private List<MdGroupModel> mdGroupModels;

    /**
     * The five ps-prefixed lists are independent slots. psRecommendVodList and
     * psVodModuleEntryList have the same element type as contentModelList, but each is set and
     * read on its own, so filling one leaves the others null.
     */
    private List<ChoicestModel> psSelectedList;

    private List<ServiceNoCategoryModel> psServiceClassList;

    private List<SubjectCategoryModel> psSubjectList;

    private List<VideoContentModel> psRecommendVodList;

    private List<VideoContentModel> psVodModuleEntryList;

    //疯狂点赞模块
    private PostModel postModel;

    //疯狂点赞模块
    private TopicInfoModel topicInfoModel;

    /**
     * List form kept beside the single topicInfoModel and hotTopicInfoModel fields. The three are
     * set separately and nothing here keeps them in step.
     */
    private List<TopicInfoModel> topicInfoModelList;

    //新想法模块
    private TopicInfoModel hotTopicInfoModel;

    // 有料干货
    private SingleRecommendModel singleRecommendModel;

    /**
     * Refresh window in seconds, read only by isNeedUpdateData. A value of 0 or below turns the
     * staleness check off, and setting it does not touch updateSystemTime.
     */
    private long updateFrequency;

    /**
     * Epoch milliseconds from System.currentTimeMillis. Only the four stamping setters write it,
     * so it stays 0 until one of them has run.
     */
    private long updateSystemTime;

    /**
     * Starts at -1L and is returned as is by getTorveTiaUuid. A result of -1 means the setter was
     * never called, or was called with -1.
     */
    private long torveTiaUuid = -1L;

    //updateFrequency 单位为秒
    public boolean isNeedUpdateData() {
        // A window of zero or less means "never stale". Without this guard, a zero window would
        // report stale after any elapsed millisecond.
        if (updateFrequency <= 0) {
            return false;
        }

        // The window is turned into milliseconds before comparing. With updateFrequency 60 the
        // window is 60000 ms: a stamp at T gives false at T+60000 and true at T+60001. If no
        // stamping setter has run, updateSystemTime is 0, so the difference is the whole epoch
        // time and the result is true for any realistic positive frequency.
        return System.currentTimeMillis() - updateSystemTime > updateFrequency * 1000;
    }

    private String title;//标题

    private int showMore;

    private String requestLogId;

    private String columnIcon;

    /**
     * Text id, separate from the int skinUuid and the long torveTiaUuid. None of the three is
     * derived from another.
     */
    private String uuid;

    private String scm;//大数据位移，标识位置

    /**
     * The default 0 is none of the values isShowMarqueeView accepts, so the marquee stays off
     * until this is set to 1, 2 or 42.
     */
    private int parentItemType = 0;//最顶部类型（若跳转不同模块对应不同埋点

    /**
     * True only when parentItemType is exactly 1, 2 or 42 and scrollList is non-null with at least
     * one item. For example, type 42 with three marquee items gives true, while type 2 with an
     * empty list, or type 3 with any list, gives false. The null check runs before size() so that
     * an unset list returns false instead of throwing.
     */
    public boolean isShowMarqueeView() {
        return (getParentItemType() == 2
                    || getParentItemType() == 1
                    || getParentItemType() == 42)
                && getScrollList() != null && getScrollList().size() > 0;
    }

    /**
     * Stored and returned unchanged; nothing in this class reads it.
     */
    private int skinUuid;

    /**
     * Kept as an int, not a boolean. Nothing here limits it to 0 or 1, so readers decide how other
     * values behave.
     */
    private int isSlide; //是否开启圆角 1 是 -> 启用出圆角代码，0->原样式

    /**
     * The only list that isShowMarqueeView inspects. Setting it does not stamp updateSystemTime.
     */
    private List<ModuleMarqueeModel> scrollList;//跑马灯

    /**
     * Ad settings for the feed, stored only. This class never reads it.
     */
    private InfoFlowAdConfig infoFlowAdConfig;

    //猜你想看
    private List<GuessYouLikeDramaModel> guessYouLikeDramaModels;

    /**
     * Unlike guessYouLikeDramaModels, this field is marked transient, as topAdBannerList is too.
     * Java serialization, and any serializer that honors the modifier, leaves both out, so they
     * come back null after a round trip.
     */
    private transient List<GuessYouLikeDramaModel> guessYouLikeDramaAds;

    //猜你想看直播间
    private List<GuessYouLikeLiveModel> guessYouLikeLiveModels;

    //头条
    private List<HeadLineModel> headLineModels;

    //直播
    private List<HotLiveModel> hotLiveModels;

    //追剧热播
    private List<RecommendDramaModel> recommendDramaModels;

    private String recommendFieldId;

    private List<SmallIconModuleModel> smallIconModuleModels;

    /**
     * moduleType, itemType and parentItemType are three independent ints. Setting one never
     * changes the others.
     */
    private int moduleType;

    private List<StaggeredTabModel> staggeredModels;

    /**
     * This list holds LiveInfoModel items, while liveInfoModelList and liveInfoModel below hold
     * LivePlayBackModel. Go by the element types, not the field names.
     */
    private List<LiveInfoModel> memberLiveModelList;

    private UserGuideModel userGuideModel;

    private List<LivePlayBackModel> liveInfoModelList;

    private LivePlayBackModel liveInfoModel;

    //多列表类型
    private int pattern;

    /**
     * Stored only. Nothing in this class trims any list to this number.
     */
    private int limitNum;

    /**
     * Int flag returned unchanged by getShowTitle. It is independent of whether title is null.
     */
    private int showTitle;

    private List<WaterfallStreamItemModel> waterfallStreamItemModels;

    private String coverImage;

    private VodBannerThemeModel vodBannerThemeModel;

    private List<FentaRaModuleBean> fentaRaModuleBeans;

    private BigGoodsModuleBean bigGoodsModuleBean;

    private SmallGoodsModuleBean smallGoodsModuleBean;

    private List<CollectionVodModuleBean> collectionVodModuleBeans;

    private VipModuleSignTaskModel vipModuleSignTaskModel;

    /**
     * A nested wrapper of the same class. Code that walks nested wrappers has to stop when this is
     * null.
     */
    private ModuleDataWrapper vipModuleSignDataWrapper;

    private List<FollowLiveAnchorModel> followLiveAnchorModels;

    private FollowUpModuleModel followUpModuleModel;

    /**
     * The annotation tells lint and Kotlin callers that this list may be null, so they must check
     * it before use. The same marking sits on its getter and setter.
     */
    @Nullable
    private List<IconEntranceBean> iconEntranceBeans;

    private List<RightsModuleItemModel> rightsItems;

    /**
     * Count held as an int. Its setter takes a parameter named hasRealManRmdContent but stores the
     * value without change.
     */
    private int artificialContentQuantity;

    private ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel;

    private VipInterestReceiveModuleModel vipInterestReceiveModuleModel;

    /**
     * itemPosition and moduleItemPosition are kept separately. Neither is computed from the other
     * or from the first/last flags.
     */
    private int itemPosition;

    private YearVipAnimCardModuleModel yearVipCardModel;

    private NewVipCardModuleModel newVipCardModuleModel;

    private ThreeCardModuleModel threeCardModuleModel;

    private TheaterModuleModel theaterModuleModel;

    private int moduleItemPosition;

    private int itemType;

    /**
     * Both flags default to false and are set independently, so one item can be both first and
     * last. Nothing here keeps them consistent with itemPosition.
     */
    private boolean isItemFirstPosition;

    private boolean isItemLastPosition;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setMultiBannerList(List<MultiBannerModel> multiBannerList) {
        this.multiBannerList = multiBannerList;
    }

    public void setHotContentModel(HotContentModel hotContentModel) {
        this.hotContentModel = hotContentModel;
    }

    public void setContentModelList(List<VideoContentModel> contentModelList) {
        this.contentModelList = contentModelList;
    }

    public void setTopicInfoModel(TopicInfoModel topicInfoModel) {
        this.topicInfoModel = topicInfoModel;
    }

    public void setHotTopicInfoModel(TopicInfoModel hotTopicInfoModel) {
        this.hotTopicInfoModel = hotTopicInfoModel;
    }

    public void setSingleRecommendModel(SingleRecommendModel singleRecommendModel) {
        this.singleRecommendModel = singleRecommendModel;
    }

    /**
     * Besides storing the list, this setter stamps the current time, which restarts the
     * isNeedUpdateData window even when the list is null or empty.
     */
    public void setGuessYouLikeDramaModels(List<GuessYouLikeDramaModel> guessYouLikeDramaModels) {
        this.guessYouLikeDramaModels = guessYouLikeDramaModels;
        updateSystemTime = System.currentTimeMillis();
    }

    /**
     * Stamps updateSystemTime just like the drama setter, so whichever stamping setter ran last
     * defines the window start.
     */
    public void setGuessYouLikeLiveModels(List<GuessYouLikeLiveModel> guessYouLikeLiveModels) {
        this.guessYouLikeLiveModels = guessYouLikeLiveModels;
        updateSystemTime = System.currentTimeMillis();
    }

    /**
     * Also restarts the refresh window. If several of these lists are set on one wrapper, they all
     * share a single timestamp.
     */
    public void setHeadLineModels(List<HeadLineModel> headLineModels) {
        this.headLineModels = headLineModels;
        updateSystemTime = System.currentTimeMillis();
    }

    /**
     * Last of the four stamping setters. The other setters in this class leave updateSystemTime
     * alone.
     */
    public void setHotLiveModels(List<HotLiveModel> hotLiveModels) {
        this.hotLiveModels = hotLiveModels;
        updateSystemTime = System.currentTimeMillis();
    }

    public void setParentItemType(int parentItemType) {
        this.parentItemType = parentItemType;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setRecommendFieldId(String recommendFieldId) {
        this.recommendFieldId = recommendFieldId;
    }

    public void setStaggeredModels(List<StaggeredTabModel> staggeredModels) {
        this.staggeredModels = staggeredModels;
    }

    public void setRecommendDramaModels(List<RecommendDramaModel> recommendDramaModels) {
        this.recommendDramaModels = recommendDramaModels;
    }

    public void setMdGroupModels(List<MdGroupModel> mdGroupModels) {
        this.mdGroupModels = mdGroupModels;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSmallIconModuleModels(List<SmallIconModuleModel> smallIconModuleModels) {
        this.smallIconModuleModels = smallIconModuleModels;
    }

    public void setPsSelectedList(List<ChoicestModel> psSelectedList) {
        this.psSelectedList = psSelectedList;
    }

    public void setPsVodModuleEntryList(List<VideoContentModel> psVodModuleEntryList) {
        this.psVodModuleEntryList = psVodModuleEntryList;
    }

    public void setPsRecommendVodList(List<VideoContentModel> psRecommendVodList) {
        this.psRecommendVodList = psRecommendVodList;
    }

    public void setPsServiceClassList(List<ServiceNoCategoryModel> psServiceClassList) {
        this.psServiceClassList = psServiceClassList;
    }

    public void setPsSubjectList(List<SubjectCategoryModel> psSubjectList) {
        this.psSubjectList = psSubjectList;
    }

    public void setSkinUuid(int skinUuid) {
        this.skinUuid = skinUuid;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public String getScm() {
        return scm;
    }

    /**
     * Writes the transient banner list. Values set here are not carried through serialization.
     */
    public void setTopAdBannerList(List<MultiBannerModel> topAdBannerList) {
        this.topAdBannerList = topAdBannerList;
    }

    public void setItemPaddingTop(int itemPaddingTop) {
        this.itemPaddingTop = itemPaddingTop;
    }

    /**
     * The parameter name differs from the field, but the value is stored unchanged.
     */
    public void setItemPaddingBottom(int paddingBottom) {
        this.itemPaddingBottom = paddingBottom;
    }

    public void setScrollList(List<ModuleMarqueeModel> scrollList) {
        this.scrollList = scrollList;
    }

    /**
     * Unlike setGuessYouLikeDramaModels, this does not stamp updateSystemTime, so setting the ads
     * alone never restarts the refresh window.
     */
    public void setGuessYouLikeDramaAds(List<GuessYouLikeDramaModel> guessYouLikeDramaAds) {
        this.guessYouLikeDramaAds = guessYouLikeDramaAds;
    }

    public void setInfoFlowAdConfig(InfoFlowAdConfig infoFlowAdConfig) {
        this.infoFlowAdConfig = infoFlowAdConfig;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setMemberLiveModelList(List<LiveInfoModel> memberLiveModelList) {
        this.memberLiveModelList = memberLiveModelList;
    }

    public void setUserGuideModel(UserGuideModel userGuideModel) {
        this.userGuideModel = userGuideModel;
    }

    public void setLiveInfoModelList(List<LivePlayBackModel> liveInfoModelList) {
        this.liveInfoModelList = liveInfoModelList;
    }

    public void setRequestLogId(String requestLogId) {
        this.requestLogId = requestLogId;
    }

    public void setColumnIcon(String columnIcon) {
        this.columnIcon = columnIcon;
    }

    public void setLiveInfoModel(LivePlayBackModel liveInfoModel) {
        this.liveInfoModel = liveInfoModel;
    }

    public void setPostModel(PostModel postModel) {
        this.postModel = postModel;
    }

    /**
     * Does not reset updateSystemTime, so a new frequency is measured from the last stamp, not
     * from this call.
     */
    public void setUpdateFrequency(long updateFrequency) {
        this.updateFrequency = updateFrequency;
    }

    /**
     * Returns the raw value in seconds, not the millisecond window used inside isNeedUpdateData.
     */
    public long getUpdateFrequency() {
        return updateFrequency;
    }

    public List<MultiBannerModel> getMultiBannerList() {
        return multiBannerList;
    }

    public HotContentModel getHotContentModel() {
        return hotContentModel;
    }

    public List<VideoContentModel> getContentModelList() {
        return contentModelList;
    }

    public TopicInfoModel getTopicInfoModel() {
        return topicInfoModel;
    }

    public TopicInfoModel getHotTopicInfoModel() {
        return hotTopicInfoModel;
    }

    public SingleRecommendModel getSingleRecommendModel() {
        return singleRecommendModel;
    }

    public List<GuessYouLikeDramaModel> getGuessYouLikeDramaModels() {
        return guessYouLikeDramaModels;
    }

    public List<GuessYouLikeLiveModel> getGuessYouLikeLiveModels() {
        return guessYouLikeLiveModels;
    }

    public List<HeadLineModel> getHeadLineModels() {
        return headLineModels;
    }

    public List<HotLiveModel> getHotLiveModels() {
        return hotLiveModels;
    }

    public String getTitle() {
        return title;
    }

    public int getShowMore() {
        return showMore;
    }

    public int getItemType() {
        return itemType;
    }

    public List<RecommendDramaModel> getRecommendDramaModels() {
        return recommendDramaModels;
    }

    public List<MdGroupModel> getMdGroupModels() {
        return mdGroupModels;
    }

    public List<StaggeredTabModel> getStaggeredModels() {
        return staggeredModels;
    }

    public List<SmallIconModuleModel> getSmallIconModuleModels() {
        return smallIconModuleModels;
    }


    public String getRecommendFieldId() {
        return recommendFieldId;
    }

    public List<ChoicestModel> getPsSelectedList() {
        return psSelectedList;
    }

    public List<VideoContentModel> getPsVodModuleEntryList() {
        return psVodModuleEntryList;
    }

    public List<VideoContentModel> getPsRecommendVodList() {
        return psRecommendVodList;
    }

    public List<ServiceNoCategoryModel> getPsServiceClassList() {
        return psServiceClassList;
    }


    public List<SubjectCategoryModel> getPsSubjectList() {
        return psSubjectList;
    }

    public int getSkinUuid() {
        return skinUuid;
    }

    public List<MultiBannerModel> getTopAdBannerList() {
        return topAdBannerList;
    }

    /**
     * isShowMarqueeView reads the list through this getter, so it sees exactly the reference last
     * stored by setScrollList.
     */
    public List<ModuleMarqueeModel> getScrollList() {
        return scrollList;
    }

    public InfoFlowAdConfig getInfoFlowAdConfig() {
        return infoFlowAdConfig;
    }

    public List<GuessYouLikeDramaModel> getGuessYouLikeDramaAds() {
        return guessYouLikeDramaAds;
    }

    public int getModuleType() {
        return moduleType;
    }

    public List<TopicInfoModel> getTopicInfoModelList() {
        return topicInfoModelList;
    }

    public void setTopicInfoModelList(List<TopicInfoModel> topicInfoModelList) {
        this.topicInfoModelList = topicInfoModelList;
    }

    public List<LiveInfoModel> getMemberLiveModelList() {
        return memberLiveModelList;
    }

    public UserGuideModel getUserGuideModel() {
        return userGuideModel;
    }

    public LivePlayBackModel getLiveInfoModel() {
        return liveInfoModel;
    }

    public List<LivePlayBackModel> getLiveInfoModelList() {
        return liveInfoModelList;
    }

    public String getRequestLogId() {
        return requestLogId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getColumnIcon() {
        return columnIcon;
    }

    /**
     * Read three times by isShowMarqueeView. It returns 0 until setParentItemType is called.
     */
    public int getParentItemType() {
        return parentItemType;
    }

    public PostModel getPostModel() {
        return postModel;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public List<WaterfallStreamItemModel> getWaterfallStreamItemModels() {
        return waterfallStreamItemModels;
    }

    public void setWaterfallStreamItemModels(List<WaterfallStreamItemModel> waterfallStreamItemModels) {
        this.waterfallStreamItemModels = waterfallStreamItemModels;
    }

    public void setShowTitle(int showTitle) {
        this.showTitle = showTitle;
    }

    public int getShowTitle() {
        return showTitle;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setVodBannerThemeModel(VodBannerThemeModel vodBannerThemeModel) {
        this.vodBannerThemeModel = vodBannerThemeModel;
    }

    public VodBannerThemeModel getVodBannerThemeModel() {
        return vodBannerThemeModel;
    }

    public void setBigGoodsModuleBean(BigGoodsModuleBean bigGoodsModuleBean) {
        this.bigGoodsModuleBean = bigGoodsModuleBean;
    }

    public BigGoodsModuleBean getBigGoodsModuleBean() {
        return bigGoodsModuleBean;
    }

    public void setSmallGoodsModuleBean(SmallGoodsModuleBean smallGoodsModuleBean) {
        this.smallGoodsModuleBean = smallGoodsModuleBean;
    }

    public SmallGoodsModuleBean getSmallGoodsModuleBean() {
        return smallGoodsModuleBean;
    }

    public void setFentaRaModuleBeans(List<FentaRaModuleBean> fentaRaModuleBeans) {
        this.fentaRaModuleBeans = fentaRaModuleBeans;
    }

    public List<FentaRaModuleBean> getFentaRaModuleBeans() {
        return fentaRaModuleBeans;
    }

    public void setCollectionVodModuleBeans(List<CollectionVodModuleBean> collectionVodModuleBeans) {
        this.collectionVodModuleBeans = collectionVodModuleBeans;
    }

    public List<CollectionVodModuleBean> getCollectionVodModuleBeans() {
        return collectionVodModuleBeans;
    }

    public void setVipModuleSignTaskModel(VipModuleSignTaskModel vipModuleSignTaskModel) {
        this.vipModuleSignTaskModel = vipModuleSignTaskModel;
    }

    public VipModuleSignTaskModel getVipModuleSignTaskModel() {
        return vipModuleSignTaskModel;
    }

    /**
     * Stores another wrapper by reference. Changes made to that wrapper later are visible through
     * getVipModuleSignDataWrapper.
     */
    public void setVipModuleSignDataWrapper(ModuleDataWrapper vipModuleSignDataWrapper) {
        this.vipModuleSignDataWrapper = vipModuleSignDataWrapper;
    }

    public ModuleDataWrapper getVipModuleSignDataWrapper() {
        return vipModuleSignDataWrapper;
    }

    public void setFollowLiveAnchorModels(List<FollowLiveAnchorModel> followLiveAnchorModels) {
        this.followLiveAnchorModels = followLiveAnchorModels;
    }

    public List<FollowLiveAnchorModel> getFollowLiveAnchorModels() {
        return followLiveAnchorModels;
    }

    public FollowUpModuleModel getFollowUpModuleModel() {
        return followUpModuleModel;
    }

    public void setFollowUpModuleModel(FollowUpModuleModel followUpModuleModel) {
        this.followUpModuleModel = followUpModuleModel;
    }

    /**
     * Null is an allowed value here, and the nullable getter returns it as is.
     */
    public void setIconEntranceBeans(@Nullable List<IconEntranceBean> iconEntranceBeans) {
        this.iconEntranceBeans = iconEntranceBeans;
    }

    @Nullable
    public List<IconEntranceBean> getIconEntranceBeans() {
        return iconEntranceBeans;
    }

    public List<RightsModuleItemModel> getRightsItems() {
        return rightsItems;
    }

    public void setRightsItems(List<RightsModuleItemModel> rightsItems) {
        this.rightsItems = rightsItems;
    }

    public int getItemPaddingTop() {
        return itemPaddingTop;
    }

    public int getItemPaddingBottom() {
        return itemPaddingBottom;
    }

    /**
     * Takes any int, including negatives, and stores it without checking.
     */
    public void setArtificialContentQuantity(int hasRealManRmdContent) {
        this.artificialContentQuantity = hasRealManRmdContent;
    }

    public int getArtificialContentQuantity() {
        return artificialContentQuantity;
    }

    public ExclusiveBenefitsModuleModel getExclusiveBenefitsModuleModel() {
        return exclusiveBenefitsModuleModel;
    }

    public void setExclusiveBenefitsModuleModel(ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel) {
        this.exclusiveBenefitsModuleModel = exclusiveBenefitsModuleModel;
    }

    public VipInterestReceiveModuleModel getVipInterestReceiveModuleModel() {
        return vipInterestReceiveModuleModel;
    }

    public void setVipInterestReceiveModuleModel(VipInterestReceiveModuleModel vipInterestReceiveModuleModel) {
        this.vipInterestReceiveModuleModel = vipInterestReceiveModuleModel;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public YearVipAnimCardModuleModel getYearVipCardModel() {
        return yearVipCardModel;
    }

    public void setYearVipCardModel(YearVipAnimCardModuleModel yearVipCardModel) {
        this.yearVipCardModel = yearVipCardModel;
    }

    public NewVipCardModuleModel getNewVipCardModuleModel() {
        return newVipCardModuleModel;
    }

    public void setNewVipCardModuleModel(NewVipCardModuleModel newVipCardModuleModel) {
        this.newVipCardModuleModel = newVipCardModuleModel;
    }

    public ThreeCardModuleModel getThreeCardModuleModel() {
        return threeCardModuleModel;
    }

    public void setThreeCardModuleModel(ThreeCardModuleModel threeCardModuleModel) {
        this.threeCardModuleModel = threeCardModuleModel;
    }

    public TheaterModuleModel getTheaterModuleModel() {
        return theaterModuleModel;
    }

    public void setTheaterModuleModel(TheaterModuleModel theaterModuleModel) {
        this.theaterModuleModel = theaterModuleModel;
    }

    public int getModuleItemPosition() {
        return moduleItemPosition;
    }

    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }


    public int getIsSlide() {
        return isSlide;
    }

    public void setIsSlide(int isSlide) {
        this.isSlide = isSlide;
    }

    public boolean isItemFirstPosition() {
        return isItemFirstPosition;
    }

    /**
     * Writes the field through its bare name because the parameter has a different name, so no
     * this qualifier is needed.
     */
    public void setItemFirstPosition(boolean itemFirstPosition) {
        isItemFirstPosition = itemFirstPosition;
    }

    public boolean isItemLastPosition() {
        return isItemLastPosition;
    }

    public void setItemLastPosition(boolean itemLastPosition) {
        isItemLastPosition = itemLastPosition;
    }

    /**
     * Overwrites the -1L default. Passing -1 makes the wrapper look unset again to anything that
     * checks for -1.
     */
    public void setTorveTiaUuid(long torveTiaUuid) {
        this.torveTiaUuid = torveTiaUuid;
    }

    public long getTorveTiaUuid() {
        return torveTiaUuid;
    }

    /**
     * Assigns a field declared at the very end of the class. Java allows that, since field order
     * does not limit use inside methods.
     */
    public void setCloseRecommendTitle(String closeRecommendTitle) {
        this.closeRecommendTitle = closeRecommendTitle;
    }

    public String getCloseRecommendTitle() {
        return closeRecommendTitle;
    }
    
    /**
     * Starts as null, so getCloseRecommendTitle returns null until the setter is called.
     */
    private String closeRecommendTitle;

}
