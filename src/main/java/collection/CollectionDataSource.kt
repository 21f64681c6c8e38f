package collection

import androidx.lifecycle.LiveData

import app.network.Resource

import com.veldato.maiduidui.http.model.ShortVideoCollectListParam
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterModel
import com.veldato.maiduidui.http.params.GetVodInfoParam
import com.veldato.maiduidui.libs.repository.model.VideoContentModel

/**
 * Where the live-room collection reads the collection's vod info and its episode pages.
 */
interface CollectionDataSource {
    fun getVodInfo(param: GetVodInfoParam): LiveData<Resource<VideoContentModel>>

    fun getCollectionList(param: ShortVideoCollectListParam): LiveData<Resource<List<ShortVideoCollectMusterModel>>>
}
