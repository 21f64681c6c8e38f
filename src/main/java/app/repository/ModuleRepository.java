/*
 * Fetches module data: single module info, guessed live and drama entries, headlines, hot lives,
 * waterfall feeds and tab or simple-watch module lists. It also sends topic follows, likes and
 * shares. Each method builds a RequestParam for a fixed endpoint and returns the LiveData of an
 * anonymous RemoteResource, whose createSource calls the matching main-API method with that
 * request. Eleven of the thirteen override getRequestParam2 to expose the caller's param;
 * getStaggeredWaterfall and sharePost keep the inherited one. Module info, drama guesses,
 * waterfall and tab lists first stamp TdParam data onto the param and build with buildRequestParam
 * instead of buildParam.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel;
import com.veldato.maiduidui.http.model.GuessYouLikeLiveModel;
import com.veldato.maiduidui.http.model.HeadLineModel;
import com.veldato.maiduidui.http.model.HotLiveModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.ModuleCategoryModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.ShareTopicModel;
import com.veldato.maiduidui.http.model.StaggeredModel;
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.FetchSingleModuleInfoParam;
import com.veldato.maiduidui.http.params.GetMemberLiveModuleParam;
import com.veldato.maiduidui.http.params.GetSourceByWaterfallParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.ListModulesParam;
import com.veldato.maiduidui.http.params.ModuleParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.ShareTopicParam;
import com.veldato.maiduidui.http.params.StaggeredParam;
import com.veldato.maiduidui.http.params.TabListModulesParam;
import com.veldato.maiduidui.http.params.TdParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;

import app.network.RemoteResource;
import app.network.ApiResult;
import app.network.Resource;
import app.common.ServerTimeHolder;

import java.util.List;

/**
 * 首页模块数据
 */
public class ModuleRepository extends BaseRepository2{
    /**
     * Holds the request built by the latest listNewModules call. That method's createSource reads
     * this field rather than a local, so it sends whatever request the field holds when the source
     * is created.
     */
    public RequestParam<ListModulesParam> listModulesRequest;
    /**
     * Same pattern as listModulesRequest, filled by listTabModules and read by its createSource.
     */
    public RequestParam<TabListModulesParam> tabModulesRequest;

