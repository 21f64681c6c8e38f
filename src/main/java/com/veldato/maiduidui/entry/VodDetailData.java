/*
 * Holds the state of one vod's detail and play page: the content model, the episode list, the
 * current episode, multi-tab short-vod resources and the danmu animation lists. applyVideoContent
 * loads the content and copies its name, uuid and type fields into this object. selectEpisode or
 * replaceCurrentEpisode then set the current episode, and the lookups resolve episodes by uuid,
 * number or position in episodes. Multi-tab state moves through multiTabId, shortVodId,
 * shortVodResource and tabType: selectMultiTabResource switches to SHORT_VOD, which turns off play
 * history, and reset goes back to EPISODE. The tab, resource and danmu lists are final and
 * refilled in place, while episodes and stars keep the list passed in.
 */
package com.veldato.maiduidui.entry;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabModel;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.bean.PromotionEpisodeNumConfigBean;
import com.veldato.maiduidui.util.SilentCheckLogBgTask;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimCacheModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimConfigModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.JsonUtils2;
import app.util5.NumberUtils2;

import org.jetbrains.annotations.Nullable;

public class VodDetailData {
    public static final String TAG = "VodDetailData";
    public static final String REDIRECT_NEXT_NUM_KEY = "redirectNextNum";
    public PlayHistory playHistory;
    public List<VideoEpisode> episodes;
    public List<VideoStarModel> stars;
    /**
     * Final, so it is refilled in place by setMultiEpisodeTabs and emptied by reset, and is never
     * null.
     */
    public final List<MultiEpisodeTabModel> multiEpisodeTabs = new ArrayList<>();
    public boolean isLoading;
    public VideoContentModel videoContent;
    /**
     * 剧集选集下多个tab资源
     */
    public final List<MultiEpisodeTabResourceModel> multiTabResources = new ArrayList<>();
    /**
     * Header id of the tab whose resources are in multiTabResources; indexOfMultiTabResource
     * answers only for this id.
     */
    public long multiTabId;
    /**
     * Tab id stored together with shortVodResource by selectMultiTabResource; getShortVodUuid
     * answers only when asked with this id, and 0 means nothing is selected.
     */
    public long shortVodId;
    public MultiEpisodeTabResourceModel shortVodResource = null;
    /**
     * Set by selectEpisode and selectMultiTabResource, and put back to EPISODE by reset; SHORT_VOD
     * turns off isHistoryEnabled.
     */
    public MultiTabType tabType = MultiTabType.EPISODE;
    public boolean isFavorite;
    public boolean isPlayingOnline;
    public String description;
    public String vodName;
    public String vodUuid;
    /**
     * 当前播放使用
     */
    public VideoEpisode currentEpisode;
    /**
     * The uuid of the entry after the playing one in the episode list (set by the play controller
     * when it picks an episode; kept with the play history).
     */
    public String nextEpisodeUuid;
    /**
     * selectEpisode fills this through findPlayingEpisodeUuid, so it holds the uuid of the entry
     * after the selected one in episodes, or null when there is no such entry.
     */
    public String playingEpisodeUuid;
    /** The episode the page was opened with; playingEpisodeUuid changes on switches. */
    public String startEpisodeUuid;
    public int rating;
    public int commentCount;
    public ShareInfo shareInfo;
    public String title;
    public boolean needRefresh = false;
    public long startPosition;
    public boolean locked = false;
    /**
     * hasRedirectUrls treats null and an empty list the same, as no redirects.
     */
    public ArrayList<String> redirectUrls;
    /**
     * cacheType and thirdPartyType are refreshed from the content model by applyVideoContent but
     * not by setVideoContent.
     */
    public int cacheType = 0;
    public int thirdPartyType;

    /**
     * -1 means nothing is selected; selectEpisode stores the index as given without checking it
     * against episodes, and resetEpisodeIndex puts back -1.
     */
    public int episodeIndex = -1;
    public final List<DanmuAnimConfigModel> danmuAnimConfigs = new ArrayList<>();
    public final List<DanmuAnimCacheModel> danmuAnimCaches = new ArrayList<>();

