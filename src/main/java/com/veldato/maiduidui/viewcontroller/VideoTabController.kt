/*
 * Bridges the video play activity to the detail tabs. Each show method writes its arguments into
 * one LiveData of VodDetailTabViewModel, and whatever observes that field receives the data. The
 * ViewModel is scoped to the activity, so anything else that requests it from the same activity
 * gets the same instance. Because setValue is used, these methods must run on the main thread.
 */
package com.veldato.maiduidui.viewcontroller

import androidx.lifecycle.ViewModelProviders
import ad.shortvideo.pendant.SmallBannerAdBean
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.http.model.AdvertModel
import com.veldato.maiduidui.http.model.VideoStarModel
import com.veldato.maiduidui.http.model.VodRecommendHotTipsModel
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.model.VideoPlayDetailInfo
import com.veldato.maiduidui.viewmodel.VodDetailTabViewModel

class VideoTabController(context: BaseVideoPlayActivity) {
    /**
     * Resolved on first use; later calls reuse it.
     */
    val tabViewModel by lazy {
        ViewModelProviders.of(context).get(VodDetailTabViewModel::class.java)
    }

    fun showVodSubject(subjects: List<AdvertModel.AdvertsItemModel>?, cid: String?, vodUuid: String?) {
        // The three values are wrapped in one bean, so observers receive them together in a single
        // update.
        tabViewModel.vodSubjectData.value = VodDetailTabViewModel.VideoEpisodeSubjectBean(subjects, cid, vodUuid)
    }

    fun showVideoContent(videoInfo: VideoContentModel) {
        tabViewModel.videoContentData.value = videoInfo
    }

    fun showSelectEpisode (vodUuid: String?, currentPosition: Int) {
        // The vod id and position travel together, so observers never see one without the other.
        tabViewModel.selectEpisodeData.value = VodDetailTabViewModel.SelectEpisodeBean(vodUuid, currentPosition)
    }

    fun showPlayBarAd(videoPlayDetailInfo: VideoPlayDetailInfo) {
        tabViewModel.playBarAdData.value = videoPlayDetailInfo
    }

    fun showSmallBanner(smallBannerList: MutableList<SmallBannerAdBean>?) {
        // A null list is passed through as is, so observers must handle null.
        tabViewModel.smallBannerData.value = smallBannerList
    }

    fun showEpisodeList(episodes: MutableList<VideoEpisode>?) {
        tabViewModel.videoEpisodeListData.value = episodes
    }

    fun showVideoStars(newVodActorList: MutableList<VideoStarModel>?) {
        tabViewModel.videoStarData.value = newVodActorList
    }

    fun showRecommendHotTip(recommendHotTipsModel: VodRecommendHotTipsModel?) {
        tabViewModel.recommendHotTipData.value = recommendHotTipsModel
    }

}
