/*
 * Groups the LiveData holders that a video detail tab observes, from content and adverts to
 * episode lists and the selected episode. The class has no methods that set values, so callers
 * post to these holders and observers react. Two data classes bundle several fields so one
 * emission carries them together.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ad.bean.SmallBannerAdBean
import com.veldato.maiduidui.http.model.AdvertModel
import com.veldato.maiduidui.http.model.VideoStarModel
import com.veldato.maiduidui.http.model.VodRecommendHotTipsModel
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.model.VideoPlayDetailInfo

class VodDetailTabViewModel : ViewModel() {

    val videoContentData = MutableLiveData<VideoContentModel>()

    val playBarAdData = MutableLiveData<VideoPlayDetailInfo>()

    val vodSubjectData = MutableLiveData<VideoEpisodeSubjectBean>()

    val smallBannerData = MutableLiveData<MutableList<SmallBannerAdBean>>()

    val videoStarData = MutableLiveData<MutableList<VideoStarModel>>()

    val recommendHotTipData = MutableLiveData<VodRecommendHotTipsModel>()

    val videoEpisodeListData = MutableLiveData<MutableList<VideoEpisode>>()

    val selectEpisodeData = MutableLiveData<SelectEpisodeBean>()

    /**
     * Keeps the advert items together with the resource and video ids they belong to.
     */
    data class VideoEpisodeSubjectBean(
        val beans: List<AdvertModel.AdvertsItemModel>?,
        val resourceId: String?,
        val vodUuid: String?
    )

    /**
     * currentEpisodeNum is a non-null Int, while vodUuid may be null.
     */
    data class SelectEpisodeBean(
        val vodUuid: String?,
        val currentEpisodeNum: Int
    )
}