    public MultiTabType getTabType() {
        return tabType;
    }

    /**
     * Play history is kept under this vod's uuid, so an episode of a multi-tab short vod (another
     * vod) is not saved as this vod's history.
     */
    public boolean isHistoryEnabled() {
        return tabType != MultiTabType.SHORT_VOD;
    }

    public String getCurrentEpisodeUuid() {
        // Reads only the currentEpisode field and does not look in episodes; null when no episode
        // is current.
        return currentEpisode != null ? currentEpisode.getUuid() : null;
    }

    public boolean isSelectedResource(MultiEpisodeTabResourceModel shellVodResource) {
        // False when either resource is null; two resources whose uuids are both null count as the
        // same, because TextUtils.equals treats two nulls as equal.
        return shellVodResource != null
                && shortVodResource != null
                && TextUtils.equals(shortVodResource.getUuid(), shellVodResource.getUuid());
    }

    public boolean hasRedirectUrls() {
        return redirectUrls != null && !redirectUrls.isEmpty();
    }

    public void applyVideoContent(VideoContentModel video) {
        // Assigned even when video is null; in that case vodName, vodUuid, thirdPartyType and
        // cacheType keep their earlier values.
        videoContent = video;

        if (video != null) {
            // Changes the passed model itself, so every holder of this VideoContentModel sees
            // multi-rate off, not just this object.
            if (SilentCheckLogBgTask.isMultiRateClosed()) {
                video.setMultiRateOpen(0);
            }

            vodName = videoContent.getName();
            vodUuid = videoContent.getUuid();
            thirdPartyType = video.getIsThird();
            cacheType = video.getCacheType();
        }
    }

    /**
     * @return 是否已锁定
     */
    public boolean isLocked() {
        return locked;
    }

    public boolean hasCurrentYearVipIcon() {
        // Looks the uuid up in episodes instead of reading currentEpisode directly, so a current
        // episode that is not in the list, such as one from a short-vod resource, gives false.
        VideoEpisode episode = findEpisodeByUuidOrNull(getCurrentEpisodeUuid());
        if (episode == null) {
            return false;
        }
        return episode.hasYearVipIcon();
    }

    public boolean isUseCoverStyle() {
        // Without content there is no vod type to pass, so the cover style is treated as off.
        if (videoContent == null) {
            return false;
        }
        int vodType = videoContent.getVodType();
        // The decision is delegated to VideoEpisode.isUseCoverStyle, which gets both the vod type
        // and the whole episode list.
        return VideoEpisode.isUseCoverStyle(vodType, episodes);
    }

    public int getCurrentEpisodeVideoType() {
        // -1 stands for "no current episode" here and in getCurrentEpisodeTryWatch and getVodType.
        if (currentEpisode == null) {
            return -1;
        }
        return currentEpisode.getVideoType();
    }

    public int getCurrentEpisodeTryWatch() {
        if (currentEpisode == null) {
            return -1;
        }
        return currentEpisode.getIsTryWatch();
    }

    public int getVodType() {
        if (videoContent == null) {
            return -1;
        }
        return videoContent.getVodType();
    }

    /**
     * 替换当前剧集，保留原剧集的权益和类型字段
     *
     * @param currentEpisode
     */
    public void replaceCurrentEpisode(VideoEpisode currentEpisode) {
        // A null argument leaves the current episode unchanged instead of clearing it.
        if (currentEpisode == null) {
            return;
        }
        if (this.currentEpisode != null) {
            // Writes the old episode's values onto the argument object before swapping: if the old
            // one had isFreeLimit 1 and the new one 0, the new one ends with 1. When there is no
            // old episode, the new one keeps its own values.
            currentEpisode.setIsVipSaction(this.currentEpisode.getIsVipSaction());
            currentEpisode.setVideoType(this.currentEpisode.getVideoType());
            currentEpisode.setIsFreeLimit(this.currentEpisode.getIsFreeLimit());
        }
        this.currentEpisode = currentEpisode;
    }

