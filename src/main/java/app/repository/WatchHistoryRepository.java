/*
 * Exposes the watch-history endpoints (list, batch add, single delete, batch delete) as LiveData
 * resources. Each method builds a RequestParam from a path and the given parameter, then returns
 * getResult of an anonymous RemoteResource whose createSource calls the matching getMainApi
 * method. Only getPlayHistory overrides getRequestParam2; the other three methods leave it as
 * RemoteResource defines it.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.BatchAddPlayHistoryItemParam;
import com.veldato.maiduidui.http.params.BatchDelParam;
import com.veldato.maiduidui.http.params.DefaultGetPlayHistoryParam;
import com.veldato.maiduidui.http.params.DelPlayHistoryParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import java.util.List;

public class WatchHistoryRepository extends BaseRepository2 {

    /**
     * 获取观看历史
     * @param param 获取观看历史参数
     * @return LiveData of API Resource containing list of PlayHistory
     */
    public LiveData<Resource<List<PlayHistory>>> getPlayHistory(final DefaultGetPlayHistoryParam param) {
        final RequestParam requestParam = buildParam("api/watchHistory/list.action", param);
        return new RemoteResource<List<PlayHistory>>(){

            // Returns the unwrapped parameter object; getPlayHistory is the only method in this
            // class that supplies one.
            @Override
            public BaseParam getRequestParam2(){
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PlayHistory>>>> createSource() {
                return getMainApi().getWatchHistoryList(requestParam);
            }
        }.getResult();
    }

    /**
     * 添加观看历史
     * @param param 批量添加观看历史item
     * @return LiveData of API Resource
     */
    public LiveData<Resource<NoneModel>> batchAddHistory(List<BatchAddPlayHistoryItemParam> param) {
        // A whole list of items is wrapped as the parameter, unlike the single parameter objects
        // the other methods take, and this path has no .action suffix while the other three do.
        final RequestParam requestParam = buildParam("api/watchHistory/batchAdd", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().batchAddWatchHistory(requestParam);
            }

        }.getResult();
    }

    /**
     * 删除观看历史记录
     * @param param 删除观看历史参数
     * @return LiveData of API Resource
     */
    public LiveData<Resource<NoneModel>> deleteHistory(DelPlayHistoryParam param) {
        final RequestParam requestParam = buildParam("api/watchHistory/del.action", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().delWatchHistory(requestParam);
            }

        }.getResult();
    }

    /**
     * 批量删除观看历史记录
     * @param param 批量删除观看历史参数
     * @return LiveData of API Resource
     */
    public LiveData<Resource<NoneModel>> batchDeleteHistory(BatchDelParam param) {
        final RequestParam requestParam = buildParam("api/watchHistory/batchDel.action", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().batchDelWatchHistory(requestParam);
            }

        }.getResult();
    }
}
