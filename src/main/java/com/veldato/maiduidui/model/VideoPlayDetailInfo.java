/*
 * Holds the data for one item of a video play detail list: an int item type plus many optional
 * payloads, such as video content, episodes, recommendations, stars, community cards, posts,
 * review tabs, comment feed data and ad configs. Each payload is set and read through plain
 * accessors. Only the small-banner list has logic: insertSmallBanner and removeSmallBanner edit
 * the list given to setSmallBannerList in place and renumber every banner's item position from 1.
 * The FeedItem constructor takes the item type from the feed item itself.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.http.model.GetVodPostItemModel;
import com.veldato.maiduidui.http.model.VideoEpisodeSubjectModel;
import com.veldato.maiduidui.http.model.VideoRelevantModel;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.model.VodRecommendHotTipsModel;
import com.veldato.maiduidui.http.model.VodReviewsTabModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostInteractiveContentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

import ad.shortvideo.pendant.AdSlotPair;
import ad.shortvideo.pendant.FeedItem;
import ad.shortvideo.pendant.InfoFlowAdConfig;
import ad.shortvideo.pendant.SmallBannerAdBean;

import java.util.List;

public class VideoPlayDetailInfo {
    private int itemType;
    /**
     * Transient, like sortType and vodPlayEpisodeSpecialInfoFlowAdConfig, so Java serialization
     * and serializers that honour that modifier leave it out. It starts false on a new instance.
     */
    private transient boolean isStartLoadAd = false;
    private String title;
    private VideoContentModel videoContentModel;
    private VideoRelevantModel videoRelevantModel;
    private VideoEpisodeSubjectModel videoEpisodeSubjectModel;
    private List<VideoEpisode> videoEpisodes;
    private List<ArticleModel> videoRecommendeds;
    private List<VideoStarModel> videoStars;
    private ArticleModel recommendedModel;
    private VodRecommendHotTipsModel recommendHotTipsModel;
    private List<PostInteractiveContentModel> communityCards;
    /**
     * Starts at 1 rather than 0 until setCommentType is called.
     */
    private int commentType = 1;
    private int itemPosition;
    private transient int sortType;
    private int moduleItemPosition;
    private boolean isItemFirstPosition;
    private boolean isItemLastPosition;
    private FeedItem commentData;
    /**
     * The list is shared, not copied: setSmallBannerList stores the caller's reference, so insert
     * and remove below change the caller's list too. That list must therefore support add and
     * remove.
     */
    private List<SmallBannerAdBean> mSmallBannerList;
    private List<GetVodPostItemModel> rolePostList;
    private List<VideoRelevantModel> videoRelevants;
    private List<PostModel> vodPostList;
    private List<VodReviewsTabModel.VodReviewsTabItem> reviewsTabList;
    private transient InfoFlowAdConfig vodPlayEpisodeSpecialInfoFlowAdConfig;



    private PostModel postModel;
    private ServiceInfoModel mServiceInfoModel;

    private AdSlotPair infoFlowStateConfig;

    /**
     * Returns true only when the banner was actually inserted; every false result leaves the list
     * untouched.
     */
    public boolean insertSmallBanner(SmallBannerAdBean smallBannerAdBean, int position) {
        // Refuses a null or empty list, so a first banner can never be added here: a list with at
        // least one entry must already be set. Duplicates are detected with equals through
        // contains.
        if (mSmallBannerList == null || mSmallBannerList.isEmpty() || mSmallBannerList.contains(smallBannerAdBean)) {
            return false;
        }
        // position must be between 0 and the current size inclusive, or List.add throws
        // IndexOutOfBoundsException. Entries at and after it shift one place right.
        mSmallBannerList.add(position, smallBannerAdBean);
        // positions are renumbered starting from 1
        for (int i = 0; i < mSmallBannerList.size(); i++) {
            // Example: [A, B] with C inserted at 1 becomes [A, C, B] with positions 1, 2, 3. Every
            // banner is renumbered, not just the shifted ones.
            mSmallBannerList.get(i).setItemPosition(i + 1);
        }
        return true;
    }

    /**
     * Mirror of insertSmallBanner: false for a null or empty list or a banner that is not present,
     * otherwise removes it and renumbers the rest.
     */
    public boolean removeSmallBanner(SmallBannerAdBean smallBannerAdBean) {
        if (mSmallBannerList == null || mSmallBannerList.isEmpty() || !mSmallBannerList.contains(smallBannerAdBean)) {
            return false;
        }
        // remove drops only the first element equal to the argument. After the contains check
        // above it is expected to succeed.
        boolean isSuccess = mSmallBannerList.remove(smallBannerAdBean);
        if (isSuccess) {
            // Renumbering closes the gap: removing A from [A, C, B] leaves [C, B] with positions 1
            // and 2.
            for (int i = 0; i < mSmallBannerList.size(); i++) {
                mSmallBannerList.get(i).setItemPosition(i + 1);
            }
        }

        return isSuccess;
    }

    /**
     * Leaves itemType at 0 and every payload null; callers fill in what the item needs through
     * setters.
     */
    public VideoPlayDetailInfo() {

    }

    public VideoPlayDetailInfo(int itemType) {
        this.itemType = itemType;
    }

    public VideoPlayDetailInfo(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    /**
     * feedItem must not be null, since its type is read at once. The item type is copied here, so
     * later changes to the feed item's type are not reflected.
     */
    public VideoPlayDetailInfo(FeedItem feedItem) {
        this.commentData = feedItem;
        this.itemType = feedItem.getType();
    }

    public FeedItem getCommentData() {
        return commentData;
    }

    public int getCommentType() {
        return commentType;
    }

    public List<PostInteractiveContentModel> getCommunityCards() {
        return communityCards;
    }

    public AdSlotPair getInfoFlowStateConfig() {
        return infoFlowStateConfig;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public int getItemType() {
        return itemType;
    }

    public int getModuleItemPosition() {
        return moduleItemPosition;
    }

    public PostModel getPostModel() {
        return postModel;
    }

    public VodRecommendHotTipsModel getRecommendHotTipsModel() {
        return recommendHotTipsModel;
    }

    public ArticleModel getRecommendedModel() {
        return recommendedModel;
    }

    public List<VodReviewsTabModel.VodReviewsTabItem> getReviewsTabList() {
        return reviewsTabList;
    }

    public List<GetVodPostItemModel> getRolePostList() {
        return rolePostList;
    }

    public ServiceInfoModel getServiceInfoModel() {
        return mServiceInfoModel;
    }

    /**
     * Returns the live list, so edits made through it skip the renumbering that insertSmallBanner
     * and removeSmallBanner perform.
     */
    public List<SmallBannerAdBean> getSmallBannerList() {
        return mSmallBannerList;
    }

    public int getSortType() {
        return sortType;
    }

    public String getTitle() {
        return title;
    }

    public VideoContentModel getVideoContentModel() {
        return videoContentModel;
    }

    public VideoEpisodeSubjectModel getVideoEpisodeSubjectModel() {
        return videoEpisodeSubjectModel;
    }

    public List<VideoEpisode> getVideoEpisodes() {
        return videoEpisodes;
    }

    public List<ArticleModel> getVideoRecommendeds() {
        return videoRecommendeds;
    }

    public VideoRelevantModel getVideoRelevantModel() {
        return videoRelevantModel;
    }

    public List<VideoRelevantModel> getVideoRelevants() {
        return videoRelevants;
    }

    public List<VideoStarModel> getVideoStars() {
        return videoStars;
    }

    public InfoFlowAdConfig getVodPlayEpisodeSpecialInfoFlowAdConfig() {
        return vodPlayEpisodeSpecialInfoFlowAdConfig;
    }

    public List<PostModel> getVodPostList() {
        return vodPostList;
    }

    public boolean isItemFirstPosition() {
        return isItemFirstPosition;
    }

    public boolean isItemLastPosition() {
        return isItemLastPosition;
    }

    /**
     * Runtime-only flag: it is not serialized and is only changed through setStartLoadAd.
     */
    public boolean isStartLoadAd() {
        return isStartLoadAd;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCommunityCards(List<PostInteractiveContentModel> communityCards) {
        this.communityCards = communityCards;
    }

    public void setInfoFlowStateConfig(AdSlotPair infoFlowStateConfig) {
        this.infoFlowStateConfig = infoFlowStateConfig;
    }

    public void setItemFirstPosition(boolean itemFirstPosition) {
        isItemFirstPosition = itemFirstPosition;
    }

    public void setItemLastPosition(boolean itemLastPosition) {
        isItemLastPosition = itemLastPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    public void setPostModel(PostModel postModel) {
        this.postModel = postModel;
    }

    public void setRecommendHotTipsModel(VodRecommendHotTipsModel recommendHotTipsModel) {
        this.recommendHotTipsModel = recommendHotTipsModel;
    }

    public void setRecommendedModel(ArticleModel recommendedModel) {
        this.recommendedModel = recommendedModel;
    }

    public void setReviewsTabList(List<VodReviewsTabModel.VodReviewsTabItem> reviewsTabList) {
        this.reviewsTabList = reviewsTabList;
    }

    public void setRolePostList(List<GetVodPostItemModel> rolePostList) {
        this.rolePostList = rolePostList;
    }

    public void setServiceInfoModel(ServiceInfoModel serviceInfoModel) {
        mServiceInfoModel = serviceInfoModel;
    }

    /**
     * Stores the reference as given; null or an empty list makes both insertSmallBanner and
     * removeSmallBanner return false.
     */
    public void setSmallBannerList(List<SmallBannerAdBean> smallBannerList) {
        mSmallBannerList = smallBannerList;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setStartLoadAd(boolean startLoadAd) {
        isStartLoadAd = startLoadAd;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoContentModel(VideoContentModel videoContentModel) {
        this.videoContentModel = videoContentModel;
    }

    public void setVideoEpisodeSubjectModel(VideoEpisodeSubjectModel videoEpisodeSubjectModel) {
        this.videoEpisodeSubjectModel = videoEpisodeSubjectModel;
    }

    public void setVideoEpisodes(List<VideoEpisode> videoEpisodes) {
        this.videoEpisodes = videoEpisodes;
    }

    public void setVideoRecommendeds(List<ArticleModel> videoRecommendeds) {
        this.videoRecommendeds = videoRecommendeds;
    }

    public void setVideoRelevantModel(VideoRelevantModel videoRelevantModel) {
        this.videoRelevantModel = videoRelevantModel;
    }

    public void setVideoRelevants(List<VideoRelevantModel> videoRelevants) {
        this.videoRelevants = videoRelevants;
    }

    public void setVideoStars(List<VideoStarModel> videoStars) {
        this.videoStars = videoStars;
    }

    public void setVodPlayEpisodeSpecialInfoFlowAdConfig(InfoFlowAdConfig vodPlayEpisodeSpecialInfoFlowAdConfig) {
        this.vodPlayEpisodeSpecialInfoFlowAdConfig = vodPlayEpisodeSpecialInfoFlowAdConfig;
    }

    public void setVodPostList(List<PostModel> vodPostList) {
        this.vodPostList = vodPostList;
    }
}