    public boolean hasMultiEpisodeTabs() {
        return !multiEpisodeTabs.isEmpty();
    }

    public void setDanmuAnimCaches(List<DanmuAnimCacheModel> danmuAnimCaches) {
        // Cleared first, so passing null or an empty list empties the cache list; the entries are
        // copied into this list, so later changes to the argument list do not show here.
        this.danmuAnimCaches.clear();
        if (danmuAnimCaches != null && !danmuAnimCaches.isEmpty()) {
            this.danmuAnimCaches.addAll(danmuAnimCaches);
        }
    }

    public void setDanmuAnimConfigs(List<DanmuAnimConfigModel> danmuAnimConfigs) {
        this.danmuAnimConfigs.clear();
        if (danmuAnimConfigs != null && !danmuAnimConfigs.isEmpty()) {
            this.danmuAnimConfigs.addAll(danmuAnimConfigs);
        }
    }

    public DanmuAnimCacheModel findDanmuAnimCacheByUuid(int uuid) {
        if (danmuAnimCaches.isEmpty()) {
            return null;
        }
        // Linear scan with int equality; the first entry with that uuid wins.
        for (DanmuAnimCacheModel it : danmuAnimCaches) {
            if (it.getUuid() == uuid) {
                return it;
            }
        }
        return null;
    }

    public DanmuAnimCacheModel findDanmuAnimCacheByCode(String code) {
        if (danmuAnimCaches.isEmpty()) {
            return null;
        }
        for (DanmuAnimCacheModel it : danmuAnimCaches) {
            // TextUtils.equals lets a null code match an entry whose identification code is also
            // null.
            if (TextUtils.equals(code, it.getIdentificationCode())) {
                return it;
            }
        }
        return null;
    }

    public DanmuAnimConfigModel findDanmuAnimConfigByCode(String code) {
        if (danmuAnimConfigs.isEmpty()) {
            return null;
        }
        for (DanmuAnimConfigModel it : danmuAnimConfigs) {
            if (TextUtils.equals(code, it.getIdentificationCode())) {
                return it;
            }
        }
        return null;
    }


    // Despite the names, these look up the episode after the current one: VodProxyCacheController
    // pre-caches it and getNextEpisodeUuid returns it.
    public boolean hasPlayingEpisode() {
        return findNextEpisodeByUuid(getCurrentEpisodeUuid()) != null;
    }

    public VideoEpisode findPlayingEpisode() {
        final String currentEpisodeUuid = getCurrentEpisodeUuid();
        // An empty or null current uuid returns null without scanning the list.
        if (TextUtils.isEmpty(currentEpisodeUuid)) {
            return null;
        }
        VideoEpisode playingEpisode = findNextEpisodeByUuid(currentEpisodeUuid);
        if (playingEpisode == null) {
            return null;
        }
        return playingEpisode;
    }

    public String findPlayingEpisodeUuid() {
        VideoEpisode playingEpisode = findPlayingEpisode();
        return playingEpisode == null ? null : playingEpisode.getUuid();
    }

    public VideoEpisode findNextEpisodeByUuid(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        if (episodes == null || episodes.isEmpty()) {
            return null;
        }
        // Once the uuid has matched, the loop returns the following entry. With episodes A, B, C:
        // B gives C, C gives null because it is last, and an unknown uuid gives null. If a uuid
        // appears twice, the entry after the first match is returned.
        boolean bingo = false;
        for (VideoEpisode episode : episodes) {
            if (bingo) {
                return episode;
            }
            if (TextUtils.equals(episode.getUuid(), uuid)) {
                bingo = true;
            }
        }
        return null;
    }

    public VideoEpisode findEpisodeByUuidOrNull(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        if (episodes == null || episodes.isEmpty()) {
            return null;
        }
        // Scans in list order and returns the first entry with an equal uuid; null for an empty
        // uuid or an empty or null list.
        for (VideoEpisode episode : episodes) {
            if (TextUtils.equals(episode.getUuid(), uuid)) {
                return episode;
            }
        }
        return null;
    }

