/*
 * Passes each request straight to a VideoRepository2 and returns the LiveData it gives back, so
 * loading, success and error states come from the repository. A repository can be passed in, and
 * by default a new one is built.
 */
package collection

import androidx.lifecycle.LiveData

import app.network.Resource
import app.repository.VideoRepository2

import com.veldato.maiduidui.http.model.ShortVideoCollectListParam
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterModel
import com.veldato.maiduidui.http.params.GetVodInfoParam
import com.veldato.maiduidui.libs.repository.model.VideoContentModel

/**
 * Reads both from the server through VideoRepository2.
 */
class DefaultCollectionDataSource(
    private val repository: VideoRepository2 = VideoRepository2()
) : CollectionDataSource {
    override fun getVodInfo(param: GetVodInfoParam): LiveData<Resource<VideoContentModel>> =
        repository.getVodInfo(param)

    /**
     * The episode page request is served by getShortVideoCollects.
     */
    override fun getCollectionList(param: ShortVideoCollectListParam): LiveData<Resource<List<ShortVideoCollectMusterModel>>> =
        repository.getShortVideoCollects(param)
}
