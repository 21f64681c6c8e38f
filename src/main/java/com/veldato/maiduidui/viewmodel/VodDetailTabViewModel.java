/*
 * Provides a shared set of channels for a video detail tab. It creates one MutableLiveData per
 * kind of data (content, ads, subject ads, banners, stars, hot tips, episodes, multi-episode tabs
 * and resources, load state, selected tab, play resource and episode selection) and exposes each
 * one through a getter. The class sets no values itself: callers set values through the returned
 * MutableLiveData and observe them from the same instances. The nested SelectEpisodeBean and
 * VideoEpisodeSubjectBean are immutable value types carried on two of these channels, with
 * field-by-field equals and hashCode.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.model.VodRecommendHotTipsModel;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabModel;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ad.shortvideo.pendant.SmallBannerAdBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodDetailTabViewModel extends ViewModel {

    /**
     * adScene value for an ordinary episode pick. It is also the default used by the two-argument
     * and mask SelectEpisodeBean constructors.
     */
    public static final int SCENE_EPISODE = 0x00;
    /**
     * adScene value for a pick inside a multi-episode short.
     */
    public static final int SCENE_MULTI_SHORT_VOD = 0x01;
    @NotNull
    public static final VodDetailCompanion Companion = new VodDetailCompanion(null);
    /**
     * Each channel is final and created with the view model, so its identity never changes, and an
     * observer attached once keeps receiving values for the view model's life.
     */
    @NotNull
    private final MutableLiveData<VideoContentModel> videoContentData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<VideoPlayDetailInfo> playBarAdData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<VideoEpisodeSubjectBean> vodSubjectData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<List<SmallBannerAdBean>> smallBannerData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<List<VideoStarModel>> videoStarData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<VodRecommendHotTipsModel> recommendHotTipData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<List<VideoEpisode>> videoEpisodeListData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<List<MultiEpisodeTabModel>> multiEpisodeTabsData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<List<MultiEpisodeTabResourceModel>> multiEpisodeResourceData = new MutableLiveData<>();
    /**
     * Load state stored as a raw Integer; no constants for its values are defined in this class.
     */
    @NotNull
    private final MutableLiveData<Integer> multiEpisodeResourceLoadStateData = new MutableLiveData<>();
    /**
     * Identifier of the selected multi-episode tab, stored as a Long.
     */
    @NotNull
    private final MutableLiveData<Long> multiEpisodeSelectedTabData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<MultiEpisodeTabResourceModel> multiEpisodePlayResourceData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<SelectEpisodeBean> selectEpisodeData = new MutableLiveData<>();

    /**
     * Returns the mutable channel itself, so a caller can both observe it and set values. The
     * other getters work the same way.
     */
    @NotNull
    public final MutableLiveData<MultiEpisodeTabResourceModel> getMultiEpisodePlayResourceData() {
        return multiEpisodePlayResourceData;
    }

    @NotNull
    public final MutableLiveData<List<MultiEpisodeTabResourceModel>> getMultiEpisodeResourceData() {
        return multiEpisodeResourceData;
    }

    @NotNull
    public final MutableLiveData<Integer> getMultiEpisodeResourceLoadStateData() {
        return multiEpisodeResourceLoadStateData;
    }

    @NotNull
    public final MutableLiveData<Long> getMultiEpisodeSelectedTabData() {
        return multiEpisodeSelectedTabData;
    }

    @NotNull
    public final MutableLiveData<List<MultiEpisodeTabModel>> getMultiEpisodeTabsData() {
        return multiEpisodeTabsData;
    }

    @NotNull
    public final MutableLiveData<VideoPlayDetailInfo> getPlayBarAdData() {
        return playBarAdData;
    }

    @NotNull
    public final MutableLiveData<VodRecommendHotTipsModel> getRecommendHotTipData() {
        return recommendHotTipData;
    }

    @NotNull
    public final MutableLiveData<SelectEpisodeBean> getSelectEpisodeData() {
        return selectEpisodeData;
    }

    @NotNull
    public final MutableLiveData<List<SmallBannerAdBean>> getSmallBannerData() {
        return smallBannerData;
    }

    @NotNull
    public final MutableLiveData<VideoContentModel> getVideoContentData() {
        return videoContentData;
    }

    @NotNull
    public final MutableLiveData<List<VideoEpisode>> getVideoEpisodeListData() {
        return videoEpisodeListData;
    }

    @NotNull
    public final MutableLiveData<List<VideoStarModel>> getVideoStarData() {
        return videoStarData;
    }

    @NotNull
    public final MutableLiveData<VideoEpisodeSubjectBean> getVodSubjectData() {
        return vodSubjectData;
    }

    /**
     * Holder type for the static Companion field; it keeps no state.
     */
    public static final class VodDetailCompanion {

        public VodDetailCompanion() {
        }

        public VodDetailCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }

    /**
     * 选集事件携带的数据
     *
     * @param vodUuid           剧集ID
     * @param currentEpisodeNum 集数
     * @param adScene           广告场景值，默认 0：选集，1：多集短片
     * @param shortVodKey       多集短片 key
     */
    public static final class SelectEpisodeBean {

        @org.jetbrains.annotations.Nullable
        public final String vodUuid;
        public final int currentEpisodeNum;
        /**
         * Stored unchecked, so any int is kept, not only SCENE_EPISODE or SCENE_MULTI_SHORT_VOD.
         */
        public final int adScene;
        @org.jetbrains.annotations.Nullable
        public final String shortVodKey;

        /**
         * Stores the arguments as given without checks, so null ids are allowed.
         */
        public SelectEpisodeBean(@Nullable String vodUuid, int currentEpisodeNum, int adScene, @Nullable String shortVodKey) {
            this.vodUuid = vodUuid;
            this.currentEpisodeNum = currentEpisodeNum;
            this.adScene = adScene;
            this.shortVodKey = shortVodKey;
        }

        /**
         * The defaults: adScene SCENE_EPISODE and no short vod key.
         */
        public SelectEpisodeBean(@Nullable String vodUuid, int currentEpisodeNum) {
            this(vodUuid, currentEpisodeNum, SCENE_EPISODE, null);
        }

        /**
         * Bit 4 of i2 sets adScene to 0 (SCENE_EPISODE) and bit 8 sets shortVodKey to null.
         * vodUuid and the episode number always come from the arguments. For example, i2 = 12
         * gives an episode-scene bean with no key.
         */
        public SelectEpisodeBean(String vodUuid, int currentEpisodeNum, int i, String shortVodKey, int i2, DefaultConstructorMarker defaultConstructorMarker) {
            this(vodUuid, currentEpisodeNum, (i2 & 4) != 0 ? 0x00 : i, (i2 & 8) != 0 ? null : shortVodKey);
        }

        /**
         * Bits 1, 2, 4 and 8 of i3 keep the current vodUuid, episode number, adScene and
         * shortVodKey. For example, i3 = 2 keeps the same episode and takes every other field from
         * the arguments.
         */
        public static SelectEpisodeBean copy$default(SelectEpisodeBean selectEpisodeBean, String vodUuid, int i, int i2, String str, int i3, Object obj) {
            return selectEpisodeBean.copy((i3 & 1) != 0 ? selectEpisodeBean.vodUuid : vodUuid, (i3 & 2) != 0 ? selectEpisodeBean.currentEpisodeNum : i, (i3 & 4) != 0 ? selectEpisodeBean.adScene : i2, (i3 & 8) != 0 ? selectEpisodeBean.shortVodKey : str);
        }

        @Nullable
        public final String getVodUuid() {
            return this.vodUuid;
        }

        public final int getCurrentEpisodeNum() {
            return this.currentEpisodeNum;
        }

        public final int getAdScene() {
            return this.adScene;
        }

        @Nullable
        public final String getShortVodKey() {
            return this.shortVodKey;
        }

        @NotNull
        public final SelectEpisodeBean copy(@Nullable String vodUuid, int currentEpisodeNum, int adScene, @Nullable String shortVodKey) {
            return new SelectEpisodeBean(vodUuid, currentEpisodeNum, adScene, shortVodKey);
        }

        @Override
        @NotNull
        public String toString() {
            return "SelectEpisodeBean(vodUuid=" + this.vodUuid + ", currentEpisodeNum=" + this.currentEpisodeNum + ", adScene=" + this.adScene + ", shortVodKey=" + this.shortVodKey + ")";
        }

        @Override
        public int hashCode() {
            String str = this.vodUuid;
            // Null strings count as 0. For example, a null vodUuid, episode 3, adScene 1 and a
            // null key give ((0*31+3)*31+1)*31+0 = 2914.
            int hashCode = (((((str == null ? 0x0 : str.hashCode()) * 0x1f) + this.currentEpisodeNum) * 0x1f) + this.adScene) * 0x1f;
            String str2 = this.shortVodKey;
            return hashCode + (str2 != null ? str2.hashCode() : 0x0);
        }

        @Override
        public boolean equals(@org.jetbrains.annotations.Nullable Object that) {
            if (this == that) {
                return true;
            }
            if (!(that instanceof SelectEpisodeBean)) {
                return false;
            }
            SelectEpisodeBean selectEpisodeBean = (SelectEpisodeBean) that;
            if (!Intrinsics.areEqual(this.vodUuid, selectEpisodeBean.vodUuid) || this.currentEpisodeNum != selectEpisodeBean.currentEpisodeNum || this.adScene != selectEpisodeBean.adScene || !Intrinsics.areEqual(this.shortVodKey, selectEpisodeBean.shortVodKey)) {
                return false;
            }
            return true;
        }

        /**
         * These accessors return the same four fields as the getters above.
         */
        @Nullable
        public final String getVodUuidValue() {
            return this.vodUuid;
        }

        public final int getCurrentEpisodeNumValue() {
            return this.currentEpisodeNum;
        }

        public final int getAdSceneValue() {
            return this.adScene;
        }

        @Nullable
        public final String getShortVodKeyValue() {
            return this.shortVodKey;
        }

    }

    /**
     * Carries the advert items of an episode subject together with the resource and vod ids they
     * belong to. All three may be null.
     */
    public static final class VideoEpisodeSubjectBean {

        @org.jetbrains.annotations.Nullable
        public final List<AdvertModel.AdvertsItemModel> beans;
        @org.jetbrains.annotations.Nullable
        public final String resourceId;
        @org.jetbrains.annotations.Nullable
        public final String vodUuid;

        public VideoEpisodeSubjectBean(@Nullable List<? extends AdvertModel.AdvertsItemModel> list, @Nullable String resourceId, @Nullable String vodUuid) {
            // The cast narrows the wildcard list type without copying, so the bean shares the
            // caller's list and sees any later changes to it.
            this.beans = (List<AdvertModel.AdvertsItemModel>) list;
            this.resourceId = resourceId;
            this.vodUuid = vodUuid;
        }

        /**
         * Bits 1, 2 and 4 of i keep the current beans, resourceId and vodUuid, in that order.
         */
        public static VideoEpisodeSubjectBean copy$default(VideoEpisodeSubjectBean videoEpisodeSubjectBean, List beans, String resourceId, String vodUuid, int i, Object obj) {
            if ((i & 1) != 0) {
                beans = videoEpisodeSubjectBean.beans;
            }
            if ((i & 2) != 0) {
                resourceId = videoEpisodeSubjectBean.resourceId;
            }
            if ((i & 4) != 0) {
                vodUuid = videoEpisodeSubjectBean.vodUuid;
            }
            return videoEpisodeSubjectBean.copy(beans, resourceId, vodUuid);
        }

        @Nullable
        public final List<AdvertModel.AdvertsItemModel> getBeans() {
            return this.beans;
        }

        @Nullable
        public final String getResourceId() {
            return this.resourceId;
        }

        @Nullable
        public final String getVodUuid() {
            return this.vodUuid;
        }

        @NotNull
        public final VideoEpisodeSubjectBean copy(@Nullable List<? extends AdvertModel.AdvertsItemModel> beans, @Nullable String resourceId, @Nullable String vodUuid) {
            return new VideoEpisodeSubjectBean(beans, resourceId, vodUuid);
        }

        @Override
        @NotNull
        public String toString() {
            return "VideoEpisodeSubjectBean(beans=" + this.beans + ", resourceId=" + this.resourceId + ", vodUuid=" + this.vodUuid + ")";
        }

        @Override
        public int hashCode() {
            List<AdvertModel.AdvertsItemModel> list = this.beans;
            // Null parts count as 0, so when all three fields are null the hash is 0.
            int hashCode = (list != null ? list.hashCode() : 0x0) * 0x1f;
            String str = this.resourceId;
            int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0x0)) * 0x1f;
            String str2 = this.vodUuid;
            return hashCode2 + (str2 != null ? str2.hashCode() : 0x0);
        }

        @Override
        public boolean equals(@org.jetbrains.annotations.Nullable Object that) {
            if (this == that) {
                return true;
            }
            if (!(that instanceof VideoEpisodeSubjectBean)) {
                return false;
            }
            VideoEpisodeSubjectBean videoEpisodeSubjectBean = (VideoEpisodeSubjectBean) that;
            // Lists are compared with List.equals, so equal items in the same order match even
            // when they sit in different list instances.
            if (!Intrinsics.areEqual(this.beans, videoEpisodeSubjectBean.beans) || !Intrinsics.areEqual(this.resourceId, videoEpisodeSubjectBean.resourceId) || !Intrinsics.areEqual(this.vodUuid, videoEpisodeSubjectBean.vodUuid)) {
                return false;
            }
            return true;
        }

        /**
         * These accessors return the same three fields as the getters above.
         */
        @Nullable
        public final List<AdvertModel.AdvertsItemModel> getBeansList() {
            return this.beans;
        }

        @Nullable
        public final String getResourceIdValue() {
            return this.resourceId;
        }

        @Nullable
        public final String getVodUuidValue() {
            return this.vodUuid;
        }

    }
}