    public VideoEpisode findEpisodeByUuid(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        if (episodes == null || episodes.isEmpty()) {
            return null;
        }
        // Same scan as findEpisodeByUuidOrNull: first entry with an equal uuid, otherwise null.
        for (VideoEpisode episode : episodes) {
            if (TextUtils.equals(episode.getUuid(), uuid)) {
                return episode;
            }
        }
        return null;
    }

    /**
     * The first episode in the list with this number, or null.
     */
    public VideoEpisode getEpisodeByNum(int num) {
        if (episodes == null) {
            return null;
        }
        for (VideoEpisode episode : episodes) {
            // Null entries in the list are skipped here.
            if (episode != null && episode.getNum() == num) {
                return episode;
            }
        }
        return null;
    }

    public VideoEpisode getEpisodeAt(int index) {
        // The range check is done by NumberUtils2.isValidIndex; an empty or null list returns null
        // before it is called.
        if (episodes != null && !episodes.isEmpty() && NumberUtils2.isValidIndex(index, episodes)) {
            return episodes.get(index);
        }
        return null;
    }

    public PromotionEpisodeNumConfigBean.ItemBean findPromotionItem() {
        // No promotion is shown in youth or visitor mode, or when the cover style is in use.
        if (UserSession.isYouthOrVisitorMode()) {
            return null;
        }
        // 检查封面样式
        if (isUseCoverStyle()) {
            return null;
        }
        // The config is parsed from the app config key VIDEO_PLAY_PROMOTION_EPISODE_CONFIG, with
        // an empty string as the default when the key is absent.
        PromotionEpisodeNumConfigBean config = JsonUtils2.fromJson3(PromotionEpisodeNumConfigBean.class, AppInfoModel.getAppConfig("VIDEO_PLAY_PROMOTION_EPISODE_CONFIG", ""));
        if (config == null) {
            return null;
        }
        // Any non-zero switch value counts as on.
        final boolean isSwitchOpen = config.getSwitch() != 0;
        if (!isSwitchOpen) {
            return null;
        }
        List<PromotionEpisodeNumConfigBean.ItemBean> vodList = config.getVodList();
        if (vodList == null || vodList.isEmpty()) {
            return null;
        }
        // Items lacking a vod uuid, text or route url are skipped; the first remaining item whose
        // vod uuid equals this page's vodUuid wins. For example, with two items for the same vod
        // where the first has empty text, the second is returned.
        for (PromotionEpisodeNumConfigBean.ItemBean itemBean : vodList) {
            if (itemBean.getVodUuid().isEmpty()) {
                continue;
            }
            if (itemBean.getText().isEmpty()) {
                continue;
            }
            if (itemBean.getRouteUrl().isEmpty()) {
                continue;
            }
            if (TextUtils.equals(itemBean.getVodUuid(), vodUuid)) {
                return itemBean;
            }
        }
        return null;
    }

    public boolean hasPromotionItem() {
        return findPromotionItem() != null;
    }

    public void setMultiTabId(long multiTabId) {
        this.multiTabId = multiTabId;
    }

    public void setMultiEpisodeTabs(List<MultiEpisodeTabModel> multiEpisodeTabs) {
        this.multiEpisodeTabs.clear();
        if (multiEpisodeTabs != null && !multiEpisodeTabs.isEmpty()) {
            this.multiEpisodeTabs.addAll(multiEpisodeTabs);
        }
    }