    /*获取单个模块的数据*/
    public LiveData<Resource<ModuleCategoryModel>> getModuleInfo(FetchSingleModuleInfoParam param) {
        // The activation time and Td data are written onto the caller's param object before the
        // request is built, so the request is made from the stamped param. The caller's object
        // stays changed after the call.
        param.setActivation(ServerTimeHolder.getInstance().getFirstRunTime());
        param.setTdAccountDto(TdParam.getTdParam());
        // Unlike buildParam, this passes the current time in milliseconds and the constant 1, so
        // every call builds with its own timestamp.
        final RequestParam requestParam = buildRequestParam("api/module/info", param, System.currentTimeMillis(), 1);
        return new RemoteResource<ModuleCategoryModel>() {
            // Exposes the caller's unwrapped param through the getRequestParam2 hook. It is
            // separate from the wrapped requestParam that createSource sends.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ModuleCategoryModel>>> createSource() {
                // requestParam is captured from the enclosing method, so one call to getModuleInfo
                // builds exactly one request object.
                return getMainApi().getModuleInfo(requestParam);
            }
        }.getResult();
    }

    /*关注话题*/
    public LiveData<Resource<FollowTopicModel>> followTopic(UuidParam param) {
        // Plain buildParam with no Td or activation stamping, unlike getModuleInfo.
        final RequestParam requestParam = buildParam("api/topic/follow/followTopic.action", param);
        return new RemoteResource<FollowTopicModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<FollowTopicModel>>> createSource() {
                return getMainApi().followTopic(requestParam);
            }
        }.getResult();
    }

    /*获取-猜你喜欢 - 直播*/
    public LiveData<Resource<List<GuessYouLikeLiveModel>>> getGuessLiveEntries(ModuleParam param) {
        final RequestParam requestParam = buildParam("api/module/guessLive/getEntryList.action", param);
        return new RemoteResource<List<GuessYouLikeLiveModel>>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<GuessYouLikeLiveModel>>>> createSource() {
                return getMainApi().getGuessLiveEntryList(requestParam);
            }
        }.getResult();
    }

    /*猜你喜欢 - 剧*/
    public LiveData<Resource<List<GuessYouLikeDramaModel>>> getGuessDramaEntries(ModuleParam param) {
        // Only Td data is stamped here. Drama guesses do not set the activation time, and are
        // otherwise built like getModuleInfo.
        param.setTdAccountDto(TdParam.getTdParam());
        final RequestParam requestParam = buildRequestParam("api/module/guessVod/getEntryList.action", param, System.currentTimeMillis(), 1);
        return new RemoteResource<List<GuessYouLikeDramaModel>>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<GuessYouLikeDramaModel>>>> createSource() {
                return getMainApi().getGuessVodEntryList(requestParam);
            }
        }.getResult();
    }

    /*头条*/
    public LiveData<Resource<List<HeadLineModel>>> getHeadlines(ModuleParam param) {
        // No stamping; the param goes to buildParam as the caller passed it.
        final RequestParam requestParam = buildParam("api/module/headline/getByModuleUuid.action", param);
        return new RemoteResource<List<HeadLineModel>>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<HeadLineModel>>>> createSource() {
                return getMainApi().getHeadlineByModuleUuid(requestParam);
            }
        }.getResult();
    }

    /*模块数据 -- 废弃*/
    @Deprecated
    public LiveData<Resource<List<ModuleCategoryModel>>> listNewModules(ListModulesParam param) {
        // Assigns the shared field instead of a final local, so a later call replaces the value
        // this anonymous class will read.
        listModulesRequest = buildParam("api/module/listNewModules.action", param);
        return new RemoteResource<List<ModuleCategoryModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ModuleCategoryModel>>>> createSource() {
                return getMainApi().listNewModules(listModulesRequest);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /*简版观看模块列表*/
    public LiveData<Resource<List<ModuleCategoryModel>>> listSimpleWatchModules(NoneParam param) {
        final RequestParam requestParam = buildParam("api/module/listSimpleWatchModules", param);
        return new RemoteResource<List<ModuleCategoryModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ModuleCategoryModel>>>> createSource() {
                return getMainApi().listSimpleWatchModules(requestParam);
            }

            // Declared with RemoteParam as its return type rather than BaseParam, matching the
            // signature used in SearchRepository2.
            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /*热门直播*/
    public LiveData<Resource<List<HotLiveModel>>> getHotLives(GetMemberLiveModuleParam param) {
        // Built with plain buildParam; only getRequestParam2 and the main-API method differ from
        // getHeadlines.
        final RequestParam requestParam = buildParam("api/module/getHotLive.action", param);
        return new RemoteResource<List<HotLiveModel>>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<HotLiveModel>>>> createSource() {
                return getMainApi().getHotLive(requestParam);
            }
        }.getResult();
    }

    /*瀑布流数据*/
    public LiveData<Resource<List<WaterfallStreamItemModel>>> getWaterfallSource(GetSourceByWaterfallParam param) {
        // Stamps only Td data, then builds with the current time and 1, the same as
        // getGuessDramaEntries.
        param.setTdAccountDto(TdParam.getTdParam());
        final RequestParam requestParam = buildRequestParam("api/module/waterfall/getSourceByWaterfall5.0.action", param, System.currentTimeMillis(), 1);
        return new RemoteResource<List<WaterfallStreamItemModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<WaterfallStreamItemModel>>>> createSource() {
                return getMainApi().getSourceByWaterfall(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Loads the module list for a tab. It stamps Td data and the first-run activation time onto
     * param, stores the built request in tabModulesRequest, and returns a RemoteResource whose
     * createSource reads that field.
     */
    public LiveData<Resource<List<ModuleCategoryModel>>> listTabModules(TabListModulesParam param) {
        param.setTdAccountDto(TdParam.getTdParam());
        param.setActivation(ServerTimeHolder.getInstance().getFirstRunTime());
        // Stored in the shared field rather than a local, so createSource sends the most recently
        // built tab request.
        tabModulesRequest  = buildRequestParam("api/module/listTabModules.action", param, System.currentTimeMillis(), 1);
        return new RemoteResource<List<ModuleCategoryModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ModuleCategoryModel>>>> createSource() {
                return getMainApi().listTabModules(tabModulesRequest);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /*按 tab 获取瀑布流*/
    public LiveData<Resource<List<StaggeredModel>>> getStaggeredWaterfall(StaggeredParam param) {
        // No getRequestParam2 override here, so the inherited implementation applies.
        final RequestParam requestParam = buildParam("api/module/waterfall/getSourceByWaterfallTabUuid.action", param);
        return new RemoteResource<List<StaggeredModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<StaggeredModel>>>> createSource() {
                return getMainApi().getSourceByWaterfallTabUuid(requestParam);
            }
        }.getResult();
    }

    /* 点赞 */
    public LiveData<Resource<LikeModel>> likePost(LikeParam param) {
        // Like followTopic: plain buildParam, getRequestParam2 overridden, main-API like call.
        final RequestParam requestParam = buildParam("api/post/like.action", param);
        return new RemoteResource<LikeModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LikeModel>>> createSource() {
                return getMainApi().like(requestParam);
            }
        }.getResult();
    }

    /* 分享 */
    public LiveData<Resource<ShareTopicModel>> sharePost(ShareTopicParam param) {
        // Like getStaggeredWaterfall, this leaves getRequestParam2 inherited.
        final RequestParam requestParam = buildParam("api/post/share.action", param);
        return new RemoteResource<ShareTopicModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ShareTopicModel>>> createSource() {
                return getMainApi().share(requestParam);
            }
        }.getResult();
    }
}