    /**
     * @param enterModel
     * @return 返回基于multiTabResources的index
     */
    public int indexOfMultiTabResource(long multiTabHeaderId, MultiEpisodeTabResourceModel enterModel) {
        // Returns -1 when the header id is 0, the model or its uuid is missing, or the header id
        // differs from the stored multiTabId. For example, with multiTabId 5, a call with 7 gives
        // -1 even when the uuid is in the list.
        if (multiTabHeaderId == 0) {
            return -1;
        }
        if (enterModel == null) {
            return -1;
        }
        if (TextUtils.isEmpty(enterModel.getUuid())) {
            return -1;
        }
        if (this.multiTabId != multiTabHeaderId) {
            return -1;
        }
        // The result is a position in multiTabResources, not in episodes.
        int index = 0;
        for (MultiEpisodeTabResourceModel resource : multiTabResources) {
            if (TextUtils.equals(resource.getUuid(), enterModel.getUuid())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * @param episodeModel
     * @return 返回基于episodes的index
     */
    public int indexOfEpisode(VideoEpisode episodeModel) {
        if (episodes == null || episodeModel == null) {
            return -1;
        }
        int i = 0;
        for (VideoEpisode episode : episodes) {
            // Matches by uuid alone, so another object with the same uuid gets the same index.
            if (TextUtils.equals(episode.getUuid(), episodeModel.getUuid())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public int getEpisodeCount() {
        // A null list counts as 0 episodes.
        int size = 0;
        if (episodes != null) {
            size = episodes.size();
        }
        return size;
    }

    public void setMultiTabResources(List<MultiEpisodeTabResourceModel> multiTabResources) {
        this.multiTabResources.clear();
        if (multiTabResources != null && !multiTabResources.isEmpty()) {
            this.multiTabResources.addAll(multiTabResources);
        }
    }

    public MultiEpisodeTabModel findMultiEpisodeTab(long id) {
        if (multiEpisodeTabs.isEmpty()) {
            return null;
        }
        // First tab with an equal id wins; null when none matches.
        for (MultiEpisodeTabModel it : multiEpisodeTabs) {
            if (it.getId() == id) {
                return it;
            }
        }
        return null;
    }

    public void reset() {
        // Only multi-tab state is cleared; episodes, currentEpisode, episodeIndex and
        // playingEpisodeUuid keep their values.
        multiEpisodeTabs.clear();
        multiTabResources.clear();

        multiTabId = 0;
        shortVodId = 0;
        shortVodResource = null;
        tabType = MultiTabType.EPISODE;
    }

    /**
     * 选中播放地址的currentEpisode和tab
     *
     * @param index
     * @param selectedEpisode
     */
    public void selectEpisode(int index, VideoEpisode selectedEpisode, MultiTabType tabType) {
        episodeIndex = index;
        currentEpisode = selectedEpisode;
        this.tabType = tabType;
        if (selectedEpisode != null) {
            // Only the selected episode's flag is set; flags set on earlier episodes stay until
            // clearPlayingFlags runs.
            selectedEpisode.setPlaying(true);
            // The uuid stored is the one after the selected episode in episodes, and null when the
            // selected one is last or not in the list.
            setPlayingEpisodeUuid(findPlayingEpisodeUuid());
        } else {
            setPlayingEpisodeUuid(null);
        }
    }

    public void clearPlayingFlags() {
        if (episodes == null || episodes.isEmpty()) {
            return;
        }
        for (VideoEpisode episode : episodes) {
            episode.setPlaying(false);
        }
    }

    public void selectMultiTabResource(
            long multiTabId,
            @Nullable MultiEpisodeTabResourceModel resource) {
        // A null resource clears the selection but leaves tabType as it was.
        if (resource == null) {
            shortVodId = 0;
            shortVodResource = null;
            return;
        }
        shortVodId = multiTabId;
        shortVodResource = resource;
        // Switching to SHORT_VOD makes isHistoryEnabled return false until tabType changes again.
        tabType = MultiTabType.SHORT_VOD;
    }

    /**
     * @param shortVodId
     * @return null：无
     */
    @Nullable
    public String getShortVodUuid(long shortVodId) {
        // The uuid is returned only when a resource is selected and the given id is non-zero and
        // equal to the stored shortVodId. For example, stored id 3 and query 3 gives the uuid,
        // while query 4 gives null.
        if (shortVodResource == null) {
            return null;
        }
        if (shortVodId == 0) {
            return null;
        }
        if (this.shortVodId != shortVodId) {
            return null;
        }
        return shortVodResource.getUuid();
    }

    /**
     * 当前剧集是否限免
     *
     * @return
     */
    public boolean isCurrentEpisodeFreeLimit() {
        // Like hasCurrentYearVipIcon, the episode is looked up in episodes by the current uuid,
        // and only an isFreeLimit of 1 counts.
        VideoEpisode episode = findEpisodeByUuidOrNull(getCurrentEpisodeUuid());
        return episode != null && episode.getIsFreeLimit() == 1;
    }

    public boolean isCurrentEpisodeSpecialType() {
        // Returns false without content even when a current episode is set.
        if (videoContent == null) {
            return false;
        }
        if (currentEpisode == null) {
            return false;
        }
        return currentEpisode.getVideoType() == 1;
    }

    public void setVideoContent(VideoContentModel videoContent) {
        // Unlike applyVideoContent, this sets only the field; vodName, vodUuid, thirdPartyType and
        // cacheType are not refreshed and the multi-rate setting is left alone.
        this.videoContent = videoContent;
    }

    public List<MultiEpisodeTabResourceModel> getMultiTabResources() {
        // Returns the live internal list, so changes made by callers change this object's state.
        return multiTabResources;
    }

    public void setEpisodes(List<VideoEpisode> episodes) {
        // Keeps the caller's list itself, so later changes made through that reference show in
        // every lookup here.
        this.episodes = episodes;
    }

    public long getMultiTabId() {
        return multiTabId;
    }

    public void setStars(List<VideoStarModel> stars) {
        this.stars = stars;
    }

    public List<MultiEpisodeTabModel> getMultiEpisodeTabs() {
        return multiEpisodeTabs;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public String getPlayingEpisodeUuid() {
        return playingEpisodeUuid;
    }

    public PlayHistory getPlayHistory() {
        return playHistory;
    }

    public ArrayList<String> getRedirectUrls() {
        return redirectUrls;
    }

    public int getRating() {
        return rating;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public String getDescription() {
        return description;
    }

    public VideoContentModel getVideoContent() {
        return videoContent;
    }

    public List<VideoEpisode> getEpisodes() {
        return episodes;
    }

    public List<VideoStarModel> getStars() {
        return stars;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public boolean hasEpisodes() {
        return episodes != null && !episodes.isEmpty();
    }

    public boolean hasVideoContent() {
        return videoContent != null;
    }

    public void resetEpisodeIndex() {
        episodeIndex = -1;
    }

    public void setThirdPartyType(int thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public int getPlayingEpisodeNum() {
        // 0 when no episode is current.
        return currentEpisode != null ? currentEpisode.getNum() : 0;
    }

    /** The name most play-screen, log and controller callers use for getPlayingEpisodeNum. */
    public int getCurrentEpisodeNum() {
        return getPlayingEpisodeNum();
    }

    public VideoEpisode getCurrentEpisode() {
        return currentEpisode;
    }

    public void setCurrentEpisode(VideoEpisode currentEpisode) {
        this.currentEpisode = currentEpisode;
    }

    public void setPlayingEpisodeUuid(String playingEpisodeUuid) {
        this.playingEpisodeUuid = playingEpisodeUuid;
    }

    public List<DanmuAnimCacheModel> getDanmuAnimCaches() {
        return danmuAnimCaches;
    }

    public void setPlayHistory(PlayHistory playHistory) {
        this.playHistory = playHistory;
    }

    public List<DanmuAnimConfigModel> getDanmuAnimConfigs() {
        return danmuAnimConfigs;
    }

    public void setRedirectUrls(ArrayList<String> redirectUrls) {
        this.redirectUrls = redirectUrls;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getThirdPartyType() {
        return thirdPartyType;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getEpisodeIndex() {
        return episodeIndex;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public long getShortVodId() {
        return shortVodId;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public MultiEpisodeTabResourceModel getShortVodResource() {
        return shortVodResource;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * tabType is always one of these values; EPISODE is the default and the value reset puts back.
     */
    public enum MultiTabType {
        EPISODE, //剧集,默认是剧集页
        THIRD_SOURCE, //外源
        SHORT_VOD //选集多tab短剧
    }
}
